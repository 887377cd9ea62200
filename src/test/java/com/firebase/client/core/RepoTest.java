/*
 * Tests Repo behaviour through RepoManager, with every context on Android's event target and a
 * TestRunLoop that records failures and shutdown. The context method remembers each context it
 * creates so that run can settle all of them together. The repo method uses the host string as the
 * namespace too. Work is scheduled on the repo's run loop, then run cycles over every context and
 * the main looper, rethrowing any exception a run loop caught so that it fails the test. Listeners
 * record values into lists, transaction handlers record [code, committed, value], and
 * serverListens copies the in-process server's listen keys to check which listens and unlistens
 * were sent.
 */
package com.firebase.client.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.MutableData;
import com.firebase.client.Transaction;
import com.firebase.client.ValueEventListener;
import com.firebase.client.android.AndroidEventTarget;
import com.firebase.client.android.SqlPersistenceStorageEngine;
import com.firebase.client.core.persistence.DefaultPersistenceManager;
import com.firebase.client.core.persistence.LRUCachePolicy;
import com.firebase.client.core.persistence.TrackedQuery;
import com.firebase.client.core.view.QueryParams;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.utilities.DefaultRunLoop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives repos through RepoManager, on Android's event target and the library's run loop, and
 * watches what reaches the listeners and the in-process server.
 */
@RunWith(RobolectricTestRunner.class)
public class RepoTest {

	static class TestRunLoop extends DefaultRunLoop {
		/**
		 * Keeps only the latest throwable caught on this loop; run rethrows it after that
		 * context's marker task completes.
		 */
		Throwable failure;
		boolean stopped;

		public void handleException(Throwable e) {
			this.failure = e;
		}

		public void shutdown() {
			// Shutdown is recorded and then passed to the parent class, so the loop still stops;
			// the interrupt test reads this flag.
			this.stopped = true;
			super.shutdown();
		}
	}

	/**
	 * Holds every context of the current test in creation order; run settles all of them each
	 * round.
	 */
	private final List<Context> contexts = new ArrayList<>();
	/**
	 * Holds the storage of the context most recently created with a database; each later one
	 * replaces it. The inactive-query test reads tracked queries from it.
	 */
	private SqlPersistenceStorageEngine storage;

	private Context context(String database) {
		Context context = new Context(new AndroidEventTarget(), new TestRunLoop());
		// A null database name leaves the context without a persistence manager. Reusing a name in
		// a later call reaches the writes stored under it, which the persisted-write test depends
		// on.
		if(database != null) {
			this.storage = new SqlPersistenceStorageEngine(RuntimeEnvironment.getApplication(), context, database);
			context.persistenceManager = new DefaultPersistenceManager(context, this.storage, new LRUCachePolicy(1 << 20));
		}
		this.contexts.add(context);
		return context;
	}

	private static Repo repo(Context context, String host) {
		RepoInfo info = new RepoInfo();
		info.host = host;
		// The host doubles as the namespace. Two different hosts give two repos in one context, as
		// in the resume test with "first" and "second".
		info.namespace = host;
		return RepoManager.getRepo(context, info);
	}

