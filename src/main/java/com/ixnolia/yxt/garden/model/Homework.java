/*
 * Holds one homework entry read from a JSON object: string fields for id, title, summary, content,
 * icon, link and send status, plus an integer index. Each key is copied only when it is present
 * and not JSON null. Absent keys leave empty strings and an index of 0. HomeworkGroup collects
 * these entries in lists.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class Homework implements Serializable {
	private String homeworkId;
	private String summary;
	private String title;
	private String content;
	private String icon;
	private String sendStatus;
	private String url;
	/**
	 * flagged is never read from JSON and stays false here.
	 */
	private boolean flagged;
	/**
	 * index has no explicit default and so starts at 0. getAsInt accepts either a number or a
	 * numeric string.
	 */
	private int index;
	
	public Homework() {
		homeworkId = "";
		summary = "";
		title = "";
		content = "";
		icon = "";
		sendStatus = "";
		url = "";
		flagged = false;
	}
	
	public Homework(JsonObject json) {
		homeworkId = "";
		summary = "";
		title = "";
		content = "";
		icon = "";
		sendStatus = "";
		url = "";
		flagged = false;
		if (json.has("homeworkId") && json.get("homeworkId").isJsonNull() == false) {
			homeworkId = json.get("homeworkId").getAsString();
		}	
		if (json.has("index") && json.get("index").isJsonNull() == false) {
			index = json.get("index").getAsInt();
		}	
		if (json.has("title") && json.get("title").isJsonNull() == false) {
			title = json.get("title").getAsString();
		}	
		if (json.has("summary") && json.get("summary").isJsonNull() == false) {
			summary = json.get("summary").getAsString();
		}	
		if (json.has("content") && json.get("content").isJsonNull() == false) {
			content = json.get("content").getAsString();
		}	
		if (json.has("icon") && json.get("icon").isJsonNull() == false) {
			icon = json.get("icon").getAsString();
		}	
		if (json.has("url") && json.get("url").isJsonNull() == false) {
			url = json.get("url").getAsString();
		}	
		if (json.has("sendStatus") && json.get("sendStatus").isJsonNull() == false) {
			sendStatus = json.get("sendStatus").getAsString();
		}	
	}

	public String getSummary() {
		return summary;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public String getUrl() {
		return url;
	}

}
