package ipl.nerc.lists;

/**
 * A token of a frequency list together with the number of times it was seen.
 */
public class ListNode {
	private String key;
	private int count;

	/**
	 * A token seen for the first time.
	 */
	public ListNode(String key) {
		// A new key starts at a count of one, since it has just been seen once.
		this(key, 1);
	}

	public ListNode(String key, int count) {
		this.key = key;
		this.count = count;
	}

	/**
	 * Counts one more occurrence of the token.
	 */
	public void increase() {
		// Unbounded: past Integer.MAX_VALUE the count wraps to a negative value.
		count++;
	}

	public String getKey() {
		return key;
	}

	public int getCount() {
		return count;
	}
}
