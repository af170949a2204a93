/*
 * Handles taps on the four grid cells SharePopup.show builds, in the order QQ, QQ Zone, WeChat
 * chat and WeChat timeline. Each tap sets an explicit component on the same shared intent object,
 * starts it, and shows a toast if that app is missing. It then calls the feedback callback,
 * whether or not the launch worked.
 */
package cn.dorvemex.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class ShareItemClickListener implements AdapterView.OnItemClickListener
{
final SharePopup share;
final Intent intent;

ShareItemClickListener(SharePopup share, Intent intent) {
	this.share = share;
	this.intent = intent;
}

@Override
public final void onItemClick(AdapterView<?> parent, View view, int position,
		long id) 
{
	// Positions follow the img and name arrays in SharePopup.show; any other position does
	// nothing.
	switch (position) 
	{
		case 0:
		{
			ComponentName comp = new ComponentName(
					"com.tencent.mobileqq",
					"com.tencent.mobileqq.activity.JumpActivity");
			// An explicit component sends the intent only to that activity, so a missing app
			// raises ActivityNotFoundException instead of opening a chooser.
			intent.setComponent(comp);
			try 
			{
				share.context.startActivity(intent);
			} 
			catch (ActivityNotFoundException e) {
				Toast.makeText(share.context, "您好像没有安装QQ哦",
						Toast.LENGTH_SHORT).show();
			}
			if (share.feedBack != null)
				share.feedBack.feedBackProc();
				break;
		}
		case 1:
		{
			ComponentName comp = new ComponentName(
					"com.qzone",
					"com.qzonex.module.operation.ui.QZonePublishMoodActivity");
			intent.setComponent(comp);
			try {

				share.context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(share.context,
						"您好像没有安装QQ空间哦", Toast.LENGTH_SHORT).show();
			} 
			if(share.feedBack != null)
				share.feedBack.feedBackProc();
				break;
		}
		case 2:
		{
			ComponentName comp = new ComponentName(
					"com.tencent.mm",
					"com.tencent.mm.ui.tools.ShareImgUI");
			// Both WeChat cells use the same package; only the activity differs, ShareImgUI here
			// and ShareToTimeLineUI for the timeline cell.
			intent.setComponent(comp);
			try {
	
				share.context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(share.context,
						"您好像没有安装微信哦", Toast.LENGTH_SHORT).show();
			} 
			if(share.feedBack !=null)
				share.feedBack.feedBackProc();
				break;
		}
		case 3:
		{
			ComponentName comp = new ComponentName(
					"com.tencent.mm",
					"com.tencent.mm.ui.tools.ShareToTimeLineUI");
			intent.setComponent(comp);
			try {
			
				share.context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(share.context,
						"您好像没有安装微信哦", Toast.LENGTH_SHORT).show();
			} 
			if(share.feedBack !=null)
				share.feedBack.feedBackProc();
				break;
		}
		default:
			break;
	}
}
}
