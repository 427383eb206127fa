/*
 * Holds one notice read from a JSON object: sender id and name, type code and type name, title,
 * content, timestamp, notice id, icon, related homework ids and attached pictures. Each string key
 * is copied only when present and not JSON null, so an absent key leaves an empty string. Attached
 * images come from the picurl array and are built by Picture one element at a time.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Notice implements Serializable {
	private String userId;
	private String type;
	private String typeName;
	private String title;
	private String content;
	private String timestamp;
	private String noticeId;
	private String userName;
	private String icon;
	/**
	 * homeworkIds is kept as one string exactly as sent, and no splitting happens here.
	 */
	private String homeworkIds;
	private List<Picture> pictures;

	public Notice() {
		userId = "";
		type = "";
		typeName = "";
		title = "";
		content = "";
		timestamp = "";
		noticeId = "";
		userName = "";
		icon = "";
		homeworkIds = "";
		pictures = new ArrayList<Picture>();
	}
	
	public Notice(final JsonObject json) {
		userId = "";
		type = "";
		typeName = "";
		title = "";
		content = "";
		timestamp = "";
		noticeId = "";
		userName = "";
		icon = "";
		homeworkIds = "";
		pictures = new ArrayList<Picture>();
		// The sender id is read from the key uid.
		if (json.has("uid") && json.get("uid").isJsonNull() == false) {
			userId = json.get("uid").getAsString();
		}	
		if (json.has("type") && json.get("type").isJsonNull() == false) {
			type = json.get("type").getAsString();
		}	
		if (json.has("typeName") && json.get("typeName").isJsonNull() == false) {
			typeName = json.get("typeName").getAsString();
		}	
		if (json.has("title") && json.get("title").isJsonNull() == false) {
			title = json.get("title").getAsString();
		}	
		if (json.has("content") && json.get("content").isJsonNull() == false) {
			content = json.get("content").getAsString();
		}	
		// timestamp is kept as text, so a JSON number such as 1500 becomes "1500".
		if (json.has("timestamp") && json.get("timestamp").isJsonNull() == false) {
			timestamp = json.get("timestamp").getAsString();
		}	
		if (json.has("noticeId") && json.get("noticeId").isJsonNull() == false) {
			noticeId = json.get("noticeId").getAsString();
		}	
		if (json.has("userName") && json.get("userName").isJsonNull() == false) {
			userName =  json.get("userName").getAsString();
		}
		if (json.has("icon") && json.get("icon").isJsonNull() == false) {
			icon = json.get("icon").getAsString();
		}
		if (json.has("homeworkIds") && json.get("homeworkIds").isJsonNull() == false) {
			homeworkIds = json.get("homeworkIds").getAsString();
		}
		// The array key here is picurl, all lowercase, unlike picUrls in Album and Post. Each
		// element must be a JSON object, or getAsJsonObject throws.
		if (json.get("picurl").isJsonNull() == false && json.get("picurl").isJsonArray() == true) {
			JsonArray array = json.get("picurl").getAsJsonArray();
			for (int i = 0; i < array.size(); i ++) {
				pictures.add(new Picture(array.get(i).getAsJsonObject()));
			}
		}
	}
	
	public String getType() {
		return type;
	}
	
	
	public String getTypeName() {
		return typeName;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getContent() { 
		return content;
	}
	
	public String getTimestamp() {
		return timestamp;
	}
	
	public String getNoticeId() {
		return noticeId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public String getIcon() {
		return icon;
	}
	
	/**
	 * Returns the internal list, so changes made by callers show up in this notice.
	 */
	public List<Picture> getPictures() {
		return pictures;
	}
	
	public String getHomeworkIds() {
		return homeworkIds;
	}

	public String getUserId() {
		return userId;
	}

}
