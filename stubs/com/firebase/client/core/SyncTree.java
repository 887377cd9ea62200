// Replaces the library class com.firebase.client.core.SyncTree of firebase-client-jvm 2.5.2.
package com.firebase.client.core;

import com.firebase.client.FirebaseError;
import com.firebase.client.core.operation.ListenComplete;
import com.firebase.client.core.operation.Operation;
import com.firebase.client.core.operation.OperationSource;
import com.firebase.client.core.operation.Overwrite;
import com.firebase.client.core.persistence.PersistenceManager;
import com.firebase.client.core.utilities.ImmutableTree;
import com.firebase.client.core.view.CacheNode;
import com.firebase.client.core.view.Event;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.core.view.View;
import com.firebase.client.snapshot.ChildKey;
import com.firebase.client.snapshot.IndexedNode;
import com.firebase.client.snapshot.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sync points of a repo by path, each holding the views of the queries listened to there, and
 * the listens that keep those views filled through a ListenProvider.
 */
public class SyncTree {

	interface ListenProvider {
		void startListening(QuerySpec spec, Tag tag, SyncTreeHash hash, CompletionListener listener);

		void stopListening(QuerySpec spec, Tag tag);
	}

	/** The data hash a listen offers to the server; the in-process server does not ask for it. */
	interface SyncTreeHash {
	}

	interface CompletionListener {
		List<? extends Event> onListenComplete(FirebaseError error);
	}

	/**
	 * The listen of one view: completing it marks the view's server data complete.
	 */
	class ViewRegistration implements SyncTreeHash, CompletionListener {
		final View view;
		final Tag tag;

		ViewRegistration(View view) {
			this.view = view;
			this.tag = SyncTree.this.tagForQuery(view.getQuery());
		}

		public List<? extends Event> onListenComplete(FirebaseError error) {
			QuerySpec query = this.view.getQuery();
			if(this.tag == null) {
				return SyncTree.this.applyOperation(new ListenComplete(OperationSource.SERVER, query.getPath()));
			}
			// A filtered query's completion concerns its own view only, if that view was not removed
			// before the answer came.
			SyncPoint point = SyncTree.this.syncPoints.get(query.getPath());
			if(point == null || !point.viewExistsForQuery(query)) {
				return Collections.emptyList();
			}
			ListenComplete op = new ListenComplete(OperationSource.forServerTaggedQuery(query.getParams()), Path.getEmptyPath());
			return SyncTree.this.queryTracker.runInTransaction(() ->
					point.applyOperation(op, SyncTree.this.writes.childWrites(query.getPath()), null));
		}
	}

	ImmutableTree<SyncPoint> syncPoints = ImmutableTree.emptyInstance();
	final PersistenceManager queryTracker;
	final ListenProvider listenProvider;
	final Map<QuerySpec, Tag> querySpecToTag = new HashMap<>();
	final Map<Tag, QuerySpec> tagToQuerySpec = new HashMap<>();
	private final WriteTree writes = new WriteTree();
	private long nextTag = 1;

	SyncTree(PersistenceManager queryTracker, ListenProvider listenProvider) {
		this.queryTracker = queryTracker;
		this.listenProvider = listenProvider;
	}

	public boolean isEmpty() {
		return this.syncPoints.isEmpty();
	}

	Tag tagForQuery(QuerySpec query) {
		return this.querySpecToTag.get(query);
	}

	/**
	 * A query that loads all data is listened to as the default query at its path.
	 */
	static QuerySpec normalizeQuery(QuerySpec query) {
		return query.loadsAllData() && !query.isDefault() ? QuerySpec.defaultQueryAtPath(query.getPath()) : query;
	}

	/**
	 * The views that need a listen of their own in a subtree: a complete view covers everything
	 * below it, other views each need theirs.
	 */
	static void collectViews(ImmutableTree<SyncPoint> tree, List<View> views) {
		SyncPoint point = tree.getValue();
		if(point != null && point.hasCompleteView()) {
			views.add(point.getCompleteView());
			return;
		}
		if(point != null) {
			views.addAll(point.getQueryViews());
		}
		for(Map.Entry<ChildKey, ImmutableTree<SyncPoint>> child : tree.getChildren()) {
			collectViews(child.getValue(), views);
		}
	}

