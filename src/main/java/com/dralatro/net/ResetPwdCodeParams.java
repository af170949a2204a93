/*
 * Ordered query parameters for requestResetPwdCode: action getResetPWDCode, then the url
 * /sms/resetpwd/ followed by the raw phone number.
 */
package com.dralatro.net;

import java.util.LinkedHashMap;

final class ResetPwdCodeParams extends LinkedHashMap<String, Object> {
	final ApiClient api;

	final String phoneNum;

	ResetPwdCodeParams(ApiClient api, String phoneNum) {
		super();
		this.api = api;

		this.phoneNum = phoneNum;

		this.put("action", "getResetPWDCode");
		this.put("url", "/sms/resetpwd/" + phoneNum);
	}
}
