/*
 * When Ceresult2's drawer opens, shrinks the icon to zero size and fills the result texts from the
 * activity's arrays at the static index Ceresult2.num. It also wires the retry, close and share
 * buttons to listeners that reach the activity through this object. The views are looked up and
 * the listeners set again on every open.
 */
package cn.dorvemex.biaoge.ui;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

/**
 * 抽屉打开时显示测试结果（Ceresult2 版，与 ResultDrawerOpenListener 相同）
 */
final class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final Ceresult2 owner;

    DrawerOpenListener(Ceresult2 ceresult2) {
        this.owner = ceresult2;
    }

    @Override
    public final void onDrawerOpened() {
        //抽屉打开则隐藏图标
        ViewGroup.LayoutParams layoutParams = this.owner.ViewIcon.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = 0;
        this.owner.ViewIcon.setLayoutParams(layoutParams);
        // All texts are read at the same num, so they belong to one result.
        this.owner.tcom = (TextView) this.owner.findViewById(R.id.tvbiaodetail);
        this.owner.tcom.setText(this.owner.strdesc[Ceresult2.num]);
        this.owner.tv7 = (TextView) this.owner.findViewById(R.id.tv11);
        this.owner.tv7.setText(this.owner.strcom2[Ceresult2.num]);
        this.owner.tv8 = (TextView) this.owner.findViewById(R.id.tv22);
        this.owner.tv8.setText(this.owner.strcom1[Ceresult2.num]);
        this.owner.tv9 = (TextView) this.owner.findViewById(R.id.tv33);
        // Two of the six text views get fixed strings that are the same for every result.
        this.owner.tv9.setText("婊");
        this.owner.tv10 = (TextView) this.owner.findViewById(R.id.tv44);
        this.owner.tv10.setText(this.owner.strcom4[Ceresult2.num]);
        this.owner.tv11 = (TextView) this.owner.findViewById(R.id.tv55);
        this.owner.tv11.setText(this.owner.strcom3[Ceresult2.num]);
        this.owner.tv12 = (TextView) this.owner.findViewById(R.id.tv66);
        this.owner.tv12.setText("biǎo");
        //再来一次
        this.owner.prev = (Button) this.owner.findViewById(R.id.btagain);
        // Retry and close both open Cebiao and finish the result activity.
        this.owner.prev.setOnClickListener(new RetryClickListener2(this));
        //关闭按钮
        this.owner.itemPress = (Button) this.owner.findViewById(R.id.Me2_backButton);
        this.owner.itemPress.setOnClickListener(new ResultCloseClickListener2(this));
        //分享按钮
        this.owner.next = (Button) this.owner.findViewById(R.id.btfenxiang);
        // Share waits 200 ms on the activity's handler, then runs DelayedActionRunnable.
        this.owner.next.setOnClickListener(new ShareClickListener2(this));
    }
}
