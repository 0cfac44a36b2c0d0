/*
 * Application that stores itself in a static field reached through getInstance, then prepares and
 * opens both chest databases; getInstance returns null until onCreate has run.
 */
package com.days30.home;

import android.app.Application;

import app.database.ChestCalendarHelper;
import app.database.ChestLevelsHelper;

public class WorkoutApp extends Application {
	private static WorkoutApp instance;

	public static WorkoutApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the helpers are loaded: they read it when their classes load.
		instance = this;
		ChestCalendarHelper calendarHelper = new ChestCalendarHelper(this);
		// Preparing comes before opening, since a missing file is copied again from the bundled
		// database.
		calendarHelper.prepareDatabase();
		calendarHelper.openDatabase();
		ChestLevelsHelper levelsHelper = new ChestLevelsHelper(this);
		levelsHelper.prepareDatabase();
		levelsHelper.openLevelsDatabase();
	}
}
