/*
 * Shows the main activity's course-count popup. Any open popup is closed first. The poplist layout
 * is then inflated into rootView and shown in a 168 by 236 dp window near the top. Its rows Pop8
 * to Pop12 each get a listener that holds this object and reaches the activity through it.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import cn.dorvemex.biaoge.R;
import com.dralatro.config.DensityUtil;

import com.andexert.library.RippleView;

// 弹出每天课程节数（8~12 节）的选择列表
final class ShowCoursePopupListener implements RippleView.OnRippleCompleteListener {
    final MainActivity activity;

    ShowCoursePopupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        // Closing any earlier popup first keeps only one popup open.
        if (activity.tempPopup != null) {
            activity.tempPopup.dismiss();
            activity.tempPopup = null;
        }
        if (activity.tempPopup == null) {
            activity.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            activity.rootView = activity.inflater.inflate(R.layout.poplist, null);
            int windowWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            activity.getWindowManager().getDefaultDisplay().getHeight();
            activity.tempPopup = new OvalPopupWindow(activity.rootView,
                    DensityUtil.dip2px(activity, 168f),
                    DensityUtil.dip2px(activity, 236f));
            // Centers the popup horizontally. For example, with windowWidth 1080 px and dip2px
            // returning 504 for 168 dp, x = (1080 - 504) / 2 = 288.
            int x = (windowWidth - DensityUtil.dip2px(activity, 168f)) / 2;
            activity.getResources().getDimensionPixelOffset(R.dimen.navi_bar_height);
            // Places the popup x pixels from the left and 60 dp from the top of the decor view,
            // with no gravity applied.
            activity.tempPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, x,
                    DensityUtil.dip2px(activity, 60f));
            activity.tempPopup.showAsDropDown(activity.rootView);
            // The five activity ripple fields are reused to hold the popup rows, from
            // rippleSchedule for Pop8 through rippleLogin for Pop12. Each row's listener below
            // applies the matching count, 8 to 12.
            activity.rippleSchedule = (RippleView) activity.rootView.findViewById(R.id.Pop8);
            activity.rippleBackground = (RippleView) activity.rootView.findViewById(R.id.Pop9);
            activity.rippleShare = (RippleView) activity.rootView.findViewById(R.id.Pop10);
            activity.rippleAlarm = (RippleView) activity.rootView.findViewById(R.id.Pop11);
            activity.rippleLogin = (RippleView) activity.rootView.findViewById(R.id.Pop12);
            activity.rippleSchedule.setOnRippleCompleteListener(new SelectCourseLine8Listener(this));
            activity.rippleBackground.setOnRippleCompleteListener(new SelectCourseLine9Listener(this));
            activity.rippleShare.setOnRippleCompleteListener(new SelectCourseLine10Listener(this));
            activity.rippleAlarm.setOnRippleCompleteListener(new SelectCourseLine11Listener(this));
            activity.rippleLogin.setOnRippleCompleteListener(new SelectCourseLine12Listener(this));
        } else {
            activity.tempPopup.dismiss();
            activity.courseTable.redraw();
            activity.tempPopup = null;
        }
    }
}