	/** Runs the given work on the run loop, then lets every context's run loop and events settle. */
	private void run(Repo repo, Runnable work) throws Throwable {
		if(work != null) {
			repo.scheduleNow(work);
		}
		for(int round = 0; round < 6; round++) {
			for(Context context : this.contexts) {
				CountDownLatch done = new CountDownLatch(1);
				context.runLoop.scheduleNow(done::countDown);
				// The latch result is asserted, so a run loop that takes more than 5 seconds to
				// reach the marker fails the test instead of moving on.
				assertTrue(done.await(5, TimeUnit.SECONDS));
				if(((TestRunLoop) context.runLoop).failure != null) {
					throw ((TestRunLoop) context.runLoop).failure;
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static ValueEventRegistration listener(Repo repo, QuerySpec query, final List<Object> values) {
		return new ValueEventRegistration(repo, recorder(values), query);
	}

	private static ValueEventListener recorder(final List<Object> values) {
		return new ValueEventListener() {
			public void onDataChange(DataSnapshot snapshot) {
				values.add(snapshot.getValue());
			}

			public void onCancelled(FirebaseError error) {
				values.add(error);
			}
		};
	}

	private static QuerySpec at(String path) {
		return QuerySpec.defaultQueryAtPath(new Path(path));
	}

	private static QuerySpec firstAt(String path) {
		// limitToFirst(1) gives the query non-default params, so its listen key carries wire
		// protocol params rather than null.
		return new QuerySpec(new Path(path), QueryParams.DEFAULT_PARAMS.limitToFirst(1));
	}

	/** The listens the in-process server holds, as [path, query params]. */
	private static HashSet<List<Object>> serverListens(Repo repo) {
		// The key set is copied into a new HashSet, so the result does not change when the
		// server's listens change afterwards.
		return new HashSet<>(repo.connection.serverListens.keySet());
	}

	private static List<Object> listen(String path, QuerySpec query) {
		// Builds an expected server key in the same [path, params] shape: null params for a
		// default query, otherwise the query's wire protocol params.
		return Arrays.asList(path, query == null ? null : query.getParams().getWireProtocolParams());
	}

	/** Records each completion as [error code or null, committed, value]. */
	private static Transaction.Handler transaction(final boolean abort, final List<Object> results) {
		return new Transaction.Handler() {
			public Transaction.Result doTransaction(MutableData data) {
				// The handler increments even when it then aborts. An empty path gives 1, and an
				// abort leaves the stored value as it was, so the completion still reports 1.
				data.setValue(data.getValue() == null ? 1L : (Long) data.getValue() + 1);
				return abort ? Transaction.abort() : Transaction.success(data);
			}

			public void onComplete(FirebaseError error, boolean committed, DataSnapshot snapshot) {
				results.add(Arrays.asList(error == null ? null : error.getCode(), committed, snapshot == null ? null : snapshot.getValue()));
			}
		};
	}

	@Test
	public void interruptShutsDownAnIdleContextAndFailsPendingTransactions() throws Throwable {
		// The idle context's repo has no listeners. The busy context has a .info listener and a
		// transaction that is still pending, since it was never resumed. Interrupt is expected to
		// shut down only the idle context, failing the pending transaction with DISCONNECTED, not
		// committed, and a null value.
		Context idle = this.context(null);
		repo(idle, "idle");
		Context busy = this.context(null);
		final Repo busyRepo = repo(busy, "busy");
		List<Object> results = new ArrayList<>();
		this.run(busyRepo, () -> {
			busyRepo.addEventCallback(listener(busyRepo, at(".info/connected"), new ArrayList<>()));
			busyRepo.startTransaction(new Path("/t"), transaction(false, results));
		});
		RepoManager.interrupt(idle);
		RepoManager.interrupt(busy);
		this.run(busyRepo, null);
		assertTrue(idle.shutdown);
		assertTrue(((TestRunLoop) idle.runLoop).stopped);
		assertFalse(busy.shutdown);
		assertFalse(((TestRunLoop) busy.runLoop).stopped);
		assertEquals(Collections.singletonList(Arrays.asList(FirebaseError.DISCONNECTED, false, null)), results);
		assertTrue(busyRepo.serverSyncTree.isEmpty());
	}

	@Test
	public void resumeReconnectsEveryRepoOfTheContext() throws Throwable {
		Context context = this.context(null);
		Repo first = repo(context, "first");
		Repo second = repo(context, "second");
		RepoManager.resume(context);
		this.run(first, null);
		assertEquals(PersistentConnection.ConnectionState.Connected, first.connection.connectionState);
		assertEquals(PersistentConnection.ConnectionState.Connected, second.connection.connectionState);
	}

	@Test
	public void listenerGetsTheSetDataAndItsRemovalSendsUnlisten() throws Throwable {
		final Repo repo = repo(this.context(null), "listen");
		RepoManager.resume(repo.context);
		List<Object> values = new ArrayList<>();
		final ValueEventRegistration registration = listener(repo, at("/a"), values);
		this.run(repo, () -> repo.addEventCallback(registration));
		// The listener at /a records null, then "x": first the empty answer to its listen, then
		// the set. Adding a listen at /b adds only null to its own list. Removing the /a
		// registration leaves only the /b listen on the server.
		this.run(repo, () -> repo.setValue(new Path("/a"), "x", null));
		// A listen answered at another path leaves this listener's value alone.
		List<Object> other = new ArrayList<>();
		this.run(repo, () -> repo.addEventCallback(listener(repo, at("/b"), other)));
		assertEquals(Arrays.asList(null, "x"), values);
		assertEquals(Collections.singletonList(null), other);
		assertEquals(new HashSet<>(Arrays.asList(listen("/a", null), listen("/b", null))), serverListens(repo));
		this.run(repo, () -> repo.removeEventCallback(registration));
		assertEquals(Collections.singleton(listen("/b", null)), serverListens(repo));
	}

	@Test
	public void filteredQueryWithPersistenceHearsItsFirstChildAndUnlistenSendsItsParamsAndTag() throws Throwable {
		final Repo repo = repo(this.context("filtered"), "filtered");
		RepoManager.resume(repo.context);
		List<Object> values = new ArrayList<>();
		final ValueEventRegistration registration = listener(repo, firstAt("/a"), values);
		this.run(repo, () -> repo.addEventCallback(registration));
		// Under limitToFirst(1), "al" comes ahead of "bo" in key order, so only {al=3} is heard,
		// with the number returned as a Long. Removing the registration unlistens with the query's
		// params and empties the sync tree.
		this.run(repo, () -> repo.setValue(new Path("/a"), Map.of("bo", 7, "al", 3), null));
		assertEquals(Arrays.asList(null, Map.of("al", 3L)), values);
		assertEquals(Collections.singleton(listen("/a", firstAt("/a"))), serverListens(repo));
		this.run(repo, () -> repo.removeEventCallback(registration));
		assertTrue(serverListens(repo).isEmpty());
		assertTrue(repo.serverSyncTree.isEmpty());
	}

	@Test
	public void filteredQueriesRemovedBeforeTheirListenIsAnsweredRaiseNothing() throws Throwable {
		final Repo repo = repo(this.context(null), "unanswered");
		RepoManager.resume(repo.context);
		List<Object> last = new ArrayList<>();
		final ValueEventRegistration first = listener(repo, firstAt("/a"), new ArrayList<>());
		// The filtered query is added and removed in one task, before its listen can be answered.
		this.run(repo, () -> {
			repo.addEventCallback(first);
			repo.removeEventCallback(first);
		});
		// The sync point stays for the second query, but the first one's view is gone.
		this.run(repo, () -> {
			repo.addEventCallback(first);
			repo.addEventCallback(listener(repo, new QuerySpec(new Path("/a"), QueryParams.DEFAULT_PARAMS.limitToLast(1)), last));
			repo.removeEventCallback(first);
		});
		// Only the limitToLast(1) listener hears anything: null, then {bo=7}, the last child by
		// key. The removed limitToFirst view raises nothing.
		this.run(repo, () -> repo.setValue(new Path("/a"), Map.of("bo", 7, "al", 3), null));
		assertEquals(Arrays.asList(null, Map.of("bo", 7L)), last);
	}

	@Test
	public void removingAListenerFromEveryQueryAtItsPathMarksEachInactiveInPersistence() throws Throwable {
		final Repo repo = repo(this.context("inactive"), "inactive");
		RepoManager.resume(repo.context);
		// The same listener object goes into two registrations at /a, one filtered and one
		// default.
		final ValueEventListener listener = recorder(new ArrayList<>());
		this.run(repo, () -> {
			repo.addEventCallback(new ValueEventRegistration(repo, listener, firstAt("/a")));
			repo.addEventCallback(new ValueEventRegistration(repo, listener, at("/a")));
		});
		// A registration on the default query removes the same listener from the filtered one too.
		this.run(repo, () -> repo.removeEventCallback(new ValueEventRegistration(repo, listener, at("/a"))));
		assertTrue(repo.serverSyncTree.isEmpty());
		// Every tracked query in storage is expected to be marked inactive once the sync tree is
		// empty.
		for(TrackedQuery tracked : this.storage.loadTrackedQueries()) {
			assertFalse(tracked.toString(), tracked.active);
		}
	}

	@Test
	public void infoConnectedFollowsResumeAndInterrupt() throws Throwable {
		final Repo repo = repo(this.context(null), "info");
		List<Object> values = new ArrayList<>();
		// The listener is added before resume and hears nothing until then. It records true after
		// resume and false after interrupt, and nothing else.
		this.run(repo, () -> repo.addEventCallback(listener(repo, at(".info/connected"), values)));
		RepoManager.resume(repo.context);
		this.run(repo, null);
		RepoManager.interrupt(repo.context);
		this.run(repo, null);
		assertEquals(Arrays.asList(true, false), values);
	}

	@Test
	public void removingTheDefaultListenRestartsTheFilteredOneBelowAndDropsTags() throws Throwable {
		final Repo repo = repo(this.context(null), "restart");
		RepoManager.resume(repo.context);
		final ValueEventRegistration filtered = listener(repo, firstAt("/a/b"), new ArrayList<>());
		final ValueEventRegistration all = listener(repo, at("/a"), new ArrayList<>());
		this.run(repo, () -> repo.addEventCallback(filtered));
		this.run(repo, () -> repo.addEventCallback(all));
		// The default listen at /a covers the filtered query at /a/b, so the server holds only the
		// /a listen.
		assertEquals(Collections.singleton(listen("/a", null)), serverListens(repo));
		this.run(repo, () -> repo.removeEventCallback(all));
		// Removing /a restarts the /a/b listen with its own params. Removing that as well empties
		// both tag maps and the sync tree.
		assertEquals(Collections.singleton(listen("/a/b", firstAt("/a/b"))), serverListens(repo));
		this.run(repo, () -> repo.removeEventCallback(filtered));
		assertTrue(serverListens(repo).isEmpty());
		assertTrue(repo.serverSyncTree.querySpecToTag.isEmpty() && repo.serverSyncTree.tagToQuerySpec.isEmpty());
		assertTrue(repo.serverSyncTree.isEmpty());
	}

	@Test
	public void removingACoveredFilteredQueryStopsNoListenButDropsItsTag() throws Throwable {
		final Repo repo = repo(this.context(null), "covered");
		RepoManager.resume(repo.context);
		final ValueEventRegistration filtered = listener(repo, firstAt("/a/b"), new ArrayList<>());
		// Both queries are added in one task, so the server is only ever expected to hold the /a
		// listen.
		this.run(repo, () -> {
			repo.addEventCallback(listener(repo, at("/a"), new ArrayList<>()));
			repo.addEventCallback(filtered);
		});
		this.run(repo, () -> repo.removeEventCallback(filtered));
		assertEquals(Collections.singleton(listen("/a", null)), serverListens(repo));
		assertTrue(repo.serverSyncTree.querySpecToTag.isEmpty() && repo.serverSyncTree.tagToQuerySpec.isEmpty());
	}

	@Test
	public void setCompletionReachesItsListener() throws Throwable {
		final Repo repo = repo(this.context(null), "completion");
		RepoManager.resume(repo.context);
		final List<Object> completions = new ArrayList<>();
		// The completion receives a null error and a reference whose path prints as "/a/b".
		this.run(repo, () -> repo.setValue(new Path("/a/b"), 1, (error, ref) -> completions.add(Arrays.asList(error, ref.getPath().toString()))));
		assertEquals(Collections.singletonList(Arrays.asList(null, "/a/b")), completions);
	}

	@Test
	public void writeLeftInPersistenceIsResentAndRemovedOnceAcked() throws Throwable {
		final Repo offline = repo(this.context("persisted"), "persisted");
		// This repo is never resumed, so the write to /b stays pending in the "persisted" storage.
		this.run(offline, () -> offline.setValue(new Path("/b"), 42, null));
		final Context restarted = this.context("persisted");
		// A second context opened on the same database name finds exactly that one write. After
		// resume and a listen at /b, the listener receives 42 as a Long and the stored writes are
		// empty, meaning the write was resent and acknowledged.
		assertEquals(1, restarted.persistenceManager.loadUserWrites().size());
		final Repo repo = repo(restarted, "persisted");
		RepoManager.resume(restarted);
		List<Object> values = new ArrayList<>();
		this.run(repo, () -> repo.addEventCallback(listener(repo, at("/b"), values)));
		assertEquals(Collections.singletonList(42L), values);
		assertTrue(restarted.persistenceManager.loadUserWrites().isEmpty());
	}

	@Test
	public void transactionsCommitAbortOrAreOverriddenBySet() throws Throwable {
		final Repo repo = repo(this.context(null), "transactions");
		RepoManager.resume(repo.context);
		final Path path = new Path("/n");
		List<Object> results = new ArrayList<>();
		this.run(repo, () -> repo.startTransaction(path, transaction(false, results)));
		this.run(repo, () -> repo.startTransaction(path, transaction(true, results)));
		// A set aborts the transactions above (/n), at (/n/m) and below (/n/m/k) its path.
		this.run(repo, () -> {
			for(String at : new String[] {"/n", "/n/m", "/n/m/k"}) {
				repo.startTransaction(new Path(at), transaction(false, results));
			}
			repo.setValue(new Path("/n/m"), 7, null);
		});
		List<Object> overridden = Arrays.asList(FirebaseError.OVERRIDDEN_BY_SET, false, null);
		// The results in order are: the first transaction commits 1; the aborting one reports not
		// committed with value 1; then three overridden results, one each for /n, /n/m and /n/m/k.
		assertEquals(Arrays.asList(Arrays.asList(null, true, 1L), Arrays.asList(null, false, 1L), overridden, overridden, overridden), results);
		assertTrue(repo.serverSyncTree.isEmpty());
	}
}
