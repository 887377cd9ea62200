// Replaces the library class com.firebase.client.core.Repo of firebase-client-jvm 2.5.2.
package com.firebase.client.core;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.MutableData;
import com.firebase.client.Transaction;
import com.firebase.client.ValueEventListener;
import com.firebase.client.core.persistence.NoopPersistenceManager;
import com.firebase.client.core.utilities.Tree;
import com.firebase.client.core.view.Event;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.snapshot.EmptyNode;
import com.firebase.client.snapshot.IndexedNode;
import com.firebase.client.snapshot.Node;
import com.firebase.client.snapshot.NodeUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One database: its connection, the sync tree of .info paths (served from serverSnapshots), the
 * sync tree of all other paths (served over the connection) and the pending transactions. All
 * methods but scheduleNow run on the context's run loop.
 */
public class Repo {

	static class PendingCallback {
		final Transaction.Handler handler;
		final ValueEventListener listener;
		final Path path;

		PendingCallback(Transaction.Handler handler, ValueEventListener listener, Path path) {
			this.handler = handler;
			this.listener = listener;
			this.path = path;
		}
	}

	final Context context;
	final PersistentConnection connection;
	final SnapshotHolder serverSnapshots = new SnapshotHolder(EmptyNode.Empty());
	final SyncTree syncTree;
	final SyncTree serverSyncTree;
	final List<Event> eventQueue = Collections.synchronizedList(new ArrayList<Event>());
	Tree<List<PendingCallback>> pendingTree = new Tree<>();
	private long nextWriteId;

	Repo(Context context) {
		this.context = context;
		this.connection = new PersistentConnection(this);
		this.syncTree = new SyncTree(new NoopPersistenceManager(), new ScheduledListenProvider(this));
		this.serverSyncTree = new SyncTree(context.persistenceManager, new PersistentListenProvider(this));
		for(UserWriteRecord write : context.persistenceManager.loadUserWrites()) {
			this.nextWriteId = Math.max(this.nextWriteId, write.getWriteId() + 1);
			this.connection.put(write.getPath().toString(), write.getOverwrite().getValue(true), new PersistedWriteListener(this, write));
		}
	}

	public void scheduleNow(Runnable r) {
		this.context.runLoop.scheduleNow(r);
	}

	/**
	 * Queues the events and raises them on the event target.
	 */
	void postEvents(final List<? extends Event> events) {
		if(events.isEmpty()) {
			return;
		}
		this.eventQueue.addAll(events);
		this.context.eventTarget.postEvent(new Runnable() {
			public void run() {
				for(Event event : events) {
					event.fire();
					Repo.this.eventQueue.remove(event);
				}
			}
		});
	}

	private SyncTree treeFor(Path path) {
		return Constants.DOT_INFO.equals(path.getFront()) ? this.syncTree : this.serverSyncTree;
	}

	public void addEventCallback(EventRegistration registration) {
		this.postEvents(this.treeFor(registration.getQuerySpec().getPath()).addEventRegistration(registration));
	}

	public void removeEventCallback(EventRegistration registration) {
		this.postEvents(this.treeFor(registration.getQuerySpec().getPath()).removeEventRegistration(registration));
	}

	/**
	 * Called by the connection with the server's data at a path.
	 */
	void onDataUpdate(Path path, Node data) {
		this.postEvents(this.serverSyncTree.applyServerOverwrite(path, data));
	}

	/**
	 * Called by the connection when it connects or disconnects.
	 */
	void onConnectionChange(boolean connected) {
		Path path = new Path(Constants.DOT_INFO, Constants.DOT_INFO_CONNECTED);
		Node node = NodeUtilities.NodeFromJSON(connected);
		this.serverSnapshots.update(path, node);
		this.postEvents(this.syncTree.applyServerOverwrite(path, node));
	}

	public void setValue(final Path path, Object value, final Firebase.CompletionListener listener) {
		final long writeId = this.nextWriteId++;
		final Node node = NodeUtilities.NodeFromJSON(value);
		this.context.persistenceManager.runInTransaction(() -> {
			this.context.persistenceManager.saveUserOverwrite(path, node, writeId);
			return null;
		});
		// Listeners see this write only when the connection's server pushes it back after the put,
		// unlike the library, which applies the write to its sync tree at once and raises local
		// events before the server answers.
		this.connection.put(path.toString(), value, new Firebase.CompletionListener() {
			public void onComplete(FirebaseError error, Firebase ref) {
				Repo.ackWrite(Repo.this, writeId, path, error);
				if(listener != null) {
					Repo.this.context.eventTarget.postEvent(new CompletionCallback(listener, error, new Firebase(Repo.this, path)));
				}
			}
		});
		// The set overrides the pending transactions above, at and below its path.
		Tree<List<PendingCallback>> pending = this.pendingTree.subTree(path);
		pending.forEachAncestor(new PrunedTreeFilter(this, (int) writeId));
		this.pruneTreeForWrite(pending, (int) writeId);
		pending.forEachDescendant(new TreeFilterVisitor(this, (int) writeId));
	}

