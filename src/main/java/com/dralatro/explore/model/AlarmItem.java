/*
 * Serializable record for one alarm post. AlarmCommentClickListener passes it whole as an intent
 * extra. Nearly all fields are strings, counts included, which the praise listeners parse. type
 * starts as "1" and has no setter, while title has a setter but no getter.
 */
package com.dralatro.explore.model;

import java.io.Serializable;

public final class AlarmItem implements Serializable {
	/**
	 * Appended as the "id" parameter to both praise URLs.
	 */
	private String itemId;
	private String publisher;// 发布者姓名
	private String avatarUrl;// 发表者头像
	private String publishTime;// 发表时间
	private String description;// 自定义描述
	/**
	 * A string, not a number: the add path treats null or empty as 0, while the reduce path needs
	 * a parseable number.
	 */
	private String likeCount;// 喜欢数量
	private String commentCount;// 评论数量
	private String shareUrl;// 分享链接
	private String type = "1";// 类型
	private String tag;
	/**
	 * A path relative to ServerConfig.baseUrl, which the adapter prepends.
	 */
	private String coverUrl;
	private String title;
	private String content;// 文字内容
	/**
	 * Starts false and is flipped only by the praise success listeners, after the server reply.
	 */
	private boolean isPraised = false;// 是否点过赞

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isPraised() {
		return isPraised;
	}

	public void setPraised(boolean isPraised) {
		this.isPraised = isPraised;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getType() {
		return type;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

}
