/*
 * Holds one class entry parsed from JSON, plus a selected flag that only callers set. Setters let
 * the code, display name and total be edited after parsing. Missing or JSON-null keys leave 0 or
 * empty strings.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class ClassInfo implements Serializable 
{
	private long classId;
	private String classCode;
	private boolean selected;
	private String className;
	/**
	 * total is stored as text, so getAsString turns a JSON number such as 25 into "25".
	 */
	private String total;
	
	public ClassInfo() {
		classCode = "";
		selected = false;
		className = "";
		total = "";
	}
	
	public ClassInfo(final JsonObject json) {
		classCode = "";
		selected = false;
		className = "";
		total = "";
		if (json.has("classCode") && json.get("classCode").isJsonNull() == false) {
			classCode = json.get("classCode").getAsString();
		}
		if (json.has("classId") && json.get("classId").isJsonNull() == false) {
			classId = json.get("classId").getAsLong();
		}
		if (json.has("className") && json.get("className").isJsonNull() == false) {
			className = json.get("className").getAsString();
		}
		if (json.has("total") && json.get("total").isJsonNull() == false) {
			total = json.get("total").getAsString();
		}
	}

	public String getClassCode() {
		return classCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public long getClassId() {
		return classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getTotal() {
		return total;
	}
	
}
