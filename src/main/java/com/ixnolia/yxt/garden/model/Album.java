/*
 * Builds a serializable album from one JSON object: an id, a class id, a date string and a list of
 * Picture objects. Each scalar key is read only when it is present and not JSON null. An absent
 * key leaves 0 or an empty string.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Album implements Serializable {
	private long albumId;
	private long classId;
	private String dateStr;
	private List<Picture> pictures;
	
	public Album() {
		dateStr = "";
		pictures = new ArrayList<Picture>();
	}
	
	public Album(final JsonObject json) {
		dateStr = "";
		pictures = new ArrayList<Picture>();
		if (json.has("id") && json.get("id").isJsonNull() == false) {
			albumId = json.get("id").getAsLong();
		}
		if (json.has("classId") && json.get("classId").isJsonNull() == false) {
			classId = json.get("classId").getAsLong();
		}
		if (json.has("dateStr") && json.get("dateStr").isJsonNull() == false) {
			dateStr = json.get("dateStr").getAsString();
		}
		// Each element of picUrls must be a JSON object, because getAsJsonObject throws on
		// anything else. The array order becomes the list order.
		if (json.get("picUrls").isJsonNull() == false && json.get("picUrls").isJsonArray() == true) {
			JsonArray array = json.get("picUrls").getAsJsonArray();
			for (int i = 0; i < array.size(); i ++) {
				pictures.add(new Picture(array.get(i).getAsJsonObject()));
			}
		}
	}

	public String getDate() {
		return dateStr;
	}
	
	public List<Picture> getPictures() {
		return pictures;
	}
}
