package com.ixnolia.yxt.garden.model;

/**
 * One place of an address level (province, city, area, street): its id and its name.
 */
public class Address {
	private final String code;
	private final String name;

	public Address(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