	/**
	 * Aborts the pending transactions of one node of the pending tree for the given write.
	 */
	void pruneTreeForWrite(Tree<List<PendingCallback>> tree, int writeId) {
		List<PendingCallback> callbacks = tree.getValue();
		if(callbacks == null) {
			return;
		}
		tree.setValue(null);
		for(PendingCallback callback : callbacks) {
			FirebaseError error = new FirebaseError(FirebaseError.OVERRIDDEN_BY_SET, "The transaction was overridden by a subsequent set", "write " + writeId);
			this.context.eventTarget.postEvent(new ErrorCompletion(callback, error));
			this.scheduleNow(new ValueListenerRemover(this, callback));
		}
	}

	static void logWriteResult(Repo repo, String what, Path path, FirebaseError error) {
		if(error != null) {
			repo.context.getLogger("Repo").warn(what + " at " + path + " failed: " + error);
		}
	}

	/**
	 * The server answered the write, so it no longer needs to be kept.
	 */
	static void ackWrite(Repo repo, long writeId, Path path, FirebaseError error) {
		// The error and path are ignored here. The library also acknowledges the write in its sync
		// tree and reverts its local events when the write failed.
		repo.context.persistenceManager.runInTransaction(() -> {
			repo.context.persistenceManager.removeUserWrite(writeId);
			return null;
		});
	}

	public void startTransaction(Path path, Transaction.Handler handler) {
		ValueEventListener listener = new ValueEventListener() {
			public void onDataChange(DataSnapshot snapshot) {
			}

			public void onCancelled(FirebaseError error) {
			}
		};
		final PendingCallback callback = new PendingCallback(handler, listener, path);
		this.addEventCallback(new ValueEventRegistration(this, listener, QuerySpec.defaultQueryAtPath(path)));
		Tree<List<PendingCallback>> node = this.pendingTree.subTree(path);
		List<PendingCallback> callbacks = node.getValue() == null ? new ArrayList<PendingCallback>() : node.getValue();
		callbacks.add(callback);
		node.setValue(callbacks);
		// Runs after the listen above is answered, on the server value it brought.
		this.scheduleNow(new Runnable() {
			public void run() {
				Repo.this.runTransaction(callback);
			}
		});
	}

	private void runTransaction(final PendingCallback callback) {
		List<PendingCallback> pending = this.pendingTree.subTree(callback.path).getValue();
		if(pending == null || !pending.contains(callback)) {
			return;
		}
		// The handler runs once on the server value, and its result is written with a plain put.
		// The library instead sends a compare-and-set and reruns the handler when the server's
		// data has changed.
		Transaction.Result result = callback.handler.doTransaction(new MutableData(this.serverValue(callback.path)));
		if(!result.isSuccess()) {
			this.finishTransaction(callback, null, null);
			return;
		}
		final Node node = result.getNode();
		this.connection.put(callback.path.toString(), node.getValue(true), new Firebase.CompletionListener() {
			public void onComplete(FirebaseError error, Firebase ref) {
				Repo.this.finishTransaction(callback, error, error == null ? node : null);
			}
		});
	}

	/**
	 * Completes a transaction still pending: committed with the new value, or not committed with the
	 * current server value.
	 */
	private void finishTransaction(final PendingCallback callback, FirebaseError error, Node committed) {
		Tree<List<PendingCallback>> node = this.pendingTree.subTree(callback.path);
		if(node.getValue() == null || !node.getValue().remove(callback)) {
			return;
		}
		node.setValue(node.getValue().isEmpty() ? null : node.getValue());
		if(committed != null) {
			final DataSnapshot snapshot = this.snapshot(callback.path, committed);
			this.context.eventTarget.postEvent(new Runnable() {
				public void run() {
					callback.handler.onComplete(null, true, snapshot);
				}
			});
		} else {
			this.context.eventTarget.postEvent(new TransactionCompletion(callback, error, this.snapshot(callback.path, this.serverValue(callback.path))));
		}
		this.scheduleNow(new ValueListenerRemover(this, callback));
	}

	private Node serverValue(Path path) {
		Node node = this.serverSyncTree.syncPoints.get(path).getCompleteServerCache(Path.getEmptyPath());
		return node == null ? EmptyNode.Empty() : node;
	}

	private DataSnapshot snapshot(Path path, Node node) {
		return new DataSnapshot(new Firebase(this, path), IndexedNode.from(node));
	}

	/**
	 * Fails every pending transaction and interrupts the connection.
	 */
	void cleanupPendingWork() {
		ArrayList<PendingCallback> callbacks = new ArrayList<>();
		new ListCollector(this, callbacks).visitTree(this.pendingTree);
		this.pendingTree = new Tree<>();
		for(PendingCallback callback : callbacks) {
			this.context.eventTarget.postEvent(new ErrorCompletion(callback, FirebaseError.fromCode(FirebaseError.DISCONNECTED)));
			this.scheduleNow(new ValueListenerRemover(this, callback));
		}
		this.connection.interrupt();
	}
}
