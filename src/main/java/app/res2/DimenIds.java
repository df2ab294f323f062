/*
 * An abstract holder of int IDs in public static fields, made of two groups of fixed literals
 * followed by aliases. The aliases get their values from the app's R.drawable entries when the
 * class is initialized. Callers read the fields directly, and nothing here computes or checks
 * them.
 */
package app.res2;

import se.belberex.R;

public abstract class DimenIds {
	/**
	 * In the first literal group, values rise steadily from 2131165510 to 2131165553.
	 */
	public static int dimen_7f070146 = 2131165510;
	public static int dimen_7f070149 = 2131165513;
	public static int dimen_7f070158 = 2131165528;
	public static int dimen_7f07015b = 2131165531;
	public static int dimen_7f07015e = 2131165534;
	public static int dimen_7f070161 = 2131165537;
	public static int dimen_7f070165 = 2131165541;
	public static int dimen_7f070166 = 2131165542;
	public static int dimen_7f07016f = 2131165551;
	public static int dimen_7f070170 = 2131165552;
	public static int dimen_7f070171 = 2131165553;

	/**
	 * The second literal group also rises, from 2131165328 to 2131165507, so every value in it is
	 * below the first group's. Declaration order has no effect, since each field is read by name.
	 */
	public static int dimen_7f070090 = 2131165328;
	public static int dimen_7f0700c8 = 2131165384;
	public static int dimen_7f0700dd = 2131165405;
	public static int dimen_7f0700de = 2131165406;
	public static int dimen_7f0700e0 = 2131165408;
	public static int dimen_7f0700e1 = 2131165409;
	public static int dimen_7f0700e3 = 2131165411;
	public static int dimen_7f0700eb = 2131165419;
	public static int dimen_7f0700ec = 2131165420;
	public static int dimen_7f070102 = 2131165442;
	public static int dimen_7f07010e = 2131165454;
	public static int dimen_7f070110 = 2131165456;
	public static int dimen_7f070113 = 2131165459;
	public static int dimen_7f070114 = 2131165460;
	public static int dimen_7f07011d = 2131165469;
	public static int dimen_7f070120 = 2131165472;
	public static int dimen_7f070121 = 2131165473;
	public static int dimen_7f070122 = 2131165474;
	public static int dimen_7f070128 = 2131165480;
	public static int dimen_7f070129 = 2131165481;
	public static int dimen_7f07012a = 2131165482;
	public static int dimen_7f07012b = 2131165483;
	public static int dimen_7f07012f = 2131165487;
	public static int dimen_7f070130 = 2131165488;
	public static int dimen_7f070136 = 2131165494;
	public static int dimen_7f070143 = 2131165507;

    // Names the callers use, pointing at the app's R.
    public static int star_empty = R.drawable.star_empty;
    public static int star_filled = R.drawable.star_filled;
    public static int waypoint_destination = R.drawable.waypoint_destination;
    public static int waypoint_pickup = R.drawable.waypoint_pickup;
    public static int waypoint_stop = R.drawable.waypoint_stop;
}
