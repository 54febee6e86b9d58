/*
 * Stand-in for Firebase Realtime Database (see FirebaseDatabase): a path into the in-memory tree.
 * Objects go in and out of the tree through Gson; a single-value listener is answered at once with
 * what the path holds now.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
	private final JsonObject root;
	private final String path;

	DatabaseReference(JsonObject root, String path) {
		this.root = root;
		this.path = path;
	}

	public DatabaseReference child(String name) {
		return new DatabaseReference(root, path + "/" + name);
	}

	/** Stores the object's tree at this path, creating the parents; null removes what is there. */
	public void setValue(Object value) {
		String[] keys = keys();
		JsonObject node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(node.get(keys[i]) instanceof JsonObject)) {
				node.add(keys[i], new JsonObject());
			}
			node = node.getAsJsonObject(keys[i]);
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.add(keys[keys.length - 1], new Gson().toJsonTree(value));
		}
	}

	public void addListenerForSingleValueEvent(ValueEventListener listener) {
		JsonElement node = root;
		for (String key : keys()) {
			node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
		}
		listener.onDataChange(new DataSnapshot(node));
	}

	private String[] keys() {
		return path.replaceAll("^/+|/+$", "").split("/+");
	}
}
