/*
 * Declares one query, canGoBack, which implementers answer with a boolean.
 */
package se.belberex.bookingmap;

public interface BackHandler
{
	public boolean canGoBack();
}
