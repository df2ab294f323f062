/*
 * Declares an empty abstract base class with no fields or methods.
 */
package se.belberex.data.datastore;

public abstract class PlaceholderBaseB { }
