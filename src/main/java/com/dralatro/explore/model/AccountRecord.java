package com.dralatro.explore.model;

/**
 * An account saved on this phone after a login (AccountDao): the phone number, the password as
 * CryptoUtil text, and whether the splash screen logs in with it (1) or not (0).
 */
public final class AccountRecord {
	private String userName;
	private String password;
	private int autoLogin;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(int autoLogin) {
		this.autoLogin = autoLogin;
	}
}
