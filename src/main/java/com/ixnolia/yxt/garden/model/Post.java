/*
 * Holds a post's text and its pictures, read from a JSON object whose picUrls array is turned into
 * Picture objects in order.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Post implements Serializable {
	private String content;
	private List<Picture> pictures;
	
	public Post() {
		content = "";
		pictures = new ArrayList<Picture>();
	}
	
	public Post(final JsonObject json) {
		content = "";
		pictures = new ArrayList<Picture>();
		if (json.has("content") && json.get("content").isJsonNull() == false) {
			content = json.get("content").getAsString();
		}
		// Every picUrls element must be a JSON object, or getAsJsonObject throws.
		if (json.get("picUrls").isJsonNull() == false && json.get("picUrls").isJsonArray() == true) {
			JsonArray array = json.get("picUrls").getAsJsonArray();
			for (int i = 0; i < array.size(); i ++) {
				pictures.add(new Picture(array.get(i).getAsJsonObject()));
			}
		}
	}
	
	public String getContent() {
		return content;
	}
	
	/**
	 * Returns the internal list, not a copy.
	 */
	public List<Picture> getPictures() {
		return pictures;
	}
	
}
