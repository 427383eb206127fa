package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One teacher entry. teacherId is 0 when absent. The selected, checked and hidden flags are never
 * read from JSON; they start false and change only through their setters.
 */
public class Teacher implements Serializable {
	private long teacherId;
	private String teacherName;
	private String teacherIcon;
	private String className;
	private String phoneNum;
	private boolean selected;
	private boolean checked;
	private boolean hidden;
	
	public Teacher() {
		teacherName = "";
		teacherIcon = "";
		className = "";
		phoneNum = "";
		selected = false;
		checked  = false;
		hidden = false;
	}
	
	public Teacher(final JsonObject json) {
		teacherName = "";
		teacherIcon = "";
		className = "";
		phoneNum = "";
		selected = false;
		checked  = false;
		hidden = false;
		// Each key is copied only when present and not JSON null. Otherwise the string fields keep
		// their "" defaults and the getters never return null from this constructor.
		if (json.has("teacherId") && json.get("teacherId").isJsonNull() == false) {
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
	
	public void setSelected(boolean selected) {
		this.selected = selected;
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

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isSelected() {
		return selected;
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public boolean isHidden() {
		return hidden;
	}

	/**
	 * The list's editing mode is the selected flag, and a waiting push message the hidden flag
	 * (the adapter reads them so).
	 */
	public void setEditing(boolean editing) {
		selected = editing;
	}

	public boolean isEditing() {
		return selected;
	}

	public void setHasNewMsg(boolean hasNewMsg) {
		hidden = hasNewMsg;
	}

	public long getId() {
		return teacherId;
	}
}
