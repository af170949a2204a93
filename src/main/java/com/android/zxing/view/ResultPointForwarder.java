/*
 * Hands each candidate point that the ZXing decoder reports to a ViewfinderView, which keeps it in
 * a set until its next animation frame.
 */
package com.android.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ResultPointForwarder implements ResultPointCallback {

	private final ViewfinderView view;

	public ResultPointForwarder(ViewfinderView view) {
		this.view = view;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		view.addPossibleResultPoint(point);
	}

}
