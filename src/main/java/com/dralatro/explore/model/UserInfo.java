/*
 * Serializable holder of four user profile strings with getters and setters; all start null and no
 * setter validates its input.
 */
package com.dralatro.explore.model;

import java.io.Serializable;

public final class UserInfo implements Serializable {
	private String userName;
	private String schoolName;
	private String className;
	/**
	 * Grade is stored as free text, not a number.
	 */
	private String grade;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

}
