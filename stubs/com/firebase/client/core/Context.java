// Replaces the library class com.firebase.client.core.Context of firebase-client-jvm 2.5.2.
package com.firebase.client.core;

import com.firebase.client.EventTarget;
import com.firebase.client.Logger;
import com.firebase.client.RunLoop;
import com.firebase.client.core.persistence.NoopPersistenceManager;
import com.firebase.client.core.persistence.PersistenceManager;
import com.firebase.client.utilities.DefaultLogger;
import com.firebase.client.utilities.LogWrapper;

/**
 * The services a context's repos share: the event target that raises events, the run loop that
 * does all repo work, the logger and the persistence manager that keeps user writes.
 */
public class Context {

	volatile boolean shutdown;
	final EventTarget eventTarget;
	final RunLoop runLoop;
	final Logger logger = new DefaultLogger(Logger.Level.WARN, null);
	PersistenceManager persistenceManager = new NoopPersistenceManager();

	public Context(EventTarget eventTarget, RunLoop runLoop) {
		this.eventTarget = eventTarget;
		this.runLoop = runLoop;
	}

	public LogWrapper getLogger(String component) {
		return new LogWrapper(this.logger, component);
	}
}
