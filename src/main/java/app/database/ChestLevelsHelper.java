/*
 * Loads a levels workout database in the same copy-once-then-open way as the calendar helper,
 * using the asset "db_chest_calender_levels". It keeps its own static connection, separate from
 * the calendar helper's. The database holds three parallel sets of tables: day tables tbl_days,
 * tbl_days2 and tbl_days3, and detail tables tbl_exercisedetail, tbl_exercisedetail2 and
 * tbl_exercisedetail3. Each set has a matching reader and, for days, a status updater. The
 * required order is prepareDatabase, then openLevelsDatabase, then reads and updates, then close.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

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

public class ChestLevelsHelper extends SQLiteOpenHelper {

	/**
	 * Evaluated once when the class loads, so the WorkoutApp instance must already exist.
	 */
	static String packageName = WorkoutApp.getInstance().getPackageName();
	/**
	 * Directory shared by the existence check, the asset copy and the direct open, so all three
	 * refer to the same file.
	 */
	private static String databasePath = WorkoutApp.getInstance().getApplicationInfo().dataDir + "/databases/";
	private final Context context;
	/**
	 * Static, so all instances share one connection; it is assigned only by openLevelsDatabase and
	 * used by every read and update below.
	 */
	public static SQLiteDatabase database;

	public ChestLevelsHelper(Context context) {
		// The name matches the asset file name, and version 1 with empty onCreate and onUpgrade
		// means the helper never creates or alters tables.
		super(context, "db_chest_calender_levels", null, 1);
		this.context = context;
	}

	private boolean databaseExists() {
		File dbFile = new File(databasePath + "db_chest_calender_levels");
		return dbFile.exists();
	}

	/**
	 * Copies the asset byte for byte in 1024-byte blocks, ending when read reports no more data,
	 * and overwrites any file already at the path.
	 */
	private void copyDatabase() throws IOException {
		InputStream myInput = context.getAssets().open("db_chest_calender_levels");
		String outFileName = databasePath + "db_chest_calender_levels";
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
	 * Opens the copied file read-write straight from disk, bypassing the helper, so
	 * prepareDatabase has to run first.
	 */
	public void openLevelsDatabase() {
		database = SQLiteDatabase.openDatabase(databasePath + "db_chest_calender_levels", null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override 
	public void close() {
		// Closes only the static connection, so calling this before openLevelsDatabase has
		// assigned it fails.
		database.close();
	}

	/**
	 * Copies just once: after the first run the file exists and keeps any status changes written
	 * to it.
	 */
	public void prepareDatabase() {
		if (!databaseExists()) {
			// Opening through the helper creates the databases directory and a placeholder file
			// that the following copy replaces.
			this.getReadableDatabase().close();
			try {
				copyDatabase();
			} catch (IOException e) {
				// Any IOException during the copy becomes an Error so startup does not continue
				// against an incomplete file.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Reads every row of tbl_days without a sort order; an empty table yields an empty list
	 * because the loop is guarded by isAfterLast.
	 */
	public List<Day> getDays() {
		List<Day> daysArray = new ArrayList<Day>();
		try {

			Cursor cursor_day = database.query("tbl_days",
					new String[] { "day_id", "day_flag", "day_name", "day_status_flag", "day_comment" }, null, null, null, null, null);

			// Placing the cursor first and testing isAfterLast lets the do-while run only when at
			// least one row exists.
			cursor_day.moveToFirst();
			if (!cursor_day.isAfterLast()) {
				do {
					Day day = new Day();
					day.setId(cursor_day.getInt(0));

					// Stored integers become booleans by testing for a value above zero: 1 gives
					// true, 0 or a negative value gives false.
					day.setFlag(cursor_day.getInt(1) > 0);

					day.setName(cursor_day.getString(2));
					day.setStatus(cursor_day.getInt(3) > 0);
					day.setComment(cursor_day.getString(4));
					daysArray.add(day);
				} while (cursor_day.moveToNext());
			}
			cursor_day.close();
		} catch (SQLException e) {
			Log.e("DB Error", e.toString());
			e.printStackTrace();
		}
		return daysArray;
	}

	/**
	 * Same column layout and mapping as getDays, reading tbl_days2 instead.
	 */
	public List<Day> getDays2() {
		List<Day> daysArray2 = new ArrayList<Day>();
		try {

			Cursor cursor_day2 = database.query("tbl_days2",
					new String[] { "day_id", "day_flag", "day_name", "day_status_flag", "day_comment" }, null, null, null, null, null);

			cursor_day2.moveToFirst();
			if (!cursor_day2.isAfterLast()) {
				do {
					Day day2 = new Day();
					day2.setId(cursor_day2.getInt(0));
					day2.setFlag(cursor_day2.getInt(1) > 0);
					day2.setName(cursor_day2.getString(2));
					day2.setStatus(cursor_day2.getInt(3) > 0);
					day2.setComment(cursor_day2.getString(4));
					daysArray2.add(day2);
				} while (cursor_day2.moveToNext());
			}
			cursor_day2.close();
		} catch (SQLException e) {
			Log.e("DB Error", e.toString());
			e.printStackTrace();
		}
		return daysArray2;
	}

	/**
	 * Same column layout and mapping as getDays, reading tbl_days3 instead.
	 */
	public List<Day> getDays3() {
		List<Day> daysArray3 = new ArrayList<Day>();
		try {

			Cursor cursor_day3 = database.query("tbl_days3",
					new String[] { "day_id", "day_flag", "day_name", "day_status_flag", "day_comment" }, null, null, null, null, null);

			cursor_day3.moveToFirst();
			if (!cursor_day3.isAfterLast()) {
				do {
					Day day3 = new Day();
					day3.setId(cursor_day3.getInt(0));
					day3.setFlag(cursor_day3.getInt(1) > 0);
					day3.setName(cursor_day3.getString(2));
					day3.setStatus(cursor_day3.getInt(3) > 0);
					day3.setComment(cursor_day3.getString(4));
					daysArray3.add(day3);
				} while (cursor_day3.moveToNext());
			}
			cursor_day3.close();
		} catch (SQLException e) {
			Log.e("DB Error", e.toString());
			e.printStackTrace();
		}
		return daysArray3;
	}

	/**
	 * Reads tbl_exercisedetail rows for one day; an unknown day id gives an empty list.
	 */
	public List<ExerciseDetail> getExerciseDetails(int dayId) {
		List<ExerciseDetail> exercisesDetail = new ArrayList<ExerciseDetail>();
		try {
			Cursor cursor_exercise_detail = database.query("tbl_exercisedetail",
					new String[] { "exercise_day_id", "exercise_id", "exercise_count",
							"exercise_time", "exercise_name", "exercise_typeflag" }, "exercise_day_id = " + dayId, null, null, null, null,
					null);
			// The selection is built by appending the int id, for example dayId 7 gives
			// "exercise_day_id = 7".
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
					exercisesDetail.add(exerciseDetail);
				} while (cursor_exercise_detail.moveToNext());
			}
			cursor_exercise_detail.close();
		} catch (SQLException e) {
			Log.e("DB ERROR", e.toString());
			e.printStackTrace();
		}
		return exercisesDetail;
	}

	/**
	 * Same query and field mapping as getExerciseDetails, against tbl_exercisedetail2; the day id
	 * should come from tbl_days2 to match this set.
	 */
	public List<ExerciseDetail> getExerciseDetails2(int dayId) {
		List<ExerciseDetail> exercisesDetail2 = new ArrayList<ExerciseDetail>();
		try {
			Cursor cursor_exercise_detail2 = database.query("tbl_exercisedetail2",
					new String[] { "exercise_day_id", "exercise_id", "exercise_count",
							"exercise_time", "exercise_name", "exercise_typeflag" }, "exercise_day_id = " + dayId, null, null, null, null,
					null);
			cursor_exercise_detail2.moveToFirst();
			if (!cursor_exercise_detail2.isAfterLast()) {
				do {
					ExerciseDetail exerciseDetail2 = new ExerciseDetail();

					exerciseDetail2.setDayId(cursor_exercise_detail2.getInt(0));
					exerciseDetail2.setExerciseId(cursor_exercise_detail2.getInt(1));
					exerciseDetail2.setCount(cursor_exercise_detail2.getInt(2));
					exerciseDetail2.setTime(cursor_exercise_detail2
							.getInt(3));
					exerciseDetail2.setName(
							cursor_exercise_detail2.getString(4));
					exerciseDetail2.setTypeFlag(cursor_exercise_detail2.getInt(5) > 0);
					exercisesDetail2.add(exerciseDetail2);
				} while (cursor_exercise_detail2.moveToNext());
			}
			cursor_exercise_detail2.close();
		} catch (SQLException e) {
			Log.e("DB ERROR", e.toString());
			e.printStackTrace();
		}
		return exercisesDetail2;
	}

	/**
	 * Same query and field mapping as getExerciseDetails, against tbl_exercisedetail3, paired with
	 * the tbl_days3 rows.
	 */
	public List<ExerciseDetail> getExerciseDetails3(int dayId) {
		List<ExerciseDetail> exercisesDetail3 = new ArrayList<ExerciseDetail>();
		try {
			Cursor cursor_exercise_detail3 = database.query("tbl_exercisedetail3",
					new String[] { "exercise_day_id", "exercise_id", "exercise_count",
							"exercise_time", "exercise_name", "exercise_typeflag" }, "exercise_day_id = " + dayId, null, null, null, null,
					null);
			cursor_exercise_detail3.moveToFirst();
			if (!cursor_exercise_detail3.isAfterLast()) {
				do {
					ExerciseDetail exerciseDetail3 = new ExerciseDetail();

					exerciseDetail3.setDayId(cursor_exercise_detail3.getInt(0));
					exerciseDetail3.setExerciseId(cursor_exercise_detail3.getInt(1));
					exerciseDetail3.setCount(
							cursor_exercise_detail3.getInt(2));
					exerciseDetail3.setTime(cursor_exercise_detail3
							.getInt(3));
					exerciseDetail3.setName(
							cursor_exercise_detail3.getString(4));
					exerciseDetail3.setTypeFlag(cursor_exercise_detail3.getInt(5) > 0);
					exercisesDetail3.add(exerciseDetail3);
				} while (cursor_exercise_detail3.moveToNext());
			}
			cursor_exercise_detail3.close();
		} catch (SQLException e) {
			Log.e("DB ERROR", e.toString());
			e.printStackTrace();
		}
		return exercisesDetail3;
	}


	/**
	 * Writes the status integer into tbl_days using a bound id and returns true only if a row was
	 * updated.
	 */
	public boolean updateDayStatus(int status, int id) {
		ContentValues values = new ContentValues();
		values.put("day_status_flag", status);
		String strFilter = "day_id=?";
		String[] args = new String[] { String.valueOf(id) };
		return database.update("tbl_days", values, strFilter, args) > 0;
	}

	/**
	 * Same update as updateDayStatus but on tbl_days2, so marking a day here leaves the other two
	 * day tables unchanged.
	 */
	public boolean updateDayStatus2(int status, int id) {

		ContentValues values2 = new ContentValues();
		values2.put("day_status_flag", status);
		String strFilter2 = "day_id=?";
		String[] args2 = new String[] { String.valueOf(id) };
		return database.update("tbl_days2", values2, strFilter2, args2) > 0;

	}

	/**
	 * Same update on tbl_days3; for example status 1 with id 5 sets day 5's day_status_flag to 1,
	 * which getDays3 then reads back as true.
	 */
	public boolean updateDayStatus3(int status, int id) {
		ContentValues values3 = new ContentValues();
		values3.put("day_status_flag", status);
		String strFilter3 = "day_id=?";
		String[] args3 = new String[] { String.valueOf(id) };
		return database.update("tbl_days3", values3, strFilter3, args3) > 0;
	}
}
