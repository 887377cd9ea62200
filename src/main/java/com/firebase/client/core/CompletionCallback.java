/*
 * Runnable that holds a completion listener with the error and reference it should get, and passes
 * both to that listener when it runs.
 */
package com.firebase.client.core;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

class CompletionCallback implements Runnable {

	public final FirebaseError error;
	public final Firebase firebase;
	public final Firebase.CompletionListener listener;

	public CompletionCallback(Firebase.CompletionListener listener, FirebaseError error, Firebase firebase) {
		this.listener = listener;
		this.error = error;
		this.firebase = firebase;
	}

	public void run() {
		this.listener.onComplete(this.error, this.firebase);
	}
}
