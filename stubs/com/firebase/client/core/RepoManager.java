// Replaces the library class com.firebase.client.core.RepoManager of firebase-client-jvm 2.5.2.
package com.firebase.client.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the repos of each context by name, and interrupts or resumes all repos of a context on
 * its run loop.
 */
public class RepoManager {

	private static final RepoManager instance = new RepoManager();

	final Map<Context, Map<String, Repo>> repos = new HashMap<>();

	public static Repo getRepo(Context context, RepoInfo info) {
		synchronized(instance.repos) {
			Map<String, Repo> byName = instance.repos.get(context);
			if(byName == null) {
				byName = new HashMap<>();
				instance.repos.put(context, byName);
			}
			Repo repo = byName.get(info.toString());
			if(repo == null) {
				repo = new Repo(context);
				byName.put(info.toString(), repo);
			}
			return repo;
		}
	}

	public static void interrupt(Context context) {
		context.runLoop.scheduleNow(new ContextShutdown(instance, context));
	}

	/**
	 * A context that was shut down gets its event target and run loop back first.
	 */
	public static void resume(Context context) {
		if(context.shutdown) {
			context.shutdown = false;
			context.eventTarget.restart();
			context.runLoop.restart();
		}
		context.runLoop.scheduleNow(new ContextResume(instance, context));
	}
}
