/*
 * Listen provider backed by the persistent connection. Starting a listen sends it over the
 * connection, and when the result arrives the events from the sync tree are posted. Stopping
 * removes the outstanding listen and, unless the connection is disconnected, sends an unlisten
 * action.
 */
package com.firebase.client.core;

import com.firebase.client.FirebaseError;
import com.firebase.client.core.view.Event;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.utilities.LogWrapper;
import com.firebase.client.utilities.Utilities;

import java.util.HashMap;
import java.util.List;

class PersistentListenProvider implements SyncTree.ListenProvider {

	public final Repo repo;

	public PersistentListenProvider(Repo repo) {
		this.repo = repo;
	}

	public void startListening(QuerySpec spec, Tag tag, SyncTree.SyncTreeHash hash, final SyncTree.CompletionListener listener) {
		this.repo.connection.listen(spec, hash, tag, new PersistentConnection.ResultCallback() {
			public void onRequestResult(FirebaseError error) {
				// The sync tree listener turns the result, whether success or error, into events,
				// and the repo then raises those events.
				List<? extends Event> events = listener.onListenComplete(error);
				PersistentListenProvider.this.repo.postEvents(events);
			}
		});
	}

	public void stopListening(QuerySpec spec, Tag tag) {
		PersistentConnection connection = this.repo.connection;
		LogWrapper logger = connection.logger;
		if(logger.logsDebug()) {
			logger.debug("unlistening on " + spec);
		}
		Utilities.hardAssert(spec.isDefault() || !spec.loadsAllData(),
				"unlisten() called for non-default but complete query");
		PersistentConnection.OutstandingListen listen = connection.removeListen(spec);
		// No action is sent when no listen was registered for the spec or when the connection is
		// disconnected.
		if(listen != null && connection.connectionState != PersistentConnection.ConnectionState.Disconnected) {
			HashMap<String, Object> request = new HashMap<>();
			request.put("p", listen.query.getPath().toString());
			Tag listenTag = listen.getTag();
			// Only tagged listens send query params and the tag number; an untagged listen is
			// identified by its path alone.
			if(listenTag != null) {
				request.put("q", listen.getQuery().getParams().getWireProtocolParams());
				request.put("t", listenTag.getTagNumber());
			}
			connection.sendAction("n", request, null);
		}
	}
}
