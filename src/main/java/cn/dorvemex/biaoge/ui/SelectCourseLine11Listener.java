/*
 * Handles the 11 row of the course-count popup. It shows "11节课", passes 11 to setMaxWeeks and to
 * the stored user record's praise count, saves the record, closes the popup and redraws the course
 * table.
 */
package cn.dorvemex.biaoge.ui;

import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.andexert.library.RippleView;

// 选择 11 节课
final class SelectCourseLine11Listener implements RippleView.OnRippleCompleteListener {
    final ShowCoursePopupListener popup;

    SelectCourseLine11Listener(ShowCoursePopupListener popup) {
        this.popup = popup;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        popup.activity.courseCountText.setText("11节课");
        SuperScheduleApplication.getInstance().setMaxWeeks(11);
        // Rereads the stored record into the activity's dataSource, so the save writes back that
        // record with only this value set.
        popup.activity.dataSource = UserInfoStore.readUserInfo();
        popup.activity.dataSource.setPraiseCount(11);
        UserInfoStore.saveUserInfo(popup.activity.dataSource);
        popup.activity.tempPopup.dismiss();
        // Clearing the field lets the next popup click build a fresh popup.
        popup.activity.tempPopup = null;
        popup.activity.courseTable.redraw();
    }
}
