/*
 * Groups Homework entries under a date and a title. The list starts empty, and setHomeworks
 * replaces it with the caller's own list rather than a copy.
 */
package com.ixnolia.yxt.garden.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkGroup implements Serializable {
	private String date;
	private String title;
	private List<Homework> homeworks;
	
	public HomeworkGroup() {
		date = "";
		title = "";
		homeworks = new ArrayList<Homework>();
	}
	
	public List<Homework> getHomeworks() {
		return homeworks;
	}

	public void setHomeworks(List<Homework> homeworks) {
		this.homeworks = homeworks;
	}
}
