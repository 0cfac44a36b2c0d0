/*
 * Robolectric test of the startup path: it checks that WorkoutApp is the running application with
 * both databases open, then closes and reopens the calendar database to show that a saved status
 * survives a restart while deleting the file resets it.
 */
package com.days30.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.ChestCalendarHelper;
import app.database.ChestLevelsHelper;

@RunWith(RobolectricTestRunner.class)
public class WorkoutAppTest {

	@Test
	public void startOpensBothDatabasesAndALaterLaunchKeepsSavedStatus() {
		WorkoutApp app = WorkoutApp.getInstance();
		assertSame(RuntimeEnvironment.getApplication(), app);
		assertTrue(ChestCalendarHelper.database.isOpen());
		assertTrue(ChestLevelsHelper.database.isOpen());
		assertEquals(30, new ChestLevelsHelper(app).getDays3().size());

		ChestCalendarHelper helper = new ChestCalendarHelper(app);
		assertTrue(helper.updateDayStatus(1, 5));
		// Closing and then preparing again keeps the existing file, so day 5 is still marked done.
		helper.close();
		helper.prepareDatabase();
		helper.openDatabase();
		assertTrue(helper.getDays().get(4).getStatus());

		// With the file gone, the next launch copies the bundled database again.
		helper.close();
		assertTrue(new File(ChestCalendarHelper.database.getPath()).delete());
		helper.prepareDatabase();
		helper.openDatabase();
		assertFalse(helper.getDays().get(4).getStatus());
	}
}
