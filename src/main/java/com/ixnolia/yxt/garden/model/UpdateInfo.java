/*
 * Holds an app-update description parsed from JSON and decides whether it is newer than the
 * running version. The caller must first set the installed version with setCurrentVersion, because
 * the JSON constructor leaves it empty. The caller then calls checkUpdate, which compares that
 * version with appVersion through isVersionNewer. The answer is cached in updateAvailable for
 * isUpdateAvailable. Missing JSON keys fall back to empty strings or -1, and a missing size falls
 * back to 0.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonObject;

public class UpdateInfo {
	private String currentVersion;
	private boolean updateAvailable;
	private boolean visible;

	private String timestamp;
	private String updateContent;
	private String downloadUrl;
	private String fileName;
	/**
	 * The no-argument constructor uses -1 for both type and size. The JSON constructor uses -1
	 * only for an absent type.
	 */
	private int type;
	private int size;
	private String appVersion;
	
	public UpdateInfo() {
		currentVersion = "";
		updateAvailable = false;
		visible = true;
		timestamp = "";
		updateContent = "";
		downloadUrl = "";
		fileName = "";
		type = -1;
		size = -1;
		appVersion = "";
	}

	public UpdateInfo(final JsonObject json) {
		currentVersion = "";
		updateAvailable = false;
		visible = true;

		timestamp = json.has("timestamp") && json.get("timestamp").isJsonNull() == false ? json.get("timestamp").getAsString() : "";
		updateContent = json.has("updateContent") && json.get("updateContent").isJsonNull() == false ? json.get("updateContent").getAsString() : "";
		downloadUrl = json.has("downloadUrl") && json.get("downloadUrl").isJsonNull() == false ? json.get("downloadUrl").getAsString() : "";
		fileName = json.has("fileName") && json.get("fileName").isJsonNull() == false ? json.get("fileName").getAsString() : "";
		type = json.has("type") && json.get("type").isJsonNull() == false ? json.get("type").getAsInt() : -1;
		
		// size may arrive as a number or a string. It is read as text, trimmed and parsed, so "
		// 2048 " gives 2048 and a missing size gives 0. Non-numeric text throws
		// NumberFormatException out of the constructor.
		String szSize = json.has("size") && json.get("size").isJsonNull() == false ? json.get("size").getAsString() : "0";
		szSize = szSize.trim();
		size = Integer.parseInt(szSize);
		
		appVersion = json.has("appVersion") && json.get("appVersion").isJsonNull() == false ? json.get("appVersion").getAsString() : "";
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public void setUpdateAvailable(boolean available) {
		updateAvailable = available;
	}

	/**
	 * The parameter currentVersion hides the field of the same name. Every segment that is
	 * compared must be an integer, or parseInt throws. Each deeper segment counts only when both
	 * strings have more segments than its index. For example, current "1.2.0" and standard
	 * "1.3.0" have equal majors, both have a second part, and 3 > 2 gives true. As a side
	 * effect, the result is also stored in updateAvailable.
	 */
	public boolean isVersionNewer(String currentVersion, String standardVersion) {
		String[] standardVerStringList = standardVersion.split("\\.");
		String[] currentVerStringList = currentVersion.split("\\.");
		
		// If either string has only one segment, the whole test is false and the majors are not
		// compared: current "1" and standard "2" give false. A higher major alone is enough:
		// current "1.9.9" and standard "2.0" give true.
		if (standardVerStringList.length > 1 && currentVerStringList.length > 1 &&
			(Integer.parseInt(standardVerStringList[0]) > Integer.parseInt(currentVerStringList[0]) ||
			(Integer.parseInt(standardVerStringList[0]) == Integer.parseInt(currentVerStringList[0]) &&
			standardVerStringList.length > 1 && currentVerStringList.length > 1 &&
			(Integer.parseInt(standardVerStringList[1]) > Integer.parseInt(currentVerStringList[1]) ||
			(Integer.parseInt(standardVerStringList[1]) == Integer.parseInt(currentVerStringList[1]) &&
			standardVerStringList.length > 2 && currentVerStringList.length > 2 && 
			Integer.parseInt(standardVerStringList[2]) > Integer.parseInt(currentVerStringList[2]))))))
		{
			updateAvailable = true;
		}
		else {
			updateAvailable = false;
		}
		
		return updateAvailable;
	}
	
	public boolean isUpdateAvailable() {
		return updateAvailable;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public int getSize() {
		return size;
	}

	public String getAppVersion() {
		return appVersion;
	}
	
	/**
	 * An empty currentVersion or appVersion short-circuits to false and resets updateAvailable.
	 * For example, current "1.2.0" with an empty appVersion gives false without any parsing.
	 */
	public boolean checkUpdate() {		
		if (currentVersion.equals("") == false && appVersion.equals("") == false)
		{
			updateAvailable = isVersionNewer(currentVersion, appVersion);
			return updateAvailable;
		}
		else
		{
			updateAvailable = false;
			return false;
		}
	}
	
}
