/*
 * Stand-in for com.fichardu.viewshot.ShareFeedBack (not served on Maven): the callback the share
 * popup calls once a share has been handed on or dismissed.
 */
package com.fichardu.viewshot;

public abstract class ShareFeedBack {

	public abstract void feedBackProc();
}
