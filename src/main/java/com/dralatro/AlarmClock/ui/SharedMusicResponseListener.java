/*
 * On a successful Volley response, casts the raw object to JSONObject, which throws for any other
 * type, logs it, has the activity parse its alarm list from it, and only then notifies the adapter
 * so the list redraws with the parsed data.
 */
package com.dralatro.AlarmClock.ui;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

final class SharedMusicResponseListener implements Response.Listener
    {
        final OnlineMediaActivity activity;
        
        SharedMusicResponseListener(OnlineMediaActivity apractice)
        {
            activity = apractice;
        }
        
        public void onResponse(Object obj)
        {
            JSONObject json = (JSONObject)obj;
            Log.i("SharedMusic", "成功啦" + json.toString());
            activity.parseAlarmList(json);
            activity.adapter.notifyDataSetChanged();
        }
    }
