/*
 * Plain holder of five strings with getters and setters and no logic; unlike the other models, it
 * is not Serializable, so it cannot go into an intent as a serializable extra.
 */
package com.dralatro.explore.model;

public final class SubjectItem {

	private String title;
	private String imageUrl;
	private String summary;
	private String linkUrl;
	private String date;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
