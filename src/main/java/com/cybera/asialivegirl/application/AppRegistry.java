/*
 * Holds process-wide state in one lazily created instance: the application context, the bound
 * tvService and the list of open BaseActivity screens. Static methods read and change that single
 * instance. SplashActivity stores the service here. Screens can be registered and later finished
 * together.
 */
package com.cybera.asialivegirl.application;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cybera.asialivegirl.activity.BaseActivity;
import com.cybera.asialivegirl.service.tvService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps various static objects that need to be globally available.
 */
public class AppRegistry {

	private Context appContext;
	private tvService service;
	private final List<BaseActivity> activities = new ArrayList<BaseActivity>();

	private AppRegistry() {

	}

	public static AppRegistry getInstance() {
		// The holder class is initialized on first access, and the JVM makes that initialization
		// happen exactly once.
		return SingletonHolder.INSTANCE;
	}

	// The entry point for initialization.
	public static void init(Context context) {
		getInstance().attachAppContext(context);
	}

	private static class SingletonHolder {
		@SuppressLint("StaticFieldLeak")   // We keep the app context only
		private static AppRegistry INSTANCE = new AppRegistry();
	}

	private void attachAppContext(Context context) {
		// Only the application context is kept, so no activity stays referenced through this
		// field.
		this.appContext = context.getApplicationContext();
	}

	public static tvService getService() {
		return getInstance().service;
	}

	public static void setService(tvService service) {
		getInstance().service = service;
	}

	public static void registerActivity(BaseActivity activity) {
		getInstance().activities.add(activity);
	}

	public static void unregisterActivity(BaseActivity activity) {
		getInstance().activities.remove(activity);
	}

	public static void finishAllActivities() {
		List<BaseActivity> activities = getInstance().activities;
		int size = activities.size();
		// Walks from the end so that each removal does not shift entries still to be visited. With
		// three entries, i runs 2, 1, 0.
		for (int i = size - 1; i >= 0; i--) {
			BaseActivity activity = activities.get(i);
			activities.remove(activity);
			// Skips finish for screens already finishing.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
