package com.dralatro.config;

import android.app.Activity;

/**
 * Keeps the screen that sent the course-file logout (attach) until that request has ended; then
 * the screen is closed (onRequestFinished), as the logout that goes with it does. A screen that
 * goes away first lets go of it (detach / release).
 */
public final class SessionManager {

	private static SessionManager instance;

	private Activity activity;

	private SessionManager() {
	}

	public static synchronized SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public final void attach(Activity activity) {
		this.activity = activity;
	}

	public final void detach() {
		activity = null;
	}

	public final void onRequestFinished() {
		Activity attached = activity;
		activity = null;
		if (attached != null && !attached.isFinishing()) {
			attached.finish();
		}
	}

	/**
	 * Lets go of the screen and of this manager; the next getInstance makes a new one.
	 */
	public final void release() {
		activity = null;
		synchronized (SessionManager.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}
