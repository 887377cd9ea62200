/*
 * Runnable that cleans up pending work in each repo of one context. It shuts down the context, its
 * event target and its run loop only if, after cleanup, every repo has an empty sync tree and an
 * empty event queue.
 */
package com.firebase.client.core;

import java.util.Iterator;

class ContextShutdown implements Runnable {

	public final Context context;
	public final RepoManager repoManager;

	public ContextShutdown(RepoManager repoManager, Context context) {
		this.repoManager = repoManager;
		this.context = context;
	}

	public void run() {
		synchronized(this.repoManager.repos) {
			if(this.repoManager.repos.containsKey(this.context)) {
				boolean allIdle = true;
				Iterator<Repo> repoIterator = this.repoManager.repos.get(this.context).values().iterator();

				while(true) {
					if(!repoIterator.hasNext()) {
						if(allIdle) {
							this.context.shutdown = true;
							this.context.eventTarget.shutdown();
							this.context.runLoop.shutdown();
						}
						break;
					}

					Repo repo = repoIterator.next();
					repo.cleanupPendingWork();
					// Once allIdle is false it stays false, but cleanup still runs for the
					// remaining repos.
					if(!allIdle || !repo.syncTree.isEmpty() || !repo.eventQueue.isEmpty()) {
						allIdle = false;
					}
				}
			}
		}
	}
}
