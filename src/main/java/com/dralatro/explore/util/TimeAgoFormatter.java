/*
 * Turns a publish timestamp string into a Chinese relative-time label by comparing it, in whole
 * seconds, with the current clock.
 */
package com.dralatro.explore.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述: 用于更新时间描述
 */
public final class TimeAgoFormatter {

    /**
     * 将时间数据格式化为人性化的描述。如"3分钟前"
     * 不足1分钟--刚刚
     * 不足60分钟--**分钟前
     * 不足24小时--**小时前
     * 不足48小时--昨天**:**
     * 不足72小时--前天**:**
     * 其余--月-日 **:**
     */
    public static String formatRelativeTime(String publishTime) throws ParseException {

        // 去掉毫秒部分
        publishTime = publishTime.substring(0, publishTime.indexOf("."));
        // The text must contain a '.', or the cut above calls substring(0, -1) and throws. What
        // remains must match this pattern, or parse throws ParseException.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date publish = dateFormat.parse(publishTime);
        Date now = new Date();
        long nowTime = now.getTime() / 1000;
        long publishT = publish.getTime() / 1000;
        String time = "";
        // Bands are chosen by elapsed seconds: 150 gives 150 / 60 = 2 minutes and 7300 gives 2
        // hours. A future time gives a negative gap and lands in the first band.
        if (nowTime - publishT < 60) {
            time = "刚刚";
        } else if (nowTime - publishT < (60 * 60)) {
            time = (nowTime - publishT) / 60 + "分钟前";
        } else if (nowTime - publishT < (60 * 60 * 24)) {
            time = (nowTime - publishT) / (60 * 60) + "小时前";
        } else if (nowTime - publishT >= (60 * 60 * 24) && nowTime - publishT < (60 * 60 * 24 * 2)) {
            // These two bands cover 24 to 48 and 48 to 72 hours of elapsed time, not calendar
            // days. Hours and minutes are unpadded, so 09:05 prints as 9:5.
            time = "昨天" + publish.getHours()+":"+publish.getMinutes();
        } else if (nowTime - publishT >= (60 * 60 * 24 * 2) && nowTime - publishT < (60 * 60 * 24 * 3)) {
            time = "前天"+ publish.getHours()+":"+publish.getMinutes();
        } else {
            time = (publish.getMonth() + 1) + "-" + publish.getDate() + " " + publish.getHours()
                    + ":" + publish.getMinutes();
        }
        return time;
    }
}
