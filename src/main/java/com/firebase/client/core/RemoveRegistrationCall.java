package com.firebase.client.core;

import com.firebase.client.FirebaseError;
import com.firebase.client.core.utilities.ImmutableTree;
import com.firebase.client.core.view.Event;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.core.view.View;
import com.firebase.client.snapshot.ChildKey;
import com.firebase.client.utilities.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable that removes one event registration from the sync tree and returns any cancel events.
 * It removes the registration from the sync point at the query's path, drops that sync point if it
 * is left empty, and marks the removed queries inactive. It then adjusts server listens according
 * to whether a complete view covers the path, and finally clears the tag mappings of non-default
 * removed queries.
 */
class RemoveRegistrationCall implements Callable<List<Event>> {

	public final FirebaseError error;
	public final QuerySpec query;
	public final EventRegistration registration;
	public final SyncTree syncTree;

	public RemoveRegistrationCall(SyncTree syncTree, QuerySpec query, EventRegistration registration, FirebaseError error) {
		this.syncTree = syncTree;
		this.query = query;
		this.registration = registration;
		this.error = error;
	}

	public List<Event> call() {
		Path path = this.query.getPath();
		SyncPoint maybeSyncPoint = this.syncTree.syncPoints.get(path);
		List<Event> cancelEvents = new ArrayList<>();
		// When there is no sync point at the path, or a non-default query has no view there,
		// nothing changes and an empty list is returned.
		if(maybeSyncPoint != null && (this.query.isDefault() || maybeSyncPoint.viewExistsForQuery(this.query))) {
			Pair<List<QuerySpec>, List<Event>> removed = maybeSyncPoint.removeEventRegistration(this.query, this.registration, this.error);
			if(maybeSyncPoint.isEmpty()) {
				this.syncTree.syncPoints = this.syncTree.syncPoints.remove(path);
			}

			List<QuerySpec> removedQueries = removed.getFirst();
			cancelEvents = removed.getSecond();

			boolean removingDefault = false;
			for(Iterator<QuerySpec> queries = removedQueries.iterator(); queries.hasNext(); ) {
				QuerySpec removedQuery = queries.next();
				this.syncTree.queryTracker.setQueryInactive(removedQuery);
				// Becomes true if any removed query loads all data.
				removingDefault = removingDefault || removedQuery.loadsAllData();
			}

			// Is the path already covered by a complete view at or above it?
			ImmutableTree<SyncPoint> currentTree = this.syncTree.syncPoints;
			boolean covered = currentTree.getValue() != null && currentTree.getValue().hasCompleteView();
			// Walks down from the root toward the path and stops at the first complete view or
			// where the tree runs out. For example, with path /a/b and a complete view at /a,
			// covered becomes true at key a and the walk ends.
			Iterator<ChildKey> keys = path.iterator();

			while(keys.hasNext()) {
				ChildKey key = keys.next();
				currentTree = currentTree.getChild(key);
				covered = covered || currentTree.getValue() != null && currentTree.getValue().hasCompleteView();
				if(covered || currentTree.isEmpty()) {
					break;
				}
			}

			SyncTree.ListenProvider provider = this.syncTree.listenProvider;
			// When an all-data query was removed and nothing covers the path, each view below the
			// path gets its listen restarted, with a new ViewRegistration supplying the tag, hash
			// and completion listener.
			if(removingDefault && !covered) {
				ImmutableTree<SyncPoint> subtree = this.syncTree.syncPoints.subtree(path);
				if(!subtree.isEmpty()) {
					ArrayList<View> views = new ArrayList<>();
					SyncTree.collectViews(subtree, views);
					Iterator<View> viewIterator = views.iterator();

					while(viewIterator.hasNext()) {
						View view = viewIterator.next();
						SyncTree.ViewRegistration viewRegistration = this.syncTree.new ViewRegistration(view);
						provider.startListening(SyncTree.normalizeQuery(view.getQuery()), viewRegistration.tag, viewRegistration, viewRegistration);
					}
				}
			}

			// Listens are stopped only when the path is uncovered and no error was given. Removing
			// an all-data query stops one untagged listen at the query; otherwise each removed
			// query is stopped with its own tag.
			if(!covered && !removedQueries.isEmpty() && this.error == null) {
				if(removingDefault) {
					provider.stopListening(SyncTree.normalizeQuery(this.query), null);
				} else {
					Iterator<QuerySpec> queries = removedQueries.iterator();

					while(queries.hasNext()) {
						QuerySpec removedQuery = queries.next();
						Tag tag = this.syncTree.tagForQuery(removedQuery);
						provider.stopListening(SyncTree.normalizeQuery(removedQuery), tag);
					}
				}
			}

			Iterator<QuerySpec> queries = removedQueries.iterator();

			while(queries.hasNext()) {
				QuerySpec removedQuery = queries.next();
				// Only non-default queries have their entries removed from both tag maps, and the
				// tag is looked up first.
				if(!removedQuery.loadsAllData()) {
					Tag tag = this.syncTree.tagForQuery(removedQuery);

					this.syncTree.querySpecToTag.remove(removedQuery);
					this.syncTree.tagToQuerySpec.remove(tag);
				}
			}
		}

		return cancelEvents;
	}
}
