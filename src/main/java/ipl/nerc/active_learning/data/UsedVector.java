package ipl.nerc.active_learning.data;

/**
 * a <code>UsedVector</code> names a vector that has already been selected for
 * tagging: the file it comes from and the position of its token in that file.
 */
public class UsedVector {
	private String fileName;
	private int position;

	/**
	 * Both values are stored as given; neither a null name nor a negative position is rejected.
	 */
	public UsedVector(String fileName, int position) {
		this.fileName = fileName;
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
