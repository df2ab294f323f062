/*
 * Declares an empty abstract base class that adds no state or behavior.
 */
package se.belberex.data.datastore;

public abstract class PlaceholderBaseC { }
