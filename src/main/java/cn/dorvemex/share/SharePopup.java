/*
 * Shows a full-width popup of four share targets, anchored below the view main_activity_bottom of
 * the Activity passed in. show inflates the grid, sizes the popup from the display, dims the
 * window to 0.7 alpha and wires ShareItemClickListener and ShareDismissListener. The dismiss
 * listener restores the alpha. Both listeners read context and feedBack from this object. Context
 * must be an Activity, since it is cast to one.
 */
package cn.dorvemex.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import cn.dorvemex.biaoge.R;

import com.fichardu.viewshot.ShareFeedBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享弹窗：在界面底部弹出 QQ、QQ空间、微信、朋友圈 分享选项
 */
public final class SharePopup{
	/**
	 * Package-private so both listener classes can read the context and the feedback callback.
	 */
	Context context;
	ShareFeedBack feedBack;
	/**
	 * Each call to show creates a new popup, and dismiss sets this back to null.
	 */
	private PopupWindow popupWindow;

	public SharePopup(Context context) {
		this.context = context;
	}

	public final void setFeedBack(ShareFeedBack feedBack) {
		this.feedBack = feedBack;
	}

	public final void show(Intent shareIntend) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.share_popupwindow, null);
		popupWindow = new PopupWindow(contentView);

		ColorDrawable cd = new ColorDrawable(0x0000000);
		LinearLayout ll = (LinearLayout) ((Activity) context)
				.findViewById(R.id.main_activity_bottom);

		// On older Android versions a popup closes on outside touch only when it has a background,
		// hence the transparent drawable.
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		final PackageManager manager = context.getPackageManager();
		// This list is only logged below; the grid always shows the same four fixed targets.
		List<ResolveInfo> apps =  manager.queryIntentActivities(shareIntend, 0);//得到所有的应用信息
		    
		GridView gridView = (GridView) contentView
				.findViewById(R.id.gv_share);
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		int img[] = { R.drawable.qq, R.drawable.qzone,
				R.drawable.wx, R.drawable.wxcircle};
		String[] name = { "QQ", "QQ空间", "微信", "朋友圈"};
		// img and name must stay the same length and in the order ShareItemClickListener expects,
		// position 0 for QQ through 3 for the timeline.
		for (int i = 0; i < img.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("image", img[i]);
			item.put("text", name[i]);
			items.add(item);
		}
		SimpleAdapter adapter = new SimpleAdapter(context, items,
				R.layout.gv_share_item, new String[] { "image", "text" },
				new int[] { R.id.image, R.id.text });
		gridView.setAdapter(adapter);

		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();

	    popupWindow.setWidth(display.getWidth());
		// The height is 36 px plus a quarter of the display height; a 1920 px tall display gives
		// 36 + 480 = 516 px.
		popupWindow.setHeight((int)(36+display.getHeight()*0.25));
		for (ResolveInfo app : apps) 
		{ 
			Log.v("packagename", app.activityInfo.packageName.toString()+ ":"+app.activityInfo.name);
		}
		
		gridView.setOnItemClickListener(new ShareItemClickListener(this, shareIntend));
		popupWindow.showAsDropDown(ll);
		WindowManager.LayoutParams lp = ((Activity) context)
				.getWindow().getAttributes();
		// Dims the Activity window while the popup is open; ShareDismissListener sets it back to
		// 1.
		lp.alpha = (float) 0.7;
		((Activity) context)
				.getWindow().setAttributes(lp);
		popupWindow.setOnDismissListener(new ShareDismissListener(this));
	}

	/**
	 * Closing through PopupWindow.dismiss fires ShareDismissListener, so alpha is restored and
	 * feedback is called; a second call finds null and does nothing.
	 */
	public final void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
}
