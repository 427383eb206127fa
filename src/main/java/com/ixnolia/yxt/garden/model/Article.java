/*
 * Maps one article entry from JSON into a serializable object whose fields are all strings. Every
 * field starts as an empty string and is overwritten only when its key exists and is not JSON
 * null, so a partial entry still gives a usable object. Some JSON keys use short or snake-case
 * names, which are mapped onto the camel-case fields.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class Article implements Serializable {
	private String id;
	private String typeId;
	private String title;
	private String icon;
	private String imgPath;	
	private String summary;
	private String content;
	private String view;
	private String createTime;
	private String updateTime;
	private String status;
	private String url;
	private String statusText;
	
	public Article() {
		id = "";
		typeId = "";
		title = "";
		icon = "";
		summary = "";
		content = "";
		view = "";
		createTime = "";
		updateTime = "";
		status = "";
		imgPath = "";
		url = "";
		statusText = "";
	}
	
	/**
	 * getAsString turns a JSON number into its text, so a view value of 12 is stored as "12". A
	 * value that is a JSON object throws.
	 */
	public Article(final JsonObject json) {
		id = "";
		typeId = "";
		title = "";
		icon = "";
		summary = "";
		content = "";
		view = "";
		createTime = "";
		updateTime = "";
		status = "";
		imgPath = "";
		url = "";
		statusText = "";
		if (json.has("id") && json.get("id").isJsonNull() == false) {
			id = json.get("id").getAsString();
		}
		// The key tid fills typeId.
		if (json.has("tid") && json.get("tid").isJsonNull() == false) {
			typeId = json.get("tid").getAsString();
		}
		if (json.has("title") && json.get("title").isJsonNull() == false) {
			title = json.get("title").getAsString();
		}
		if (json.has("icon") && json.get("icon").isJsonNull() == false) {
			icon = json.get("icon").getAsString();
		}
		if (json.has("summary") && json.get("summary").isJsonNull() == false) {
			summary = json.get("summary").getAsString();
		}
		if (json.has("content") && json.get("content").isJsonNull() == false) {
			content = json.get("content").getAsString();
		}
		if (json.has("view") && json.get("view").isJsonNull() == false) {
			view = json.get("view").getAsString();
		}
		// The timestamps and the image and status-text keys use snake-case or lowercase names:
		// create_time, update_time, imgpath and status_text.
		if (json.has("create_time") && json.get("create_time").isJsonNull() == false) {
			createTime = json.get("create_time").getAsString();
		}
		if (json.has("update_time") && json.get("update_time").isJsonNull() == false) {
			updateTime = json.get("update_time").getAsString();
		}
		if (json.has("status") && json.get("status").isJsonNull() == false) {
			status = json.get("status").getAsString();
		}
		if (json.has("imgpath") && json.get("imgpath").isJsonNull() == false) {
			imgPath = json.get("imgpath").getAsString();
		}
		if (json.has("url") && json.get("url").isJsonNull() == false) {
			url = json.get("url").getAsString();
		}
		if (json.has("status_text") && json.get("status_text").isJsonNull() == false) {
			statusText = json.get("status_text").getAsString();
		}
	}

	public String getId() {
		return id;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getSummary() {
		return summary;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}

}
