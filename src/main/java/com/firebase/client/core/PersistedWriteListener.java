/*
 * Completion listener for a persisted user write. When the write completes, it logs the result for
 * the write's path and then acknowledges the write id in the repo, passing along any error.
 */
package com.firebase.client.core;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

class PersistedWriteListener implements Firebase.CompletionListener {

	public final UserWriteRecord writeRecord;
	public final Repo repo;

	public PersistedWriteListener(Repo repo, UserWriteRecord writeRecord) {
		this.repo = repo;
		this.writeRecord = writeRecord;
	}

	public void onComplete(FirebaseError error, Firebase ref) {
		Repo.logWriteResult(this.repo, "Persisted write", this.writeRecord.getPath(), error);
		Repo.ackWrite(this.repo, this.writeRecord.getWriteId(), this.writeRecord.getPath(), error);
	}
}
