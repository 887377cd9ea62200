/*
 * Runnable that resumes the connection of every repo registered under one context, holding the
 * lock on the repos map for the whole pass.
 */
package com.firebase.client.core;

import java.util.Iterator;

class ContextResume implements Runnable {

	public final Context context;
	public final RepoManager repoManager;

	public ContextResume(RepoManager repoManager, Context context) {
		this.repoManager = repoManager;
		this.context = context;
	}

	public void run() {
		synchronized(this.repoManager.repos) {
			// If the context has no repos, nothing happens.
			if(this.repoManager.repos.containsKey(this.context)) {
				Iterator<Repo> repoIterator = this.repoManager.repos.get(this.context).values().iterator();
				while(repoIterator.hasNext()) {
					repoIterator.next().connection.resume();
				}
			}
		}
	}
}
