/*
 * Mutable holder for one pushed notice: an int id, a title, a short introduce text, a longer
 * description and the time as text. It has no constructor arguments and no checks, so each field
 * stays 0 or null until its setter is called.
 */
package com.renrovel.domain;

/**
 * 推送公告信息
 */
public class Notice {

	private int noticeId;

	private String title;

	private String introduce;

	private String description;

	private String time;

	public int getNoticeId() {
		return noticeId;
	}

	public String getTitle() {
		return title;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getDescription() {
		return description;
	}

	public String getTime() {
		return time;
	}

	public void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
