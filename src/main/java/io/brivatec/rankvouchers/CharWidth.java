package io.brivatec.rankvouchers;

/**
 * Pixel widths of the chat font: most characters are 5 wide, the narrow ones less, and bold text
 * is one wider, except the space.
 */
public class CharWidth {

	public static final CharWidth SPACE = new CharWidth(3);

	// The characters 1, 2, 3 and 4 pixels wide
	private static final String[] NARROW = {"!,.:;|i'", "l`", "It[]\"", "fk()<>{}*"};

	private final int width;

	private CharWidth(int width) {
		this.width = width;
	}

	/**
	 * Each call for a non-space character builds a new instance; only SPACE is shared, and
	 * getBoldWidth relies on that.
	 */
	public static CharWidth forChar(char c) {
		if (c == ' ') {
			return SPACE;
		}
		for (int i = 0; i < NARROW.length; i++) {
			if (NARROW[i].indexOf(c) >= 0) {
				return new CharWidth(i + 1);
			}
		}
		return new CharWidth(5);
	}

	public int getWidth() {
		return width;
	}

	public int getBoldWidth() {
		// This compares by identity, so only the shared SPACE stays unbolded: 'i' is 1 wide, or 2
		// when bold.
		return this == SPACE ? width : width + 1;
	}
}
