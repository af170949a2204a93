/*
 * Layout that scrolls its content up to follow an upward drag and reports to one Handler shared by
 * all instances through setHandler. While dragging up it sends message 1 with the signed drag
 * fraction. A release more than 300 pixels up leaves the content in place, and computeScroll sends
 * 0 once the scroller is idle. Any shorter upward release bounces back over 1200 ms and sends 2,
 * and so does a release with no upward travel, including a tap. setHandler must be called before
 * any touch reaches a move or up event, since those paths call obtainMessage on the handler.
 */
package cn.dorvemex.biaoge.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class PullDoorView extends RelativeLayout {
	private Scroller scroller;
	/**
	 * Current finger Y minus the Y at touch-down; negative while the finger is above where it
	 * started.
	 */
	private int dragDistance;
	private int screenHeight = 0;
	private int touchY;
	private int touchDownY = 0;
	private boolean pulledFarEnough = false;
	private Context context;
	// 需要上层Activity 传递过来一个回调的Handler
	private static Handler callbackHandler = null;

	public PullDoorView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PullDoorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * 初始化  动画等  需要用到的参数
	 */
	@SuppressLint("ResourceAsColor")
	private void init() {
		// BounceInterpolator makes the snap-back scroll bounce as it reaches its end.
		Interpolator interpolator = new BounceInterpolator();
		scroller = new Scroller(context, interpolator);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;// 获取屏幕的高度
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning true on down is what makes the view receive the move and up events that
			// follow.
			touchDownY = (int) ev.getY();
			return true;

		case MotionEvent.ACTION_MOVE:
			touchY = (int) ev.getY();
			dragDistance = touchY - touchDownY;
			// 如果正在往上滑动
			if (dragDistance < 0) {
				scrollTo(0, -dragDistance);
				// For example, dragging 480 px up on a 1920 px screen scrolls to y = 480 and sends
				// message 1 with obj -0.25.
				float factor = (1.0f * dragDistance / screenHeight);
				Message hideMessage = callbackHandler.obtainMessage(1);
				hideMessage.obj = factor;
				hideMessage.sendToTarget();
			}
			break;

		case MotionEvent.ACTION_UP:
			touchY = (int) ev.getY();
			dragDistance = touchY - touchDownY;
			if (dragDistance < 0) {// 上移
				// The 300 threshold is in raw pixels and is not scaled by screen density.
				if (Math.abs(dragDistance) > 300) {
					// 已经滑过了可以松手的距离 标记完成 滚动停止后发送Handler消息
					int haveScrollDis = screenHeight - getScrollY();
					invalidate();
					// No scroll is started on this path, so the content stays at its dragged
					// offset.
					pulledFarEnough = true;
				} else {
					// 恢复到初始状态
					scroller.startScroll(0, getScrollY(), 0, -getScrollY(),
							1200);
					int haveScrollDis = screenHeight - getScrollY();
					float percent = 1.0f * haveScrollDis / screenHeight;
					invalidate();

					callbackHandler.obtainMessage(2).sendToTarget();
				}
			} else {// 下移
				int haveScrollDis = screenHeight - getScrollY();
				float percent = 1.0f * haveScrollDis / screenHeight;
				invalidate();

				callbackHandler.obtainMessage(2).sendToTarget();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else {
			// pulledFarEnough is cleared here, so message 0 is sent once per long pull.
			if (pulledFarEnough) {
				pulledFarEnough = false;
				callbackHandler.obtainMessage(0).sendToTarget();
			}
		}
	}

	public static void setHandler(Handler handler) {
		callbackHandler = handler;
	}
}
