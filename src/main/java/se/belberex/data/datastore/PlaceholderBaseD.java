/*
 * Declares an empty abstract base class with nothing inside it.
 */
package se.belberex.data.datastore;

public abstract class PlaceholderBaseD { }
