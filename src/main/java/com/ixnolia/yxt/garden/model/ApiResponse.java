/*
 * Parses the text of a server reply into a status code, a message and a data array, which callers
 * read through getters. When data is a single object, it is wrapped as a one-element array, so
 * callers handle only an array or null.
 */
package com.ixnolia.yxt.garden.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ApiResponse {
	private int status;
	private String msg;
	private JsonArray data;

	public ApiResponse() {
		msg = "";
	}
	
	public ApiResponse(String resultText) {
		msg = "";
		try {   
			JsonParser parser = new JsonParser();
			JsonObject jsonObj = parser.parse(resultText).getAsJsonObject();

			if (jsonObj.has("status") && jsonObj.get("status").isJsonNull() == false) {
				status = jsonObj.get("status").getAsInt();	
			}
			if (jsonObj.has("msg") && jsonObj.get("msg").isJsonNull() == false) {
				msg = jsonObj.get("msg").getAsString();
			}
			if (jsonObj.has("data") && jsonObj.get("data").isJsonNull() == false) {
				if (jsonObj.get("data").isJsonArray()) {
					data = jsonObj.get("data").getAsJsonArray();
				} else if (jsonObj.get("data").isJsonObject()) {
					// The wrapping works on text: {"a":1} becomes [{"a":1}] and is then parsed
					// again.
					String szJsonArrayObj = "[" + jsonObj.get("data").getAsJsonObject().toString() + "]";
					data = parser.parse(szJsonArrayObj).getAsJsonArray();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public JsonArray getData() {
		return data;
	}

}
