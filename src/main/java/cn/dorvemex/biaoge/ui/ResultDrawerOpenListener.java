/*
 * When the result drawer opens, collapses the icon, fills the result text views from the owner's
 * arrays and wires the retry, close and share buttons. Every array is read at the static
 * Ceresult.randomIndex, so the arrays must be parallel and hold at least randomIndex + 1 entries.
 */
package cn.dorvemex.biaoge.ui;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

/**
 * 抽屉打开时显示测试结果
 */
final class ResultDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final Ceresult owner;

    ResultDrawerOpenListener(Ceresult ceresult) {
        this.owner = ceresult;
    }

    @Override
    public final void onDrawerOpened() {
        //抽屉打开则隐藏图标
        ViewGroup.LayoutParams layoutParams;
        (layoutParams = this.owner.iconView.getLayoutParams()).width = 0;
        layoutParams.height = 0;
        this.owner.iconView.setLayoutParams(layoutParams);
        // Views are looked up on each opening and stored in the owner's fields.
        this.owner.signView = (TextView)this.owner.findViewById(R.id.tvbiaodetail);
        this.owner.signView.setText(this.owner.bodyTexts[Ceresult.randomIndex]);
        this.owner.subtitleView = (TextView)this.owner.findViewById(R.id.tv11);
        this.owner.subtitleView.setText(this.owner.captionChars[Ceresult.randomIndex]);
        this.owner.footerView = (TextView)this.owner.findViewById(R.id.tv22);
        this.owner.footerView.setText(this.owner.headerChars[Ceresult.randomIndex]);
        this.owner.nameView = (TextView)this.owner.findViewById(R.id.tv33);
        // The character shown at tv33 and its pinyin at tv66 are fixed; only the other four text
        // views vary with randomIndex.
        this.owner.nameView.setText("婊");
        this.owner.dateView = (TextView)this.owner.findViewById(R.id.tv44);
        this.owner.dateView.setText(this.owner.pinyinFirst[Ceresult.randomIndex]);
        this.owner.sexView = (TextView)this.owner.findViewById(R.id.tv55);
        this.owner.sexView.setText(this.owner.pinyinSecond[Ceresult.randomIndex]);
        this.owner.ageView = (TextView)this.owner.findViewById(R.id.tv66);
        this.owner.ageView.setText("biǎo");
        //再来一次
        this.owner.leftButton = (Button)this.owner.findViewById(R.id.btagain);
        // Each opening builds new listeners, and each setter replaces the previous one, so opening
        // the drawer again does not stack handlers.
        this.owner.leftButton.setOnClickListener(new RetryClickListener(this));
        this.owner.leftButton.setOnTouchListener(new ShapeTouchListener(this));
        //关闭按钮
        this.owner.button = (Button)this.owner.findViewById(R.id.Me2_backButton);
        this.owner.button.setOnTouchListener(new CloseTouchListener(this));
        this.owner.button.setOnClickListener(new ResultCloseClickListener(this));
        //分享按钮
        this.owner.rightButton = (Button)this.owner.findViewById(R.id.btfenxiang);
        this.owner.rightButton.setOnClickListener(new ShareClickListener(this));
        this.owner.rightButton.setOnTouchListener(new ShareTouchListener(this));
    }
}
