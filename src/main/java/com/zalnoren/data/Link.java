/*
 * Name and Website of one entry in the application's Links array; absent fields give empty
 * strings.
 */
package com.zalnoren.data;

import org.json.JSONObject;

public class Link {
	private String name;
	private String website;

	public static Link getLink(JSONObject json) {
		Link link = new Link();
		link.name = json.optString("Name");
		link.website = json.optString("Website");
		return link;
	}

	public String getName() {
		return name;
	}

	public String getWebsite() {
		return website;
	}
}
