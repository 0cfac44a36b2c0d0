/*
 * Sets up a workout calendar database and reads it through one static connection. On first run the
 * database is copied from the bundled asset "db_chest_calender", then opened read-write at a fixed
 * path. It then reads days, exercises, tips and per-day exercise details into model objects, and
 * writes a day's status back. Callers must run prepareDatabase, then openDatabase, before any
 * query or update, because every query and update uses the static database field.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.workout.model.Exercise;
import app.workout.model.Day;
import app.workout.model.ExerciseDetail;

import com.days30.home.WorkoutApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ChestCalendarHelper extends SQLiteOpenHelper {
	/**
	 * Read from the application singleton when the class loads, so WorkoutApp must be initialised
	 * before this class is first used.
	 */
	static String packageName = WorkoutApp.getInstance().getPackageName();
	/**
	 * The app's private data directory plus "/databases/"; the existence check, the copy and the
	 * open all build the file path from this.
	 */
	private static String databasePath = WorkoutApp.getInstance().getApplicationInfo().dataDir + "/databases/";
	private final Context context;
	/**
	 * Shared by every instance of this class and set only by openDatabase, so each query and
	 * update works on whichever connection was opened last.
	 */
	public static SQLiteDatabase database;

	public ChestCalendarHelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade, so the helper never builds or migrates
		// tables itself; the schema comes only from the asset.
		super(context, "db_chest_calender", null, 1);
		this.context = context;
	}

	private boolean databaseExists() {
		File dbFile = new File(databasePath + "db_chest_calender");
		return dbFile.exists();
	}

	/**
	 * Streams the asset in 1024-byte chunks until read returns 0 or -1, replacing any file already
	 * at the target path.
	 */
	private void copyDatabase() throws IOException {
		InputStream myInput = context.getAssets().open("db_chest_calender");
		String outFileName = databasePath + "db_chest_calender";
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myOutput.close();
		myOutput.flush();
		myInput.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The database is copied from the assets, nothing to create here
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Opens the file directly rather than through the helper, so it must follow prepareDatabase or
	 * the file may not hold the asset's tables.
	 */
	public void openDatabase() {
		database = SQLiteDatabase.openDatabase(databasePath + "db_chest_calender", null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public void close() {
		// Closes the static connection from openDatabase, not a connection obtained through
		// getReadableDatabase.
		database.close();
	}

	/**
	 * Copies only when the file is missing, so status updates written on earlier runs survive
	 * later launches.
	 */
	public void prepareDatabase() {
		if (!databaseExists()) {
			// Opening and closing through the helper creates the databases directory and an empty
			// file, which the copy then overwrites.
			this.getReadableDatabase().close();
			try {
				copyDatabase();
			} catch (IOException e) {
				// A failed copy is turned into an Error, which halts the caller instead of leaving
				// an empty database in use.
				throw new Error("Error copying database");
			}
		}
	}

	public List<Day> getDays() {
		List<Day> days = new ArrayList<Day>();
		try {

			Cursor cursor_day = database.query("tbl_days",
					new String[] { "day_id", "day_flag", "day_name", "day_status_flag", "day_comment" }, null,
					null, null, null, null);

			// On an empty table, moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			cursor_day.moveToFirst();
			if (!cursor_day.isAfterLast()) {
				do {
					Day day = new Day();
					day.setId(cursor_day.getInt(0));
					// Any value above zero maps to true, for example 1 gives true and 0 gives
					// false.
					day.setFlag(cursor_day.getInt(1) > 0);
					day.setName(cursor_day.getString(2));
					day.setStatus(cursor_day.getInt(3) > 0);
					day.setComment(cursor_day.getString(4));
					days.add(day);
				} while (cursor_day.moveToNext());
			}
			cursor_day.close();
		} catch (SQLException e) {
			Log.e("DB Error", e.toString());
			e.printStackTrace();
		}
		return days;
	}

	public List<Exercise> getExercises() {
		List<Exercise> exercises = new ArrayList<Exercise>();
		try {

			Cursor cursor_exercises = database.query("tbl_exercises",
					new String[] { "exercise_id", "exercise_name", "exercise_image_name" }, null, null, null,
					null, null);

			cursor_exercises.moveToFirst();
			if (!cursor_exercises.isAfterLast()) {
				do {
					Exercise exercise = new Exercise();
					exercise.setId(cursor_exercises.getInt(0));
					exercise.setName(cursor_exercises.getString(1));
					exercise.setImageName(cursor_exercises.getString(2));
					exercises.add(exercise);
				} while (cursor_exercises.moveToNext());
			}

			cursor_exercises.close();
		} catch (SQLException e) {
			Log.e("DB Error", e.toString());
			e.printStackTrace();
		}
		return exercises;
	}

	/**
	 * Collects only the tip text column, in whatever order the query returns, since no ordering is
	 * given.
	 */
	public ArrayList<String> getTips() {
		ArrayList<String> tips = new ArrayList<String>();
		try {
			Cursor cursor = database.query("tbl_tips", new String[] { "tip_id", "tip_content" }, null,
					null, null, null, null, null);
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				do {
					tips.add(cursor.getString(1));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLException e) {
			Log.e("DB ERROR", e.toString());
			e.printStackTrace();
		}
		return tips;
	}

	/**
	 * The int day id is joined into the selection, for example dayId 4 gives "exercise_day_id =
	 * 4", so only that day's rows are read.
	 */
	public List<ExerciseDetail> getExerciseDetails(int dayId) {
		List<ExerciseDetail> exerciseDetails = new ArrayList<ExerciseDetail>();
		try {
			Cursor cursor_exercise_detail = database.query("tbl_exercisedetail",
					new String[] { "exercise_day_id", "exercise_id", "exercise_count",
							"exercise_time", "exercise_name", "exercise_typeflag" }, "exercise_day_id = " + dayId, null, null, null, null,
					null);
			cursor_exercise_detail.moveToFirst();
			if (!cursor_exercise_detail.isAfterLast()) {
				do {
					ExerciseDetail exerciseDetail = new ExerciseDetail();

					exerciseDetail.setDayId(cursor_exercise_detail.getInt(0));
					exerciseDetail.setExerciseId(cursor_exercise_detail.getInt(1));
					exerciseDetail.setCount(
							cursor_exercise_detail.getInt(2));
					exerciseDetail.setTime(cursor_exercise_detail
							.getInt(3));
					exerciseDetail.setName(
							cursor_exercise_detail.getString(4));
					exerciseDetail.setTypeFlag(cursor_exercise_detail.getInt(5) > 0);
					exerciseDetails.add(exerciseDetail);
				} while (cursor_exercise_detail.moveToNext());
			}
			cursor_exercise_detail.close();
		} catch (SQLException e) {
			Log.e("DB ERROR", e.toString());
			e.printStackTrace();
		}
		return exerciseDetails;
	}

	/**
	 * Try-with-resources closes the cursor. When no row matches, getString fails on the empty
	 * cursor, and that or any other exception returns the fixed name "a".
	 */
	public String getExerciseImageName(int id) {
		try (Cursor cursor = database.query("tbl_exercises", new String[] { "exercise_image_name" },
					"exercise_id = " + id, null, null, null, null, null)) {
			cursor.moveToFirst();
			return cursor.getString(0);
		} catch (Exception e) {
			return "a";
		}
	}


	/**
	 * The id is passed as a bound argument. The result is true when at least one row was changed,
	 * and false for an id that matches nothing.
	 */
	public boolean updateDayStatus(int status, int id) {
		ContentValues values = new ContentValues();
		values.put("day_status_flag", status);
		String strFilter = "day_id=?";
		String[] args = new String[] { String.valueOf(id) };
		return database.update("tbl_days", values, strFilter, args) > 0;
	}
};
