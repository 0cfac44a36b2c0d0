/*
 * Robolectric tests showing that the levels helper keeps three separate plans, one per level, each
 * with its own days, exercise targets and done status; the plain, 2 and 3 methods touch only their
 * own level.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.days30.home.WorkoutApp;

@RunWith(RobolectricTestRunner.class)
public class ChestLevelsHelperTest {
	private final ChestLevelsHelper helper = new ChestLevelsHelper(WorkoutApp.getInstance());

	@Test
	public void eachLevelListsThirtyDays() {
		assertEquals(30, helper.getDays().size());
		assertEquals(30, helper.getDays2().size());
		assertEquals(30, helper.getDays3().size());
		assertEquals("Day 30", helper.getDays3().get(29).getName());
	}

	@Test
	public void eachLevelReadsItsOwnPlan() {
		// Day 1's first exercise rises from 9 to 15 to 21 repetitions across the levels, so each
		// method reads a different plan.
		assertEquals(9, helper.getExerciseDetails(1).get(0).getCount());
		assertEquals(15, helper.getExerciseDetails2(1).get(0).getCount());
		assertEquals(21, helper.getExerciseDetails3(1).get(0).getCount());
		assertTrue(helper.getExerciseDetails3(0).isEmpty());
	}

	@Test
	public void eachUpdateWritesItsOwnTableOnly() {
		// Clears day 4 in the first and third levels so the later false checks do not depend on
		// other tests.
		helper.updateDayStatus(0, 4);
		helper.updateDayStatus3(0, 4);
		assertTrue(helper.updateDayStatus2(1, 4));
		assertTrue(helper.getDays2().get(3).getStatus());
		assertFalse(helper.getDays().get(3).getStatus());
		assertFalse(helper.getDays3().get(3).getStatus());
		assertTrue(helper.updateDayStatus3(1, 4));
		assertTrue(helper.getDays3().get(3).getStatus());
		assertTrue(helper.updateDayStatus(1, 4));
		assertTrue(helper.getDays().get(3).getStatus());
		assertFalse(helper.updateDayStatus2(1, 31));
	}
}