	/**
	 * Adds the registration to the view of its query and returns its initial events. A new view
	 * listens unless a complete view at or above its path covers it; a new complete view takes
	 * over the listens of the views below.
	 */
	public List<? extends Event> addEventRegistration(EventRegistration registration) {
		return this.queryTracker.runInTransaction(() -> {
			QuerySpec query = registration.getQuerySpec();
			Path path = query.getPath();
			Node covering = null;
			boolean covered = false;
			ImmutableTree<SyncPoint> tree = this.syncPoints;
			for(Path rest = path; ; rest = rest.popFront()) {
				SyncPoint point = tree.getValue();
				if(point != null && point.hasCompleteView()) {
					covering = covering != null ? covering : point.getCompleteServerCache(rest);
					covered = true;
				}
				if(rest.isEmpty()) {
					break;
				}
				tree = tree.getChild(rest.getFront());
			}
			SyncPoint point = this.syncPoints.get(path);
			if(point == null) {
				point = new SyncPoint(this.queryTracker);
				this.syncPoints = this.syncPoints.set(path, point);
			}
			boolean newView = !point.viewExistsForQuery(query);
			if(newView && !query.loadsAllData()) {
				Tag tag = new Tag(this.nextTag++);
				this.querySpecToTag.put(query, tag);
				this.tagToQuerySpec.put(tag, query);
			}
			if(newView && !covered && query.loadsAllData()) {
				List<View> below = new ArrayList<>();
				collectViews(this.syncPoints.subtree(path), below);
				for(View view : below) {
					this.listenProvider.stopListening(normalizeQuery(view.getQuery()), this.tagForQuery(view.getQuery()));
				}
			}
			CacheNode cache = covering != null ? new CacheNode(IndexedNode.from(covering, query.getIndex()), true, false) : this.queryTracker.serverCache(query);
			if(newView) {
				this.queryTracker.setQueryActive(query);
			}
			List<? extends Event> events = point.addEventRegistration(registration, this.writes.childWrites(path), cache);
			if(newView && !covered) {
				ViewRegistration listen = new ViewRegistration(point.viewForQuery(query));
				this.listenProvider.startListening(normalizeQuery(query), listen.tag, listen, listen);
			}
			return events;
		});
	}

	/**
	 * Removes the registration with RemoveRegistrationCall, in one persistence transaction, and
	 * returns its cancel events.
	 */
	public List<Event> removeEventRegistration(EventRegistration registration) {
		return this.queryTracker.runInTransaction(new RemoveRegistrationCall(this, registration.getQuerySpec(), registration, null));
	}

	public List<? extends Event> applyServerOverwrite(Path path, Node node) {
		return this.applyOperation(new Overwrite(OperationSource.SERVER, path, node));
	}

	private List<Event> applyOperation(Operation op) {
		return this.queryTracker.runInTransaction(() -> this.applyOperation(op, this.syncPoints, this.writes.childWrites(Path.getEmptyPath())));
	}

	/**
	 * Applies an operation to the sync points of a subtree, deepest first: below its path only, or
	 * to every child when its path is empty.
	 */
	private List<Event> applyOperation(Operation op, ImmutableTree<SyncPoint> tree, WriteTreeRef writes) {
		List<Event> events = new ArrayList<>();
		for(Map.Entry<ChildKey, ImmutableTree<SyncPoint>> child : tree.getChildren()) {
			Operation childOp = op.getPath().isEmpty() || child.getKey().equals(op.getPath().getFront()) ? op.operationForChild(child.getKey()) : null;
			if(childOp != null) {
				events.addAll(this.applyOperation(childOp, child.getValue(), writes.child(child.getKey())));
			}
		}
		if(tree.getValue() != null) {
			events.addAll(tree.getValue().applyOperation(op, writes, null));
		}
		return events;
	}
}
