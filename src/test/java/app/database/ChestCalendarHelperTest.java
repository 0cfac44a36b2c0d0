/*
 * Robolectric tests that run ChestCalendarHelper against the calendar database WorkoutApp opens at
 * startup. The helper's static database handle and its stored statuses are shared, so tests that
 * depend on a day's status set it first or put it back.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import app.workout.model.Day;
import app.workout.model.Exercise;
import app.workout.model.ExerciseDetail;

import com.days30.home.WorkoutApp;

@RunWith(RobolectricTestRunner.class)
public class ChestCalendarHelperTest {
	private final ChestCalendarHelper helper = new ChestCalendarHelper(WorkoutApp.getInstance());

	@Test
	public void getDaysListsThirtyDays() {
		// Sets day 7 to not done first, since another test may have marked it and the status is
		// stored in the file.
		helper.updateDayStatus(0, 7);
		List<Day> days = helper.getDays();
		assertEquals(30, days.size());
		Day day = days.get(6);
		assertEquals(7, day.getId());
		assertTrue(day.getFlag());
		assertFalse(days.get(0).getFlag());
		assertEquals("Day 7", day.getName());
		assertFalse(day.getStatus());
		assertEquals("Light day: half the reps", day.getComment());
	}

	@Test
	public void getExercisesListsIdNameAndImage() {
		List<Exercise> exercises = helper.getExercises();
		assertEquals(7, exercises.size());
		Exercise plank = exercises.get(5);
		assertEquals(6, plank.getId());
		assertEquals("Plank", plank.getName());
		assertEquals("plank", plank.getImageName());
	}

	@Test
	public void getTipsListsTexts() {
		List<String> tips = helper.getTips();
		assertEquals(4, tips.size());
		assertEquals("Warm up for five minutes before the first set.", tips.get(0));
	}

	@Test
	public void getExerciseDetailsListsTheDaysRowsOnly() {
		List<ExerciseDetail> details = helper.getExerciseDetails(2);
		assertEquals(4, details.size());
		ExerciseDetail pushUps = details.get(0);
		assertEquals(2, pushUps.getDayId());
		assertEquals(1, pushUps.getExerciseId());
		assertEquals(10, pushUps.getCount());
		assertEquals(0, pushUps.getTime());
		assertEquals("Push-ups", pushUps.getName());
		assertFalse(pushUps.getTypeFlag());
		ExerciseDetail plank = details.get(2);
		assertEquals(22, plank.getTime());
		assertTrue(plank.getTypeFlag());
		// Day 31 is past the plan, so it yields an empty list rather than an error.
		assertTrue(helper.getExerciseDetails(31).isEmpty());
	}

	@Test
	public void getExerciseImageNameFallsBackToA() {
		assertEquals("wide_push_ups", helper.getExerciseImageName(2));
		// Id 99 matches no exercise, so the helper returns "a" instead of null.
		assertEquals("a", helper.getExerciseImageName(99));
	}

	@Test
	public void getExerciseImageNameClosesItsCursor() {
		List<Cursor> cursors = new ArrayList<>();
		SQLiteDatabase shared = ChestCalendarHelper.database;
		// Opens a second handle on the same file with a cursor factory that records every cursor,
		// so the test can check that the lookup closes its cursor both on a hit and on a miss.
		ChestCalendarHelper.database = SQLiteDatabase.openDatabase(shared.getPath(), (db, driver, table, query) -> {
			Cursor cursor = new SQLiteCursor(driver, table, query);
			cursors.add(cursor);
			return cursor;
		}, SQLiteDatabase.OPEN_READWRITE);
		try {
			helper.getExerciseImageName(2);
			helper.getExerciseImageName(99);
			assertEquals(2, cursors.size());
			assertTrue(cursors.get(0).isClosed());
			assertTrue(cursors.get(1).isClosed());
		} finally {
			// Closes only the recording handle, then puts back the shared one so later tests still
			// find the database open.
			ChestCalendarHelper.database.close();
			ChestCalendarHelper.database = shared;
		}
	}

	@Test
	public void updateDayStatusSavesAndRejectsUnknownDay() {
		assertTrue(helper.updateDayStatus(1, 3));
		assertTrue(helper.getDays().get(2).getStatus());
		// Sets day 3 back to not done, so the stored file is left as other tests expect.
		assertTrue(helper.updateDayStatus(0, 3));
		assertFalse(helper.getDays().get(2).getStatus());
		// Day 31 has no row, so the update reports false instead of changing anything.
		assertFalse(helper.updateDayStatus(1, 31));
	}
}
