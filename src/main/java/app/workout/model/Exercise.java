/*
 * Holds one exercise row as the helpers read it; imageName is the bare name that
 * getExerciseImageName returns for the same id.
 */
package app.workout.model;

public class Exercise {
	private int id;
	private String name;
	private String imageName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
