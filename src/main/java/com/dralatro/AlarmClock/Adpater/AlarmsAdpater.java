/*
 * Binds a list of alarms into ring_alarmlist_item rows. Each row shows the profile name (or 未命名),
 * the repeat days, a zero-padded time, an on/off toggle, and an avatar that is grayed when the
 * alarm is disabled. Rows are recycled through an AlarmViewHolder stored as the row's tag and on
 * its toggle; its position field tells the click handler and AlarmSwitchListener which alarm to
 * act on. setAlarms supplies the list, and with none getCount reports zero. The context must be a
 * MainActivity, because row clicks and toggles cast it.
 */
package com.dralatro.AlarmClock.Adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;
import cn.dorvemex.biaoge.ui.MainActivity;

import com.dralatro.AlarmClock.ui.SetBellActivity;
import com.dralatro.explore.model.TopicItem;
import com.dralatro.net.ApiClient;
import com.ellenix.alarmclock.Alarm;
import com.ellenix.alarmclock.AlarmDao;
import com.ellenix.alarmclock.AlarmDatabase;

import java.util.List;
import java.util.Locale;

/**
 * 闹铃列表的适配器类
 */

public final class AlarmsAdpater extends BaseAdapter
{
    /**
     * Package-visible so that AlarmSwitchListener can reach the context and the alarm list.
     */
    Context context;
    List<Alarm> alarms;
    private LayoutInflater inflater;
    private TopicItem userProfile;     /*个人信息*/
    private String userName;
    private ApiClient imageLoader; /*网络图片加载类*/
    private AlarmDao alarmManager;
    private Bitmap defaultAvatar;   /*默认用户头像*/

