/*
 * Standard Base64 with no line breaks; swapping '/' in both directions keeps decode the exact
 * inverse of encode.
 */
package com.talmeno.ads;

import android.util.Base64;

// Base64 safe in file names: '/' becomes '-'; the alphabet has no '_', which MoreAppsManager splits cache names on.
final class Base64Codec {
	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP).replace('/', '-');
	}

	static byte[] decode(String s) {
		return Base64.decode(s.replace('-', '/'), Base64.NO_WRAP);
	}
}
