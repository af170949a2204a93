/*
 * Handles the 9 row of the course-count popup. It shows "9节课", passes 9 to setMaxWeeks and to the
 * stored user record's praise count, saves the record, closes the popup, sets the table's course
 * line and redraws.
 */
package cn.dorvemex.biaoge.ui;

import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.andexert.library.RippleView;

// 选择 9 节课
final class SelectCourseLine9Listener implements RippleView.OnRippleCompleteListener {
    final ShowCoursePopupListener popup;

    SelectCourseLine9Listener(ShowCoursePopupListener popup) {
        this.popup = popup;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        popup.activity.courseCountText.setText("9节课");
        SuperScheduleApplication.getInstance().setMaxWeeks(9);
        // Rereads the stored record into the activity's dataSource, so the save writes back that
        // record with only this value set.
        popup.activity.dataSource = UserInfoStore.readUserInfo();
        popup.activity.dataSource.setPraiseCount(9);
        UserInfoStore.saveUserInfo(popup.activity.dataSource);
        popup.activity.tempPopup.dismiss();
        // Clearing the field lets the next popup click build a fresh popup.
        popup.activity.tempPopup = null;
        // Unlike the 10, 11 and 12 handlers, this one sets the course line before redrawing.
        popup.activity.courseTable.setCourseLine(9);
        popup.activity.courseTable.redraw();
    }
}
