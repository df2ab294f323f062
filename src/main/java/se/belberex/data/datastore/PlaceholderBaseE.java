/*
 * Declares an empty abstract base class carrying no members at all.
 */
package se.belberex.data.datastore;

public abstract class PlaceholderBaseE { }
