/*
 * Holds one planned exercise of one day, pairing the day and exercise ids with the exercise's name
 * and target; only the field chosen by typeFlag carries the target, so a repetition row reads time
 * 0.
 */
package app.workout.model;

public class ExerciseDetail {
	/**
	 * Day this row belongs to; getExerciseDetails returns only rows whose dayId matches its
	 * argument.
	 */
	private int dayId;
	private int exerciseId;
	/** Repetitions; used when typeFlag is false. */
	private int count;
	/** Seconds; used when typeFlag is true. */
	private int time;
	private String name;
	/** True for a timed exercise, false for one counted in repetitions. */
	private boolean typeFlag;

	public int getDayId() {
		return dayId;
	}

	public void setDayId(int dayId) {
		this.dayId = dayId;
	}

	public int getExerciseId() {
		return exerciseId;
	}

	public void setExerciseId(int exerciseId) {
		this.exerciseId = exerciseId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getTypeFlag() {
		return typeFlag;
	}

	public void setTypeFlag(boolean typeFlag) {
		this.typeFlag = typeFlag;
	}
}
