/*
 * Computes the SHA-1 digest of a string's bytes in the named charset and returns it as 40
 * lowercase hex characters, two per digest byte.
 */
package com.dralatro.config;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {
	public static String sha1Hex(String s, String s1) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest messagedigest = MessageDigest.getInstance("SHA-1");
		messagedigest.update(s.getBytes(s1));
		byte abyte0[] = messagedigest.digest();
		StringBuilder stringbuilder = new StringBuilder();
		int j = abyte0.length;
		for (int i = 0; i < j; i++) {
			byte byte0 = abyte0[i];
			// A negative byte is sign-extended to int before the shift, so the mask keeps only the
			// high nibble; byte 0xA7 gives 10 and then 7, appending "a7".
			int k = byte0 >>> 4 & 0xf;
			int l = 0;
			// two hex digits per byte: high nibble, then low nibble
			do {
				int i1;
				char c;
				// 48 is '0' and 97 is 'a', so 0 to 9 map to digits and 10 to 15 map to 'a' to 'f'.
				if (0 <= k && k <= 9)
					c = (char) (48 + k);
				else
					c = (char) (97 + (k - 10));
				stringbuilder.append(c);
				i1 = byte0 & 0xf;
				k = i1;
				l++;
			} while (l < 2);
		}

		return stringbuilder.toString();
	}
}
