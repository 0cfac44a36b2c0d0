/*
 * Holds one day of the thirty-day plan as the database helpers read it; it only stores values and
 * checks none, so a null name or comment passes through as it is.
 */
package app.workout.model;

public class Day {
	/**
	 * Day number from 1; the helpers list days in order, so day 7 sits at index 6.
	 */
	private int id;
	/** True on a light day (half the reps and seconds), false on a full day. */
	private boolean flag;
	private String name;
	/** True once the day is marked done. */
	private boolean status;
	private String comment;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
