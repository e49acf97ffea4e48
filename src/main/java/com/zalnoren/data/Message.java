/*
 * A message read from JSON: Id picks it for launchMessage, Title labels its row and detail
 * heading, and Text fills the detail. Absent fields give 0 or empty.
 */
package com.zalnoren.data;

import org.json.JSONObject;

public class Message {
	private int id;
	private String title;
	private String text;

	public static Message getMessage(JSONObject json) {
		Message message = new Message();
		message.id = json.optInt("Id");
		message.title = json.optString("Title");
		message.text = json.optString("Text");
		return message;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}
}
