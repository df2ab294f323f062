/*
 * Carries the oldest allowed version as a plain string.
 */
package se.belberex.entity

data class AppRequirement(val oldestAllowedVersion: String)
