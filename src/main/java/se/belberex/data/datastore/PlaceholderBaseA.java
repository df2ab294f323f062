/*
 * Declares an empty abstract base class with no members or behavior.
 */
package se.belberex.data.datastore;

public abstract class PlaceholderBaseA { }
