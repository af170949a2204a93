/*
 * Stand-in name for Universal Image Loader's FailReason (served
 * com.nostra13.universalimageloader:universal-image-loader 1.9.5, core.assist.FailReason),
 * the argument of the first-commit callback core.f.a_2.a(b).
 */
package com.nostra13.universalimageloader.core.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b extends FailReason {

	public b(FailType type, Throwable cause) {
		super(type, cause);
	}
}
