/*
 * Volley error listener for the online media screen; its callback leaves the activity, its list
 * and its adapter unchanged when a request fails.
 */
package com.dralatro.AlarmClock.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SharedMusicErrorListener implements Response.ErrorListener
    {
        final OnlineMediaActivity activity;
        
        SharedMusicErrorListener(OnlineMediaActivity apractice)
        {
            activity = apractice;
        }
        
        public void onErrorResponse(VolleyError volleyerror)
        {
        	// errors are ignored
        }
    }
