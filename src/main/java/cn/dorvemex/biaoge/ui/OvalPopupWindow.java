/*
 * PopupWindow base that takes focus, closes on touches outside it and draws a transparent oval
 * background behind its content.
 */
package cn.dorvemex.biaoge.ui;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 透明椭圆背景、可点外部关闭的弹出框
 * */
public class OvalPopupWindow extends PopupWindow {

	/**
	 * Used only to reach a Context for the color lookup in the constructor.
	 */
	private View anchorView;
	
	public OvalPopupWindow(View view, int width, int height) {
		super(view, width, height);
		anchorView = view;
		setFocusable(true);
		// A background drawable is set even though it is transparent, because on older Android
		// versions PopupWindow only dismisses on outside touches when it has one.
		ShapeDrawable ovalDrawable = new ShapeDrawable(new OvalShape()); 
		int color = this.anchorView.getContext().getResources().getColor(android.R.color.transparent);
		ovalDrawable.getPaint().setColor(color); 
		setBackgroundDrawable(ovalDrawable);
		setOutsideTouchable(true);
	}
	
	
}
