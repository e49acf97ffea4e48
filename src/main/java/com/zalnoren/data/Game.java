/*
 * A game read from JSON: Id and Name, which are 0 and empty when absent.
 */
package com.zalnoren.data;

import org.json.JSONObject;

public class Game {
	private int id;
	private String name;

	public static Game getGame(JSONObject json) {
		Game game = new Game();
		game.id = json.optInt("Id");
		game.name = json.optString("Name");
		return game;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
