package com.dralatro.explore.model;

import java.io.Serializable;

/**
 * Serializable holder. likeCount and shareUrl have setters but no getters, so values stored there
 * are never read back through this class; videoUrl is read back as getEmail().
 */
public final class TopicItem implements Serializable {

	private String topicTitle = null;
	private String author = null;
	private String content = null;
	private String imageUrl;
	private String date = null;
	private String commentCount;
	private String likeCount = null;
	private String shareUrl = null;
	private String coverUrl = null;
	private String videoUrl = null;
	private String subjectId;
	/**
	 * These counts are ints starting at 0, while commentCount and likeCount are strings starting
	 * null.
	 */
	private int praiseCount = 0;
	private int replyCount = 0;
	/**
	 * Starts as an empty string rather than null, so getTag returns null only after setTag(null).
	 */
	private String tag = "";

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	/**
	 * The logged-in user's uid, which the login stores as the topic title.
	 */
	public String getUid() {
		return topicTitle;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * The logged-in user's email, which the login stores as the video URL.
	 */
	public String getEmail() {
		return videoUrl;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getSubjectId() {
		return subjectId;
	}

}
