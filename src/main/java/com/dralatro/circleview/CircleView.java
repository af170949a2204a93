package com.dralatro.circleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆形标签：背景色画成一个圆，中间写标题文字（每日课程里一节课一个圆）
 */
public class CircleView extends TextView {

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int circleColor = Color.LTGRAY;

	public CircleView(Context context) {
		super(context);
		init();
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		circlePaint.setStyle(Paint.Style.FILL);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
	}

	/**
	 * The colour fills the circle instead of the whole view rectangle.
	 */
	@Override
	public void setBackgroundColor(int color) {
		circleColor = color;
		invalidate();
	}

	public void setTitleText(String text) {
		setText(text);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		circlePaint.setColor(circleColor);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
		// The title is drawn by TextView on top of the circle, centred by the gravity set above.
		super.onDraw(canvas);
	}
}
