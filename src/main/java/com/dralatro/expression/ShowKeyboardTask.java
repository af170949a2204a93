package com.dralatro.expression;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Shows the soft keyboard for the activity's input field when the posted delay ends.
 */
final class ShowKeyboardTask extends TimerTask
{
    final EditActivity activity;

    ShowKeyboardTask(EditActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.inputText, 0);
    }
}
