/*
 * Converts between NewsItem and AlarmItem through a fixed field pairing that crosses names: title
 * goes to itemId, likeCount to avatarUrl, videoUrl to likeCount, and so on. toNewsItem reverses
 * each pairing that toAlarmItem makes. It also fills the news content from the alarm's type.
 */
package com.dralatro.explore.util;

import com.dralatro.explore.model.AlarmItem;
import com.dralatro.explore.model.NewsItem;

/**
 *
 * 描述: 数据转换
 */
public final class MediaConverter {

    /**
     * 新闻转公告
     */
    public static AlarmItem toAlarmItem(NewsItem new_) {

        AlarmItem alarm = new AlarmItem();
        alarm.setItemId(new_.getTitle());
        alarm.setAvatarUrl(new_.getLikeCount());
        alarm.setLikeCount(new_.getVideoUrl());
        alarm.setCommentCount(new_.getType());
        alarm.setDescription(new_.getCoverUrl());
        alarm.setPraised(new_.isPraised());
        // Nothing is copied when images is null or its first entry is null or empty. A two-entry
        // array fills coverUrl and shareUrl. Any other length keeps only entry 0 as shareUrl, so
        // three images keep just the first.
        if (new_.getImages() == null || new_.getImages()[0] == null || new_.getImages()[0].isEmpty()) {
            // do nothing
        } else {
            if (new_.getImages().length == 2) {
                alarm.setCoverUrl(new_.getImages()[0]);
                alarm.setShareUrl(new_.getImages()[1]);
            } else {
                alarm.setShareUrl(new_.getImages()[0]);
            }
        }
        alarm.setPublishTime(new_.getShareUrl());
        alarm.setPublisher(new_.getCommentCount());
        alarm.setTag(new_.getDate());
        alarm.setContent(new_.getSubtitle());

        return alarm;
    }

    /**
     * 公告转新闻
     */
    public static NewsItem toNewsItem (AlarmItem alarm) {

        NewsItem new_ = new NewsItem();
        new_.setVideoUrl(alarm.getLikeCount());
        new_.setType(alarm.getCommentCount());
        new_.setCoverUrl(alarm.getDescription());
        new_.setTitle(alarm.getItemId());
        // This reverses the image split. Without a cover, images becomes a one-entry array holding
        // shareUrl; with a cover, it becomes [cover, share], so {"a","b"} survives a round trip.
        if (alarm.getCoverUrl() == null) {
            String[] pics = new String[1];
            pics[0] = alarm.getShareUrl();
            new_.setImages(pics);
        } else {
            String[] pics = new String[2];
            pics[0] = new String();
            pics[1] = new String();
            pics[0] = alarm.getCoverUrl();
            pics[1] = alarm.getShareUrl();
            new_.setImages(pics);
        }
        new_.setPraised(alarm.isPraised());
        new_.setDate(alarm.getTag());
        new_.setCommentCount(alarm.getPublisher());
        new_.setShareUrl(alarm.getPublishTime());
        new_.setContent(alarm.getType());
        new_.setLikeCount(alarm.getAvatarUrl());
        new_.setSubtitle(alarm.getContent());

        return new_;
    }
}
