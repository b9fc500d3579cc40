/*
 * Grid directions holding a step sign; callers pick the axis.
 */
package com.landedor.numbers.game.kuromasu;

public enum KuromasuDirection {
	
	UP(-1), DOWN(1), LEFT(-1), RIGHT(1);
	
	int shift;

	private KuromasuDirection(int shift) {
		this.shift = shift;
	}
}
