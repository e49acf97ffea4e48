/*
 * Holds one section's items; the shown fragments add one only when non-empty.
 */
package com.zalnoren.data;

import java.util.List;

public class GroupList {
	private final List<?> list;

	public GroupList(List<?> list) {
		this.list = list;
	}

	public List<?> getList() {
		return list;
	}
}
