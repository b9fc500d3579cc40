/*
 * Four grid steps as row and column offsets; opposite holds the reverse direction's ordinal, so
 * UP's 1 means DOWN.
 */
package com.landedor.numbers.game;

public enum Direction {
	UP(-1, 0, 1), DOWN(1, 0, 0), LEFT(0, -1, 3), RIGHT(0, 1, 2);

	public final int rowAddendum;
	public final int colAddendum;
	public final int opposite;

	private Direction(final int rowAddendum, final int colAddendum, final int opposite) {
		this.rowAddendum = rowAddendum;
		this.colAddendum = colAddendum;
		this.opposite = opposite;
	}
}
