/*
 * Stand-in for Firebase Realtime Database (see FirebaseDatabase): what a path held when it was read.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
	private final JsonElement value;

	DataSnapshot(JsonElement value) {
		this.value = value;
	}

	/** The stored tree mapped onto the type, or null where nothing is stored. */
	public <T> T getValue(Class<T> type) {
		return value == null ? null : new Gson().fromJson(value, type);
	}
}
