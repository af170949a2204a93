/*
 * Serializable holder for a news entry with text, counts kept as strings, media URLs and an image
 * array. author can be set but has no getter here. getFirstImage is the only method with logic.
 */
package com.dralatro.explore.model;

import java.io.Serializable;

public final class NewsItem implements Serializable {

	private String title;
	private String subtitle;
	private String likeCount;
	private String commentCount;
	private String shareUrl;
	private String videoUrl;
	private String coverUrl;
	/**
	 * setImages and getImages pass the same array reference, so edits through either are shared.
	 */
	private String[] images;
	private String author;
	private String date;
	private boolean praised;
	private String type;
	private String content;

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getShareUrl() {
		return shareUrl;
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

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public boolean isPraised() {
		return praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Builds a new one-element array holding images[0]; for {"a.jpg","b.jpg"} it returns
	 * {"a.jpg"}. A null images array throws NullPointerException, and an empty one throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String[] getFirstImage() {
		String str[] = { images[0] };
		return str;
	}
}
