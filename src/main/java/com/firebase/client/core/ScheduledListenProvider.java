/*
 * Listen provider that does not contact a server. Instead it schedules a task that reads the
 * repo's stored server snapshot at the query's path and applies it to the sync tree as a server
 * overwrite.
 */
package com.firebase.client.core;

import com.firebase.client.core.view.Event;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.snapshot.Node;

import java.util.List;

class ScheduledListenProvider implements SyncTree.ListenProvider {

	public final Repo repo;

	public ScheduledListenProvider(Repo repo) {
		this.repo = repo;
	}

	@Override
	public void startListening(final QuerySpec spec, final Tag tag, final SyncTree.SyncTreeHash hash, final SyncTree.CompletionListener listener) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				Node node = ScheduledListenProvider.this.repo.serverSnapshots.getNode(spec.getPath());
				// An empty node produces no events and leaves the listen uncompleted.
				if(!node.isEmpty()) {
					List<? extends Event> events = ScheduledListenProvider.this.repo.syncTree.applyServerOverwrite(spec.getPath(), node);
					ScheduledListenProvider.this.repo.postEvents(events);
					listener.onListenComplete(null);
				}
			}
		};

		this.repo.scheduleNow(r);
	}

	/**
	 * Stopping a listen does nothing here.
	 */
	@Override
	public void stopListening(QuerySpec spec, Tag tag) {
	}
}
