/*
 * Holds a signed-in user's profile parsed from a JSON object, with setters so the id, nickname and
 * mobile number can be updated afterwards. All fields are strings. Each key overwrites its default
 * only when it is present and not JSON null.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private String uid;
	private String nickname;
	private String mobile;
	private String groupId;
	private String icon;
	private String kinderId;
	/**
	 * status defaults to the string "7" in both constructors. It is replaced only by a present,
	 * non-null status key.
	 */
	private String status;
	
	public UserInfo() {
		uid = "";
		nickname = "";
		mobile = "";
		groupId = "";
		icon = "";
		kinderId = "";
		status = "7";
	}
	
	public UserInfo(final JsonObject json) {
		uid = "";
		nickname = "";
		mobile = "";
		groupId = "";
		icon = "";
		kinderId = "";
		status = "7";
		// getAsString stores a numeric uid such as 42 as "42".
		if (json.has("uid") && json.get("uid").isJsonNull() == false) {
			uid = json.get("uid").getAsString();
		}
		if (json.has("nickname") && json.get("nickname").isJsonNull() == false) {
			nickname = json.get("nickname").getAsString();
		}
		if (json.has("mobile") && json.get("mobile").isJsonNull() == false) {
			mobile = json.get("mobile").getAsString();
		}
		// The JSON keys groupid, iconString and kinder_id map to groupId, icon and kinderId.
		if (json.has("groupid") && json.get("groupid").isJsonNull() == false) {
			groupId = json.get("groupid").getAsString();
		}
		if (json.has("iconString") && json.get("iconString").isJsonNull() == false) {
			icon = json.get("iconString").getAsString();
		}
		if (json.has("kinder_id") && json.get("kinder_id").isJsonNull() == false) {
			kinderId = json.get("kinder_id").getAsString();
		}
		if (json.has("status") && json.get("status").isJsonNull() == false) {
			status = json.get("status").getAsString();
		}
	}

	public String getUid() {
		return uid;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMobile() {
		return mobile;
	}
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIcon() {
		return icon;
	}
	
}
