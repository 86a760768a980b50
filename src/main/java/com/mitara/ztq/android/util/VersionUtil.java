package com.mitara.ztq.android.util;

public class VersionUtil {
	/**
	 * Returns 1, 0 or -1, compared numerically: "1.2.10" vs "1.2.9" gives 1. A null, empty or not
	 * three-part input also gives -1, the same as "older".
	 */
	public static int compareVersion(String one, String another) {
		if (one == null || one.isEmpty() || another == null || 
				another.isEmpty())
			return -1;
		
		int[] v1 = new int[3];
		int[] v2 = new int[3];
		if (!(parseVersion(one, v1) && parseVersion(another, v2)))
			return -1;
		
		// compare Major Version
		if (v1[0] > v2[0])
			return 1;
		else if (v1[0] < v2[0])
			return -1;
		
		// compare Minor Version
		if (v1[1] > v2[1])
			return 1;
		else if (v1[1] < v2[1])
			return -1;
		
		// compare Revision Version
		if (v1[2] > v2[2])
			return 1;
		else if (v1[2] < v2[2])
			return -1;
		
		return 0;
	}
	
	/**
	 * @param text, the version text
	 * @param number, output result, parsed from "text", Version in array instance
	 * @return true ---- "text" successfully parsed ,
	 * 			false----failed 
	 */
	private static boolean parseVersion(String text, int[] number) {
		
		// Needs exactly three dot-separated parts. A non-numeric part such as "1.2.b" makes
		// parseInt throw NumberFormatException rather than return false.
		String[] parts = text.split("\\.");
		if (parts.length == 3) {
			number[0] = Integer.parseInt(parts[0]);
			number[1] = Integer.parseInt(parts[1]);
			number[2] = Integer.parseInt(parts[2]);
			
			return true;
		}
		
		return false;
	}
}
