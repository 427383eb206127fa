/*
 * Holds one child's profile, built from a JSON object, together with the guardian contacts it
 * lists as Contact objects. The JSON constructor fills the numeric and string fields key by key.
 * It leaves 0 or an empty string when a key is absent or JSON null. Screens then toggle the
 * editing, checked and new-message flags through setters. copyFrom lets one instance take
 * another's profile values in place.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One child's profile. The editing, checked and hasNewMsg flags are never read from JSON
 * and start false.
 */
public class BabyInfo implements Serializable 
{
	/**
	 * babyId and classId stay 0 when the JSON lacks them.
	 */
	private long babyId;
	private String babyName;
	/**
	 * sex is read with getAsInt, so a numeric string such as "1" is accepted and converted, while
	 * non-numeric text throws.
	 */
	private int sex;
	private String babyIcon;
	private String classCode;
	private long classId;
	private String className;
	private String bornDate;
	private String relationShip;
	private List<Contact> contacts;
	private boolean editing;
	private boolean checked;
	private boolean hasNewMsg;
	
	/**
	 * The no-argument constructor gives an empty profile with an empty, mutable contact list.
	 */
	public BabyInfo() {
		babyName = "";
		babyIcon = "";
		classCode = "";
		className = "";
		bornDate = "";
		relationShip = "";
		contacts = new ArrayList<Contact>();
		editing = false;
		checked = false;
		hasNewMsg = false;
	}

	/**
	 * Defaults are set first. Each following key overwrites one field only if it is present and
	 * not JSON null.
	 */
	public BabyInfo(final JsonObject json) {
		babyName = "";
		babyIcon = "";
		classCode = "";
		className = "";
		bornDate = "";
		relationShip = "";
		contacts = new ArrayList<Contact>();
		editing = false;
		checked = false;
		hasNewMsg = false;

		if (json.has("babyId") && json.get("babyId").isJsonNull() == false) {
			babyId = json.get("babyId").getAsLong();
		}
		if (json.has("babyName") && json.get("babyName").isJsonNull() == false) {
			babyName = json.get("babyName").getAsString();
		}
		if (json.has("sex") && json.get("sex").isJsonNull() == false) {
			sex = json.get("sex").getAsInt();
		}
		if (json.has("babyIcon") && json.get("babyIcon").isJsonNull() == false) {
			babyIcon = json.get("babyIcon").getAsString();
		}
		if (json.has("classCode") && json.get("classCode").isJsonNull() == false) {
			classCode = json.get("classCode").getAsString();
		}
		if (json.has("classId") && json.get("classId").isJsonNull() == false) {
			classId = json.get("classId").getAsLong();
		}
		if (json.has("className") && json.get("className").isJsonNull() == false) {
			className = json.get("className").getAsString();
		}
		if (json.has("bornDate") && json.get("bornDate").isJsonNull() == false) {
			bornDate = json.get("bornDate").getAsString();
		}
		if (json.has("relationShip") && json.get("relationShip").isJsonNull() == false) {
			relationShip = json.get("relationShip").getAsString();
		}
		// Each element of shipList becomes one Contact and must be a JSON object, or
		// getAsJsonObject throws.
		if (json.get("shipList").isJsonNull() == false && json.get("shipList").isJsonArray() == true) {
			JsonArray array = json.get("shipList").getAsJsonArray();
			for (int i = 0; i < array.size(); i ++) {
				contacts.add(new Contact(array.get(i).getAsJsonObject()));
			}
		}
	}

	public long getBabyId() {
		return babyId;
	}
	
	/**
	 * A null rhs leaves this object unchanged. Only the profile fields are copied. The contacts
	 * list and the editing, checked and hasNewMsg flags keep their current values.
	 */
	public void copyFrom(BabyInfo rhs) {
		if (rhs != null) {
			babyId = rhs.getBabyId();
			babyName = rhs.getBabyName();
			sex = rhs.getSex();
			babyIcon = rhs.getBabyIcon();
			classCode = rhs.getClassCode();
			classId = rhs.getClassId();
			className = rhs.getClassName();
			bornDate = rhs.getBornDate();
			relationShip = rhs.getRelationShip();
		}
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	public String getBabyName() {
		return babyName;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getSex() {
		return sex;
	}

	public void setHasNewMsg(boolean hasNewMsg) {
		this.hasNewMsg = hasNewMsg;
	}

	public String getBabyIcon() {
		return babyIcon;
	}

	public String getClassCode() {
		return classCode;
	}

	public long getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}

	public String getBornDate() {
		return bornDate;
	}

	public String getRelationShip() {
		return relationShip;
	}

	public boolean isEditing() {
		return editing;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Returns the internal list itself, not a copy, so contacts that callers add or remove are
	 * seen by this object.
	 */
	public List<Contact> getContacts() {
		return contacts;
	}

	public boolean hasNewMsg() {
		return hasNewMsg;
	}

}
