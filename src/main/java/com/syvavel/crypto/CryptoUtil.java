package com.syvavel.crypto;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher of the password kept with a saved account (AccountDao). AES/CBC with a 128-bit key taken
 * from the SHA-256 of the key string; the random IV goes in front of the cipher text and the whole
 * is stored as Base64 text.
 */
public final class CryptoUtil {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	private CryptoUtil() {
	}

	/**
	 * Encrypts the UTF-8 bytes of plain with key and returns Base64 text.
	 */
	public static String encrypt(String plain, String key) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
		byte[] out = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, out, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/**
	 * Reverses encrypt: returns the plain bytes. A wrong key or damaged text throws.
	 */
	public static byte[] decrypt(String encrypted, String key) throws Exception {
		byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
		if (data.length <= IV_LENGTH) {
			throw new IllegalArgumentException("cipher text too short");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(data, 0, IV_LENGTH));
		return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
	}

	private static SecretKeySpec secretKey(String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		return new SecretKeySpec(digest, 0, 16, "AES");
	}
}
