/*
 * Stand-in for Firebase Realtime Database, which no registry reached here serves: a small working
 * replacement of the server, held in memory for the life of the process. It starts empty and holds
 * only what setValue stored.
 */
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	private final JsonObject root = new JsonObject();

	public static FirebaseDatabase getInstance() {
		return instance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(root, path);
	}
}
