package cn.dorvemex.biaoge.data;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dorvemex.biaoge.application.SuperScheduleApplication;

import com.dralatro.explore.model.AccountRecord;

/**
 * <ul>
 * <li>最近一次登录的账号：用户名、加密后的密码、是否自动登录（1 为自动登录）
 * <li>保存在应用的 SharedPreferences "lastAccount" 中
 * </ul>
 */
public final class AccountDao {

	private static SharedPreferences prefs() {
		return SuperScheduleApplication.getInstance().getSharedPreferences("lastAccount",
				Context.MODE_PRIVATE);
	}

	/**
	 * The account saved last, or null when none has been saved.
	 */
	public static AccountRecord getLastAccount() {
		SharedPreferences prefs = prefs();
		if (!prefs.contains("userName")) {
			return null;
		}
		AccountRecord account = new AccountRecord();
		account.setUserName(prefs.getString("userName", ""));
		account.setPassword(prefs.getString("password", ""));
		account.setAutoLogin(prefs.getInt("autoLogin", 0));
		return account;
	}

	/**
	 * Replaces the stored account; the login screen saves it so the splash can sign in again.
	 */
	public static void saveAccount(AccountRecord account) {
		prefs().edit()
				.putString("userName", account.getUserName())
				.putString("password", account.getPassword())
				.putInt("autoLogin", account.getAutoLogin())
				.commit();
	}
}
