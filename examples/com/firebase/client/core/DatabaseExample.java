/*
 * Runs one repo through a scripted sequence and prints what its listeners and callbacks receive;
 * nothing is asserted. The repo uses Android's event target, a run loop and SQLite persistence.
 * Every step hands its repo call to the run loop with scheduleNow and then calls settle, so each
 * step's output appears before the next step's heading. The context, repo and both listener
 * registrations are shared across steps, so step order matters. The final step builds a second
 * context with the same RepoInfo and database name to read back what the first context stored.
 */
package com.firebase.client.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.MutableData;
import com.firebase.client.Transaction;
import com.firebase.client.ValueEventListener;
import com.firebase.client.android.AndroidEventTarget;
import com.firebase.client.android.SqlPersistenceStorageEngine;
import com.firebase.client.core.persistence.DefaultPersistenceManager;
import com.firebase.client.core.persistence.LRUCachePolicy;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.utilities.DefaultRunLoop;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README example: a context on Android's event target (under Robolectric) and the library's
 * run loop, with writes persisted in SQLite; one repo driven through listens, writes, transactions,
 * interrupt and resume.
 * Run: mvn -q test -Dtest=DatabaseExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseExample {

	/**
	 * Builds a new context on each call. The run loop's handleException prints the stack trace, so
	 * a failure on the loop still shows in the output. Persistence is attached after construction:
	 * SQLite storage named "example" with an LRU cache policy of 1 << 20, which is 1,048,576. The
	 * restart step depends on a second call with the same name reaching the stored writes.
	 */
	static Context newContext() {
		Context context = new Context(new AndroidEventTarget(), new DefaultRunLoop() {
			public void handleException(Throwable e) {
				e.printStackTrace();
			}
		});
		context.persistenceManager = new DefaultPersistenceManager(context,
				new SqlPersistenceStorageEngine(RuntimeEnvironment.getApplication(), context, "example"), new LRUCachePolicy(1 << 20));
		return context;
	}

	/** Lets the run loop and the main looper (where events are raised) finish their work. */
	static void settle(Context context) throws InterruptedException {
		// Six rounds are used because a callback run on the main looper can schedule more run loop
		// work for the next round. Each round queues a marker task on the run loop, waits up to 5
		// seconds for it, then drains the main looper. The await result is not checked, so a
		// timeout moves on to the next round.
		for(int i = 0; i < 6; i++) {
			CountDownLatch done = new CountDownLatch(1);
			context.runLoop.scheduleNow(done::countDown);
			done.await(5, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The listener is only created here. Nothing is heard until the registration is passed to
	 * addEventCallback on the run loop.
	 */
	static ValueEventRegistration printer(Repo repo, String path) {
		return new ValueEventRegistration(repo, new ValueEventListener() {
			public void onDataChange(DataSnapshot snapshot) {
				System.out.println("  " + path + " = " + snapshot.getValue());
			}

			public void onCancelled(FirebaseError error) {
				System.out.println("  " + path + " cancelled: " + error.getMessage());
			}
		}, QuerySpec.defaultQueryAtPath(new Path(path)));
	}

	/**
	 * The handler increments a counter, treating a missing value as 0: an empty path commits 1,
	 * and a stored 4 becomes 5. With abort set, it returns abort before touching the data. The
	 * completion line prints null as the value when there is no snapshot, and adds the error
	 * message only when there is an error.
	 */
	static Transaction.Handler counter(String name, boolean abort) {
		return new Transaction.Handler() {
			public Transaction.Result doTransaction(MutableData data) {
				if(abort) {
					return Transaction.abort();
				}
				// Any existing value must be a Long; a value of another type fails the cast.
				data.setValue(data.getValue() == null ? 1L : (Long) data.getValue() + 1);
				return Transaction.success(data);
			}

			public void onComplete(FirebaseError error, boolean committed, DataSnapshot snapshot) {
				System.out.println("  " + name + ": committed=" + committed + " value=" + (snapshot == null ? null : snapshot.getValue())
						+ (error == null ? "" : " error=" + error.getMessage()));
			}
		};
	}

	@Test
	public void run() throws Exception {
		RepoInfo info = new RepoInfo();
		info.host = "example.firebaseio.local";
		info.namespace = "example";
		Context context = newContext();
		Repo repo = RepoManager.getRepo(context, info);

		System.out.println("Listen at .info/connected, resume:");
		ValueEventRegistration connected = printer(repo, ".info/connected");
		// The .info listener is registered before resume so that it can report the change in
		// connection state that resume causes.
		repo.scheduleNow(() -> repo.addEventCallback(connected));
		RepoManager.resume(context);
		settle(context);

		System.out.println("Listen at /a, set /a:");
		ValueEventRegistration a = printer(repo, "/a");
		repo.scheduleNow(() -> repo.addEventCallback(a));
		settle(context);
		repo.scheduleNow(() -> repo.setValue(new Path("/a"), "hello", (error, ref) -> System.out.println("  set " + ref.getPath() + " complete, error=" + error)));
		settle(context);
		// The server's listens are read directly from the test thread, both before and after the
		// removal, so the two printouts show the /a listen going away.
		System.out.println("Remove the /a listener, server listens left: " + repo.connection.serverListens.values());
		repo.scheduleNow(() -> repo.removeEventCallback(a));
		settle(context);
		System.out.println("  server listens now: " + repo.connection.serverListens.values());

		System.out.println("Transactions at /count:");
		repo.scheduleNow(() -> repo.startTransaction(new Path("/count"), counter("increment", false)));
		settle(context);
		repo.scheduleNow(() -> repo.startTransaction(new Path("/count"), counter("aborted", true)));
		settle(context);
		// The transaction and the set run in the same task, so the set lands before the
		// transaction completes. RepoTest expects such a transaction to end with OVERRIDDEN_BY_SET
		// rather than commit.
		repo.scheduleNow(() -> {
			repo.startTransaction(new Path("/count"), counter("overridden", false));
			repo.setValue(new Path("/count"), 10, null);
		});
		settle(context);

		System.out.println("Interrupt (a .info listener keeps the context up):");
		RepoManager.interrupt(context);
		settle(context);
		System.out.println("  context shut down: " + context.shutdown);
		System.out.println("  set /b while disconnected, remove the .info listener, interrupt again:");
		// These are two separate tasks. The write to /b happens while the repo is disconnected, so
		// it stays in persistence. Removing the .info listener leaves the context idle, so the
		// second interrupt is expected to report shutdown as true.
		repo.scheduleNow(() -> repo.setValue(new Path("/b"), 42, null));
		repo.scheduleNow(() -> repo.removeEventCallback(connected));
		settle(context);
		RepoManager.interrupt(context);
		settle(context);
		System.out.println("  idle now, context shut down: " + context.shutdown);

		System.out.println("A new context restores the write left in persistence:");
		// The new context opens the same "example" database, so loadUserWrites returns the /b
		// write left by the first context. After resume and a listen at /b, the final printout is
		// expected to show that write removed once the server acknowledges it.
		Context restarted = newContext();
		System.out.println("  persisted writes: " + restarted.persistenceManager.loadUserWrites());
		Repo again = RepoManager.getRepo(restarted, info);
		RepoManager.resume(restarted);
		again.scheduleNow(() -> again.addEventCallback(printer(again, "/b")));
		settle(restarted);
		System.out.println("  persisted writes after the ack: " + restarted.persistenceManager.loadUserWrites());
	}
}
