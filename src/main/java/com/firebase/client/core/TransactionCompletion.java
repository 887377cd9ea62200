/*
 * Runnable that delivers a transaction's final error and snapshot to a pending callback's handler,
 * always passing false as the second argument.
 */
package com.firebase.client.core;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;

class TransactionCompletion implements Runnable {

	public final Repo.PendingCallback callback;
	public final FirebaseError error;
	public final DataSnapshot snapshot;

	public void run() {
		this.callback.handler.onComplete(this.error, false, this.snapshot);
	}

	public TransactionCompletion(Repo.PendingCallback callback, FirebaseError error, DataSnapshot snapshot) {
		this.callback = callback;
		this.error = error;
		this.snapshot = snapshot;
	}
}
