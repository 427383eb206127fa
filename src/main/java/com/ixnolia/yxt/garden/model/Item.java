/*
 * Plain selectable entry whose public key, label and value strings start null.
 */
package com.ixnolia.yxt.garden.model;

import java.io.Serializable;

public class Item implements Serializable {
	public String key;
	public String label;
	public String value;
	public boolean selected;
	
	public Item() {
		selected = false;
	}
}
