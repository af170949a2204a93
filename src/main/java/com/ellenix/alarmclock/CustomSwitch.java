/*
 * Compound view that lays out a text label and a toggle in a RelativeLayout, where a tap anywhere
 * on the row flips the toggle. It uses Switch above API 14 and CheckBox otherwise, and reads the
 * label and the initial state from the android:text and android:checked XML attributes. setText,
 * setChecked and isChecked pass through to the inner views.
 */
package com.ellenix.alarmclock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

@SuppressLint("NewApi")
public class CustomSwitch extends FrameLayout {
    CompoundButton switchButton;
    private TextView label;

    public CustomSwitch(final Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clicks on the whole row go to the toggle, so tapping the label also changes its state.
        mainLayout.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				switchButton.toggle();
			}});
         mainLayout.setBackgroundResource(ResourceIds.drawable.view_touch_selector);
        if(Build.VERSION.SDK_INT > 14){
            switchButton = new Switch(context);
        }else{
            switchButton = new CheckBox(context);
        }
        // The ids 1 and 2 serve the relative layout rules below, which refer to the toggle as 1
        // and the label as 2.
        switchButton.setId(1);
        switchButton.setText("");
        RelativeLayout.LayoutParams switchLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switchLayout.topMargin = 16;
        switchLayout.bottomMargin = 16;
        switchLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        switchLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchLayout.addRule(RelativeLayout.ALIGN_RIGHT, 2);
        label = new TextView(context);
        label.setId(2);
        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLayout.leftMargin = 8;
        textLayout.addRule(RelativeLayout.ALIGN_BASELINE, 1);
        // A zero-sized view placed below the toggle, so it draws nothing.
        View shadowLeft = new View(context);
        RelativeLayout.LayoutParams shadowLeftLayout = new RelativeLayout.LayoutParams(0,0);
    	shadowLeftLayout.addRule(RelativeLayout.BELOW,switchButton.getId());
        mainLayout.addView(label, textLayout);
        mainLayout.addView(switchButton, switchLayout);
        mainLayout.addView(shadowLeft,shadowLeftLayout);
        addView(mainLayout);
        // Indices 0 and 1 follow the order of the attribute array. Recycling in finally returns
        // the TypedArray even if reading fails.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, new int[] {android.R.attr.text, android.R.attr.checked}, 0, 0);
        try {
            label.setText(ta.getText(0));
            switchButton.setChecked(ta.getBoolean( 1, false));
        } finally {
            ta.recycle();
        }
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setChecked(boolean check) {
        switchButton.setChecked(check);
    }

    public final boolean isChecked() {
        return switchButton.isChecked();
    }
}
