/*
 * Produces timestamped signatures through the native function nativeRbyEnc, which comes from the
 * "rbyenc" library, behind one lazily created instance. Each result is the 14-digit yyyyMMddHHmmss
 * time followed by the native output for the input plus that same time. encodeSeed signs whatever
 * setSeed last stored.
 */
package com.dralatro.encode;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class EncUtils { 
	
	private static EncUtils instance;
	public native String nativeRbyEnc(String seed);
	private String seed;
	/**
	 * Captured once at construction; records the creation time of this singleton.
	 */
	private Timestamp startTime=new Timestamp(System.currentTimeMillis());
	/**
	 * The pattern yields exactly 14 digits in the default time zone, so callers can split any
	 * result at index 14.
	 */
	private DateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss"); 
	
	static {  
		// Runs once when the class loads; if the library cannot be found, loadLibrary throws
		// UnsatisfiedLinkError and no method here is usable.
		System.loadLibrary("rbyenc");  
	}  
	
	private EncUtils(){};  
	
	/**
	 * The instance is created on the first call, and later calls return that same object along
	 * with its seed.
	 */
	public static EncUtils getInstance(){
		if(instance == null){
			instance = new EncUtils();
		}
		return instance;
	}
	
	public final void setSeed(String newSeed){
		this.seed = newSeed;
	}
	
	/**
	 * For input "abc", the native function receives "abc" plus the 14 time digits, and the caller
	 * gets those same digits followed by the signature.
	 */
	public final String encodeWithTimestamp(String toEncode) {
		String timestamp = sdf.format(new Timestamp(System.currentTimeMillis()));
		String sign = nativeRbyEnc(toEncode + timestamp);
		return timestamp + sign;
	}
	
	/**
	 * The seed is signed twice: its native output is concatenated with the time and signed again,
	 * and the time is prepended.
	 */
	public final String encodeSeed() {
		String seedNative = nativeRbyEnc(this.seed);
		String timestamp = sdf.format(new Timestamp(System.currentTimeMillis()));
		String sign = nativeRbyEnc(seedNative + timestamp);
		return timestamp + sign;
	}
	
}
