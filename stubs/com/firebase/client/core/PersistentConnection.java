// Replaces the library class com.firebase.client.core.PersistentConnection of
// firebase-client-jvm 2.5.2. It does not reach a database server: it holds a plain in-process
// stand-in for one, which keeps the data in memory and answers each request on the repo's run
// loop from that data, never with a fixed result.
package com.firebase.client.core;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.snapshot.EmptyNode;
import com.firebase.client.snapshot.Node;
import com.firebase.client.snapshot.NodeUtilities;
import com.firebase.client.utilities.LogWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The repo's connection: keeps its listens and unanswered puts, and sends them again whenever it
 * reconnects.
 */
public class PersistentConnection {

	enum ConnectionState {
		Disconnected, Connected
	}

	interface ResultCallback {
		void onRequestResult(FirebaseError error);
	}

	static class OutstandingListen {
		final QuerySpec query;
		final Tag tag;
		final ResultCallback callback;

		OutstandingListen(QuerySpec query, Tag tag, ResultCallback callback) {
			this.query = query;
			this.tag = tag;
			this.callback = callback;
		}

		QuerySpec getQuery() {
			return this.query;
		}

		Tag getTag() {
			return this.tag;
		}
	}

	final Repo repo;
	final LogWrapper logger;
	ConnectionState connectionState = ConnectionState.Disconnected;
	private final Map<QuerySpec, OutstandingListen> listens = new LinkedHashMap<>();
	private final Map<ResultCallback, Map<String, Object>> puts = new LinkedHashMap<>();

	// The in-process server: its data, and the listens it pushes changes to (by "p" and "q").
	private Node serverData = EmptyNode.Empty();
	final Map<List<Object>, Path> serverListens = new HashMap<>();

	PersistentConnection(Repo repo) {
		this.repo = repo;
		this.logger = repo.context.getLogger("Connection");
	}

	void listen(QuerySpec query, SyncTree.SyncTreeHash hash, Tag tag, ResultCallback callback) {
		OutstandingListen listen = new OutstandingListen(query, tag, callback);
		this.listens.put(query, listen);
		if(this.connectionState == ConnectionState.Connected) {
			this.sendListen(listen);
		}
	}

	private void sendListen(OutstandingListen listen) {
		Map<String, Object> request = new HashMap<>();
		request.put("p", listen.query.getPath().toString());
		if(listen.tag != null) {
			request.put("q", listen.query.getParams().getWireProtocolParams());
			request.put("t", listen.tag.getTagNumber());
		}
		this.sendAction("q", request, listen.callback);
	}

	OutstandingListen removeListen(QuerySpec query) {
		return this.listens.remove(query);
	}

	/**
	 * Writes data at a path; the listener hears the server's answer.
	 */
	void put(String path, Object data, final Firebase.CompletionListener listener) {
		Map<String, Object> request = new HashMap<>();
		request.put("p", path);
		request.put("d", data);
		ResultCallback callback = new ResultCallback() {
			public void onRequestResult(FirebaseError error) {
				if(PersistentConnection.this.puts.remove(this) != null) {
					listener.onComplete(error, null);
				}
			}
		};
		this.puts.put(callback, request);
		if(this.connectionState == ConnectionState.Connected) {
			this.sendAction("p", request, callback);
		}
	}

	/**
	 * Connects, tells the repo, and sends the listens and the unanswered puts again.
	 */
	public void resume() {
		if(this.connectionState == ConnectionState.Connected) {
			return;
		}
		this.connectionState = ConnectionState.Connected;
		this.repo.onConnectionChange(true);
		for(OutstandingListen listen : this.listens.values()) {
			this.sendListen(listen);
		}
		for(Map.Entry<ResultCallback, Map<String, Object>> put : this.puts.entrySet()) {
			this.sendAction("p", put.getValue(), put.getKey());
		}
	}

	/**
	 * Disconnects and tells the repo. The server forgets this client's listens.
	 */
	void interrupt() {
		this.connectionState = ConnectionState.Disconnected;
		this.serverListens.clear();
		this.repo.onConnectionChange(false);
	}

	/**
	 * Sends a request to the in-process server, which handles it on the repo's run loop: "q"
	 * listen (send the data at the path, then ok), "n" unlisten, "p" put (store the data and push
	 * it to the listens that cover its path, then ok). A request still in flight when the
	 * connection drops is lost.
	 */
	void sendAction(final String action, final Map<String, Object> request, final ResultCallback callback) {
		this.repo.scheduleNow(new Runnable() {
			public void run() {
				PersistentConnection connection = PersistentConnection.this;
				if(connection.connectionState == ConnectionState.Disconnected) {
					return;
				}
				Path path = new Path((String) request.get("p"));
				List<Object> listenKey = Arrays.asList(request.get("p"), request.get("q"));
				if(action.equals("q")) {
					connection.serverListens.put(listenKey, path);
					connection.repo.onDataUpdate(path, connection.serverData.getChild(path));
				} else if(action.equals("n")) {
					connection.serverListens.remove(listenKey);
				} else if(action.equals("p")) {
					connection.serverData = connection.serverData.updateChild(path, NodeUtilities.NodeFromJSON(request.get("d")));
					for(Path listening : connection.serverListens.values()) {
						if(listening.contains(path) || path.contains(listening)) {
							connection.repo.onDataUpdate(listening, connection.serverData.getChild(listening));
						}
					}
				}
				if(callback != null) {
					callback.onRequestResult(null);
				}
			}
		});
	}
}
