package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One education-circle module. Absent or JSON-null keys stay "".
 */
public class CircleItem implements Serializable {
	private final String id;
	private final String moduleId;
	private final String title;
	private final String icon;
	private final String time;
	private final String content;

	public CircleItem(final JsonObject json) {
		id = get(json, "id");
		moduleId = get(json, "moduleId");
		title = get(json, "title");
		icon = get(json, "icon");
		time = get(json, "time");
		content = get(json, "content");
	}

	private static String get(JsonObject json, String key) {
		return json.has(key) && json.get(key).isJsonNull() == false ? json.get(key).getAsString() : "";
	}

	public String getId() {
		return id;
	}

	public String getModuleId() {
		return moduleId;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
