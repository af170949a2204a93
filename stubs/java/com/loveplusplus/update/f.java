/*
 * Stands in for the update checker's result callback (com.loveplusplus.update, not served).
 * h fills in the two version codes and then calls a() on the main thread:
 * b() = the installed versionCode, c() = the server's versionCode (equal to b() when the server
 * could not be asked, so no update is reported).
 */
package com.loveplusplus.update;

public abstract class f {

	int localVersion;
	int serverVersion;

	/** Called when the check is over, whether or not the server answered. */
	public abstract void a();

	public int b() {
		return localVersion;
	}

	public int c() {
		return serverVersion;
	}
}