    public AlarmsAdpater(Context context)
    {
        this.context = context;
        alarmManager = AlarmDatabase.getInstance(context).getAlarmDao();
        this.inflater = LayoutInflater.from(context);
        if(SuperScheduleApplication.getInstance().startYear == 1)
        {
            userProfile = UserInfoStore.getUserInfo(true);
        }
        else
        {
            userProfile = UserInfoStore.getUserInfo(false);
        }
        // When no profile is found, userName stays null and every row is labelled 未命名.
        if(userProfile != null)
        {
            userName = userProfile.getContent();
        }
        /*初始化网络图片加载类*/
        imageLoader = ApiClient.getInstance(context);
        /*读取默认头像*/
        defaultAvatar = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_avater);
    }

    /**
     * Only replaces the reference and does not call notifyDataSetChanged, so the list redraws only
     * when that is called separately.
     */
    public final void setAlarms(List<Alarm> alarms)
    {
        this.alarms = alarms;
    }

    @Override
    public final int getCount()
    {
        return alarms == null ? 0 : alarms.size();
    }

    @Override
    public final Object getItem(int position)
    {
        // With no list this returns the Integer 0 rather than an Alarm.
        return alarms == null ? 0 : alarms.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (alarms == null) return null;
        // The fresh holder is kept only for a newly inflated row; for a recycled row it is
        // replaced by the holder stored in the tag.
        AlarmViewHolder viewHolder = new AlarmViewHolder();
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.ring_alarmlist_item, null);
            viewHolder.picView = (ImageView) convertView.findViewById(R.id.ringpic);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.ringtime);
            viewHolder.dayView = (TextView) convertView.findViewById(R.id.ringday);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.ringname);//闹铃昵称
            viewHolder.switchView = (ToggleButton) convertView.findViewById(R.id.ringswitch);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (AlarmViewHolder) convertView.getTag();
        }
        // A recycled holder moves between positions, so the current index is written on every bind
        // for the click and toggle handlers to read.
        viewHolder.position = position;
        Alarm alarm = alarms.get(position);
        /*设置昵称*/
        if(userName == null || userName.isEmpty())
        {
            viewHolder.nameView.setText("未命名");
        }
        else
        {
            viewHolder.nameView.setText(userName);
        }
        /*设置开关状态*/
        viewHolder.switchView.setTag(viewHolder);
        // On a recycled row, the listener from an earlier bind is still attached when setChecked
        // runs and fires if the state changes; it reads the tag set just above.
        if(alarm.enabled)
        {
            viewHolder.switchView.setChecked(true);
        }
        else
        {
            viewHolder.switchView.setChecked(false);
        }
        // Indexed like alarm.repeatDays: 0 is Sunday through 6 is Saturday. For example, days true at 1
        // and 3 gives "Mon,Wed" or "周一,周三".
        String[] cn_days = new String[] {"周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        String[] en_days = new String[] {"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
        String days;
        days = "";
        // Days are listed only for repeating alarms; for other alarms the day line is left empty.
        if(alarm.repeat)
        {
            int m = 0;
            for(int i=0; i<alarm.repeatDays.length; i++)
            {
                if(alarm.repeatDays[i]==true)
                {
                    if(m!=0)
                    {
                        days+=",";
                    }
                    // Chinese day names are used when the default locale's language ends in zh;
                    // any other language gets English abbreviations.
                    if(Locale.getDefault().getLanguage().endsWith("zh"))
                        days+=cn_days[i];
                    else
                        days+=en_days[i];
                    m++;
                }
            }
            // m counts the selected days, so when all seven repeatDays are true the joined list is
            // replaced by a single every-day label.
            if(m==7)
            {
                if(Locale.getDefault().getLanguage().endsWith("zh"))
                    days="每天";
                else
                    days="Every day";
            }
        }

        if(!"".equals(days))
        {
            viewHolder.dayView.setText(days);
        }
        else
        {
            viewHolder.dayView.setText("");
        }
        // Pads both fields to two digits: hour 7 and minute 5 give "07 : 05 ", trailing space
        // included.
        String time = String.format("%02d : %02d ", alarm.hour, alarm.minute);
        viewHolder.timeView.setText(time);
        // grayscale mirrors enabled and picks which avatar drawable is shown below.
        if (alarm.enabled)
        {
            alarm.grayscale = false;
        }
        else
        {
            alarm.grayscale = true;
        }
        /*通过网络加载用户头像*/
        if(userProfile.getImageUrl() != null && userProfile.getImageUrl().isEmpty() == false)
        {
            // With an avatar URL, loading is handed to ApiClient together with the alarm.
            imageLoader.loadAvatar(userProfile.getImageUrl(),viewHolder.picView,alarm);
        }
        else
        {
            ImageView imageview = viewHolder.picView;
            Bitmap bitmap = defaultAvatar;
            // The default avatar is wrapped twice: once as a plain drawable, and once as a mutated
            // copy whose zero-saturation color matrix draws it in gray. Because mutate() gives the
            // copy its own state, the filter does not reach the plain one.
            alarm.originalDrawable = new BitmapDrawable(bitmap);
            BitmapDrawable result = new BitmapDrawable(bitmap);
            result.mutate();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            result.setColorFilter(filter);
            alarm.grayscaleDrawable = result;
            // Picks the gray or the plain drawable from the grayscale flag set above.
            imageview.setImageDrawable(alarm.grayscale ? alarm.grayscaleDrawable : alarm.originalDrawable);
        }
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The row's tag is its holder, so the position read here is the one written on the
                // latest bind.
                AlarmViewHolder viewHolder = (AlarmViewHolder) v.getTag();
                Intent intent = new Intent(context, SetBellActivity.class);
                final Alarm alarm = alarms.get(viewHolder.position);
                Bundle bundle = new Bundle();
                bundle.putBoolean("enterId", false);
                // Opens SetBellActivity for this alarm with enterId false, the row id and alarmId;
                // the result returns to MainActivity under request code 256.
                bundle.putLong("Id", alarm.id);
                bundle.putLong("alarmId",alarm.alarmId);
                intent.putExtras(bundle);
                ((MainActivity)context).startActivityForResult(intent, 256);
            }
        });
        // A new listener is attached after setChecked on each bind, so the check state set above
        // does not reach this listener.
        viewHolder.switchView.setOnCheckedChangeListener(new AlarmSwitchListener(this));
        return convertView;
    }

    public final class AlarmViewHolder
    {
        public TextView nameView;
        public TextView timeView;
        public ImageView picView;
        public ToggleButton switchView;
        public TextView dayView;
        public int position;
    }
}
