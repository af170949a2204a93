/*
 * Serializable holder for one shared ring shown by OnlineMusicAdapter, with string fields bound
 * into the row and two flags that the like and download listeners set after server replies. Counts
 * are kept as strings: artist holds the praise count and publisher the download count, and the
 * listeners parse and rewrite both.
 */
package com.dralatro.AlarmClock.Adpater;

import java.io.Serializable;

public final class MusicItem implements Serializable {

    private String musicId;
    /**
     * The praise count shown in the first row; LikeSuccessListener adds one and
     * UnlikeSuccessListener subtracts one, so it must parse as an integer.
     */
    private String artist;
    private String title;
    private String pubTime;
    /**
     * The download count. After a download it is parsed as an integer and incremented.
     */
    private String publisher;
    private String picUrl;
    private String content;
    private String avatarUrl;
    private String description;
    /**
     * Appended to ServerConfig.BASE_URL to request the cover; null or empty shows the placeholder
     * instead.
     */
    private String coverUrl;
    /**
     * Appended to ServerConfig.baseUrl to form the download URL.
     */
    private String mediaFile;
    private String comments;

    /**
     * Chooses which like icon the row shows and whether a tap sends the reduce or the add praise
     * request.
     */
    private boolean liked;
    private boolean downloaded;

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtist() {
        return artist;
    }

    public String getPublisher(){
        return publisher;
    }

    public void setPublisher(String publisher){
        this.publisher = publisher;
    }

    public boolean isLiked() {
        return this.liked;
    }

    public boolean isDownloaded() {
        return this.downloaded;
    }

    /**
     * Nothing here clears the flag, so once it is set the download button ignores taps for this
     * item.
     */
    public void markDownloaded() {
        this.downloaded = true;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String boardid) {
        this.musicId = boardid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime){
        this.pubTime = pubTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAvatarUrl(String userId) {
        this.avatarUrl = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }

    public String getCoverUrl() { return coverUrl; }

    public void setMediaFile(String mediaFile) { this.mediaFile = mediaFile; }

    public String getMediaFile() { return mediaFile; }

    public void setComments(String comments) { this.comments = comments; }

}
