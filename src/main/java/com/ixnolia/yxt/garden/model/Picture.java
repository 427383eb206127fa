/*
 * Holds one image entry read from a JSON object: an integer id, a large image string and a small
 * image string. Album, Notice and Post build their picture lists from it. Absent or JSON-null keys
 * leave 0 or empty strings.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class Picture implements Serializable {
	private int picId;
	private String bigPic;
	private String smallPic;
	
	public Picture() {
		bigPic = "";
		smallPic = "";
	}
	
	public Picture(final JsonObject json) {
		bigPic = "";
		smallPic = "";
		if (json.has("picId") && json.get("picId").isJsonNull() == false) {
			// getAsInt also accepts a numeric string, but text that is not a number throws.
			picId = json.get("picId").getAsInt();
		}
		if (json.has("bigPic") && json.get("bigPic").isJsonNull() == false) {
			bigPic = json.get("bigPic").getAsString();
		}
		if (json.has("smallPic") && json.get("smallPic").isJsonNull() == false) {
			smallPic = json.get("smallPic").getAsString();
		}
	}

	public int getPicId() {
		return picId;
	}
	
	public String getBigPic() {
		return bigPic;
	}

	public String getSmallPic() {
		return smallPic;
	}

}
