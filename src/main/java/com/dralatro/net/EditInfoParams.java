/*
 * Ordered query parameters for editInfo. The constructor inserts action editInfo, the url
 * /consumer/ followed by huid, and the profile fields in a fixed order, which buildUrl keeps when
 * it writes the query. Values are stored unencoded, so a null field appears as the text null.
 */
package com.dralatro.net;

import java.util.LinkedHashMap;

final class EditInfoParams extends LinkedHashMap<String, Object> {
	final ApiClient api;

	final String huid;
	final String gender;
	final String grade;
	final String school;
	final String realName;
	final String nickName;
	final String email;

	EditInfoParams(ApiClient api,String huid1, String gender1, String grade1, String school1, String realName1, String nickName1, String email1) {
		super();
		this.api = api;

		this.huid = huid1;
		this.gender = gender1;
		this.grade = grade1;
		this.school = school1;
		this.realName = realName1;
		this.nickName = nickName1;
		this.email = email1;

		put("action", "editInfo");
		put("url", "/consumer/" + huid1);
		put("gender",gender1);
		put("grade",grade1);
		put("school",school1);
		put("realname",realName1);
		put("nickname",nickName1);
		put("email",email1);
	}
}
