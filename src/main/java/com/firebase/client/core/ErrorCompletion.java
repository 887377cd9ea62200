/*
 * Runnable that reports an error to a pending callback's handler, passing false and a null
 * snapshot for the other two arguments.
 */
package com.firebase.client.core;

import com.firebase.client.FirebaseError;

class ErrorCompletion implements Runnable {

	public final Repo.PendingCallback callback;
	public final FirebaseError error;

	public ErrorCompletion(Repo.PendingCallback callback, FirebaseError error) {
		this.callback = callback;
		this.error = error;
	}

	public void run() {
		this.callback.handler.onComplete(this.error, false, null);
	}
}
