/*
 * Holds one teacher entry read from a JSON object: id, name, icon, class name and phone number.
 * String fields start empty, and each key overwrites one only when it is present and not JSON
 * null. The three UI flags sit beside the parsed data, so building a new instance from the same
 * JSON resets them to false.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One teacher entry. teacherId is 0 when absent. The editing, checked and hasNewMsg flags are never
 * read from JSON; they start false and change only through their setters.
 */
public class Teacher implements Serializable {
	private long teacherId;
	private String teacherName;
	private String teacherIcon;
	private String className;
	private String phoneNum;
	private boolean editing;
	private boolean checked;
	private boolean hasNewMsg;
	
	/**
	 * The no-argument constructor gives empty strings, a teacherId of 0 and all three flags false.
	 */
	public Teacher() {
		teacherName = "";
		teacherIcon = "";
		className = "";
		phoneNum = "";
		editing = false;
		checked  = false;
		hasNewMsg = false;
	}
	
	public Teacher(final JsonObject json) {
		teacherName = "";
		teacherIcon = "";
		className = "";
		phoneNum = "";
		editing = false;
		checked  = false;
		hasNewMsg = false;
		if (json.has("teacherId") && json.get("teacherId").isJsonNull() == false) {
			// getAsLong accepts a JSON number or a numeric string, and other text throws.
			teacherId = json.get("teacherId").getAsLong();
		}
		if (json.has("teacherName") && json.get("teacherName").isJsonNull() == false) {
			teacherName = json.get("teacherName").getAsString();
		}
		if (json.has("teacherIcon") && json.get("teacherIcon").isJsonNull() == false) {
			teacherIcon = json.get("teacherIcon").getAsString();
		}
		if (json.has("className") && json.get("className").isJsonNull() == false) {
			className = json.get("className").getAsString();
		}
		if (json.has("phoneNum") && json.get("phoneNum").isJsonNull() == false) {
			phoneNum = json.get("phoneNum").getAsString();
		}
	}

	public long getTeacherId() {
		return teacherId;
	}
	
	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	public String getTeacherName() {
		return teacherName;
	}
	
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public String getTeacherIcon() {
		return teacherIcon;
	}

	public void setHasNewMsg(boolean hasNewMsg) {
		this.hasNewMsg = hasNewMsg;
	}

	public boolean isEditing() {
		return editing;
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public boolean hasNewMsg() {
		return hasNewMsg;
	}

}
