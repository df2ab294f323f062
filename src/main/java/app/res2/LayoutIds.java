package app.res2;

/**
 * Each value equals its hex suffix. For example, 0x7f0c0000 (2131492864) + 0x55 (85) = 2131492949.
 * The fields are not final, so they are read at run time, cannot be case labels, and can be
 * reassigned by any class.
 */
public abstract class LayoutIds {
	public static int layout_7f0c0055 = 2131492949;
	public static int layout_7f0c0057 = 2131492951;
	public static int layout_7f0c0058 = 2131492952;
	public static int layout_7f0c0059 = 2131492953;
	public static int layout_7f0c005a = 2131492954;
	public static int layout_7f0c005d = 2131492957;
	public static int layout_7f0c005e = 2131492958;
	public static int layout_7f0c005f = 2131492959;
	public static int layout_7f0c0060 = 2131492960;
	public static int layout_7f0c0064 = 2131492964;
	public static int layout_7f0c0065 = 2131492965;
	public static int layout_7f0c0071 = 2131492977;
	public static int layout_7f0c0085 = 2131492997;
	public static int layout_7f0c0086 = 2131492998;
	public static int layout_7f0c0087 = 2131492999;
	public static int layout_7f0c0088 = 2131493000;
	public static int layout_7f0c0089 = 2131493001;
	public static int layout_7f0c008a = 2131493002;
	public static int layout_7f0c008b = 2131493003;
	public static int layout_7f0c008c = 2131493004;
	public static int layout_7f0c008d = 2131493005;
	public static int layout_7f0c008e = 2131493006;
	public static int layout_7f0c008f = 2131493007;
	public static int layout_7f0c0090 = 2131493008;
	public static int layout_7f0c00ca = 2131493066;
	public static int layout_7f0c00cb = 2131493067;
	/**
	 * Ascending order breaks here. 0x1d follows 0xcb and then alternates with 0xd8 and 0xd9, so a
	 * field's position says nothing about its ID.
	 */
	public static int layout_7f0c001d = 2131492893;
	public static int layout_7f0c00d8 = 2131493080;
	public static int layout_7f0c001f = 2131492895;
	public static int layout_7f0c00d9 = 2131493081;
	public static int layout_7f0c0020 = 2131492896;
	public static int layout_7f0c0021 = 2131492897;
	public static int layout_7f0c0022 = 2131492898;
	public static int layout_7f0c0023 = 2131492899;
	public static int layout_7f0c0039 = 2131492921;
	public static int layout_7f0c003a = 2131492922;
	public static int layout_7f0c003b = 2131492923;
	public static int layout_7f0c003c = 2131492924;
	public static int layout_7f0c003d = 2131492925;
	public static int layout_7f0c0040 = 2131492928;
	public static int layout_7f0c0042 = 2131492930;
	public static int layout_7f0c0044 = 2131492932;
	public static int layout_7f0c0045 = 2131492933;
	public static int layout_7f0c0046 = 2131492934;
	public static int layout_7f0c0047 = 2131492935;
	public static int layout_7f0c0049 = 2131492937;
	public static int layout_7f0c004a = 2131492938;
	public static int layout_7f0c004b = 2131492939;
	public static int layout_7f0c004d = 2131492941;
	public static int layout_7f0c004e = 2131492942;
	public static int layout_7f0c004f = 2131492943;
	public static int layout_7f0c0050 = 2131492944;
	public static int layout_7f0c0053 = 2131492947;
	public static int layout_7f0c0054 = 2131492948;
}
