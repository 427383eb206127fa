/*
 * Plain holder for a named group of Item entries. items starts null.
 */
package com.ixnolia.yxt.garden.model;

import java.util.List;

public class Section {
	public int count;
	public String name;
	public boolean selected;
	public List<Item> items;
	
	public Section() { 
		count = 0;
		selected = false;
	}
}
