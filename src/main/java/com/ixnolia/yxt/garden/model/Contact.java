/*
 * Holds one relation name and phone number for a child, read from a JSON object in BabyInfo's
 * shipList. Absent or JSON-null keys leave empty strings.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class Contact implements Serializable {
	private String relationShip;
	private String phoneNum;
	
	public Contact() {
		relationShip = "";
		phoneNum = "";
	}
	
	public Contact(final JsonObject json) {
		relationShip = "";
		phoneNum = "";
		// The relation is read from the key realationShip exactly as written, not from
		// relationShip.
		if (json.has("realationShip") && json.get("realationShip").isJsonNull() == false) {
			relationShip = json.get("realationShip").getAsString();
		}
		if (json.has("phoneNum") && json.get("phoneNum").isJsonNull() == false) {
			phoneNum = json.get("phoneNum").getAsString();
		}
	}

	public String getRelationShip() {
		return relationShip;
	}
	
	public String getPhoneNum() {
		return phoneNum;
	}

}
