/*
 * Runnable that removes a pending callback's value listener from the repo. It builds a matching
 * value registration on the default query at the callback's path and passes it to
 * removeEventCallback.
 */
package com.firebase.client.core;

import com.firebase.client.ValueEventListener;
import com.firebase.client.core.view.QuerySpec;

class ValueListenerRemover implements Runnable {

	public final Repo.PendingCallback callback;
	public final Repo repo;

	public void run() {
		ValueEventListener listener = this.callback.listener;
		QuerySpec spec = QuerySpec.defaultQueryAtPath(this.callback.path);
		this.repo.removeEventCallback(new ValueEventRegistration(this.repo, listener, spec));
	}

	public ValueListenerRemover(Repo repo, Repo.PendingCallback callback) {
		this.repo = repo;
		this.callback = callback;
	}

}
