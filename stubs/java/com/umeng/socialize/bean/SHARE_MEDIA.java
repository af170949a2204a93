/*
 * Stands in for Umeng social's platform list (com.umeng.socialize.bean, not served): the three
 * platforms the app signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, SINA, WEIXIN
}
