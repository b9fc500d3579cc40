/*
 * Builds a Kuromasu board from the level's number grid, creating one KuromasuCell per square, and
 * routes scene touches through a SwipeAndClickListener. Releasing a touch on the grid toggles the
 * tile of the cell under it, then re-runs the full win check and calls onWin when it passes. The
 * check scans every cell with three rules. A tiled blank must have no tiled orthogonal neighbour,
 * and an untiled blank needs at least one untiled neighbour. Each clue must equal the cells it
 * sees in four directions plus itself.
 */
package com.landedor.numbers.game.kuromasu;

import android.util.Log;

import com.landedor.numbers.BriefScene;
import com.landedor.numbers.GameActivity;
import com.landedor.numbers.Puzzles;
import com.landedor.numbers.R;
import com.landedor.numbers.game.AbstractGameScreen;
import com.landedor.numbers.game.Direction;
import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.SwipeAndClickListener;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class KuromasuGameScreen extends AbstractGameScreen {
	

	public static final String TAG = KuromasuGameScreen.class.getSimpleName();
	private int cellsWithValue;
	
	private int mEndSwipingColumn, mEndSwipingRow; 
	private int mStartSwipingColumn, mStartSwipingRow;
	
	/**
	 * Field with all cells and tiles.
	 * firstly row coords, secondary column
	 */
	private KuromasuCell[][] cells;
	/**
	 * Scale for small cell
	 */
	private final float spriteScale;

	

	public KuromasuGameScreen(GameActivity pContext,
			AbstractScreen pPrevScreen, int level) {
		super(pContext, pPrevScreen, Puzzles.Game.KUROMASU, level);
		addSpritePool("color_1", 20, 2, 1.0f);
		int[][] puzzle = getPuzzleObject().getPuzzle();
		// Rows come from the puzzle's length and columns from its first row, so the puzzle must be
		// non-empty and rectangular. cells must also exist before loadLevel fills it.
		cells = new KuromasuCell[puzzle.length][puzzle[0].length];
		// For example, a side length of 48 gives a sprite scale of 0.75.
		spriteScale = sideLength / 64f;
		loadLevel(puzzle);
		swipeAndClickListener = new SwipeAndClickListener() {

			@Override
			public void onVerticalSwipeFinished() {
			}

			@Override
			public void onVerticalSwipe(float mDY) {
			}

			@Override
			public boolean onActionUp(TouchEvent pSceneTouchEvent) {
				mEndSwipingColumn = getColumn();
				mEndSwipingRow = getRow();
				if (isPointerOnGrid())
					cells[mEndSwipingRow][mEndSwipingColumn].onClick();
				// The win check runs after every release, even one off the grid.
				if (checkWinState(false))
					KuromasuGameScreen.this.onWin();
				return true;
			}

			@Override
			public boolean onActionMove(TouchEvent pSceneTouchEvent) {
				getColumn();
				getRow();
				
				return true;
			}

			@Override
			public void onStartSwiping() {
				
			}

			@Override
			public void onHorizontalSwipeFinished(float mDX) {
			}

			@Override
			public void onHorizontalSwipe(float mDX) {
			}

			@Override
			public void onClick() {

			}

			@Override
			public void onActionDown(TouchEvent pSceneTouchEvent) {
				mStartSwipingColumn = getColumn();
				mStartSwipingRow = getRow();
				if (isNotOutOfBounds(mStartSwipingRow, mStartSwipingColumn)) {
					
				}
			}
		};

	}

	@Override
	public void showTutorial() {
		BriefScene brief = new BriefScene(1,
				GameActivity.get().getCamera());
		brief.setBrifText(GameActivity.get().getString(
				R.string.kuromasuTutorial));
		mRealScene.setChildScene(brief, false, true, true);
	}

	@Override
	public void showWinScene(int level) {
		winScene.show(level);
		mRealScene.setChildScene(winScene, false, true, true);
	}

	/**
	 * Scans row by row and returns false at the first broken rule; it returns true only after
	 * every cell passes.
	 */
	private boolean checkWinState(boolean isShowProblem) {
		boolean isWin = true;
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[0].length; j++) {
				KuromasuCell cell = cells[i][j];
				
				if (cell.getCellValue() == 0) {
					if (cell.hasTile()) {
						if (hasHorizontalOrVerticalTileCell(i, j)) { // two tiles so close near each other
							Log.d(TAG, "Two tiles too close to each other.");
							Log.d(TAG, "i = " + i + " j = " + j);
							return false;
						}
					} else {
						if (!hasHorizontalOrVerticalEmptyCell(i, j)) {
							Log.d(TAG, "Empty cell has no one to connect with.");
							Log.d(TAG, "i = " + i + " j = " + j);
							return false;	
						}
					}
				} else {
					// For example, a clue of 3 with one untiled cell to the right and one above,
					// and tiles or edges at once to the left and below, gives 1 + 0 + 1 + 0 + 1 =
					// 3, so it passes. Other clue cells count as untiled because they never hold a
					// tile.
					int right = calcFreeHorizontalCells(i, j, KuromasuDirection.RIGHT);
					int left = calcFreeHorizontalCells(i, j, KuromasuDirection.LEFT);
					int up = calcFreeVerticalCells(i, j, KuromasuDirection.UP);
					int down = calcFreeVerticalCells(i, j, KuromasuDirection.DOWN);
					int result = right + left + up + down + 1;
					if (cell.getCellValue() != result) {
						return false;
					}
				}
			}	
		}		
		return isWin;
	}

	private boolean hasHorizontalOrVerticalTileCell(int i, int j) {
		// Neighbours off the grid come back null and count as not tiled, so edge cells simply have
		// fewer neighbours to check.
		KuromasuCell right = getCellByDirection(Direction.RIGHT, i, j);
		KuromasuCell left = getCellByDirection(Direction.LEFT, i, j);
		KuromasuCell up = getCellByDirection(Direction.UP, i, j);
		KuromasuCell down = getCellByDirection(Direction.DOWN, i, j);
		return isNotNullAndHasTile(right) || isNotNullAndHasTile(left)
				|| isNotNullAndHasTile(up) || isNotNullAndHasTile(down);
	}

	private boolean isNotNullAndHasTile(KuromasuCell cell) {
		return cell != null && cell.hasTile();
	}
	
	private boolean hasHorizontalOrVerticalEmptyCell(int i, int j) {
		// Null neighbours are ignored here too, so a corner blank has only two chances to find an
		// untiled neighbour.
		KuromasuCell right = getCellByDirection(Direction.RIGHT, i, j);
		KuromasuCell left = getCellByDirection(Direction.LEFT, i, j);
		KuromasuCell up = getCellByDirection(Direction.UP, i, j);
		KuromasuCell down = getCellByDirection(Direction.DOWN, i, j);
		return isNotNullAndIsEmpty(right) || isNotNullAndIsEmpty(left)
				|| isNotNullAndIsEmpty(up) || isNotNullAndIsEmpty(down);
	}

	private boolean isNotNullAndIsEmpty(KuromasuCell cell) {
		return cell != null && !cell.hasTile();
	}

	private KuromasuCell getCellByDirection(Direction direction, int endRow,
			int endCol) {
		KuromasuCell cell = null;
		int col = endCol + direction.colAddendum, 
				row = endRow + direction.rowAddendum;
		// Returns null, rather than indexing outside cells, when the step leaves the grid.
		if (isNotOutOfBounds(row, col))
			cell = cells[row][col];
		return cell;
	}

	/**
	 * Creates the cells from the puzzle values.
	 * Cells become not null.
	 */
	private void loadLevel(int[][] puzzle) {
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[0].length; j++) {
				int cellValue = puzzle[i][j]; 
				// A zero in the puzzle marks a blank cell; any other value becomes a clue with
				// visible text.
				if (cellValue != 0) { // cell with a given number
					cells[i][j] = new KuromasuCell(this, i, j, cellValue);	
					cellsWithValue++;
				} else {
					cells[i][j] = new KuromasuCell(this, i, j);
				}
			}
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Every touch is handed to the listener and reported as consumed.
		swipeAndClickListener.onSceneTouchEvent(pScene, pSceneTouchEvent);
		return true;
	}
	
	public float getSpriteScale() {
		return spriteScale;
	}

	@Override
	public void onClickOnInfoButton() {
		
	}

	@Override
	public boolean isInactiveCell(int row, int col) {
		return false;
	}

	private int calcFreeHorizontalCells(int row, int col, KuromasuDirection direction) {
		// Walks from the neighbour one step in the direction until the edge or the first tiled
		// cell, counting the untiled cells passed. For example, RIGHT from column 1 with a tile at
		// column 4 counts columns 2 and 3, giving 2.
		int counter = 0, j = col + direction.shift;
		while (isNotOutOfBounds(row, j) && !cells[row][j].hasTile()) {
			counter ++;
			j += direction.shift;
		}
		return counter;
	}
	
	private int calcFreeVerticalCells(int row, int col, KuromasuDirection direction) {
		// This is the same walk along the column. UP shares LEFT's step of -1, so only this method
		// makes the walk vertical.
		int counter = 0, i = row + direction.shift;
		while (isNotOutOfBounds(i, col) && !cells[i][col].hasTile()) {
			counter ++;
			i += direction.shift;
		}
		return counter;
	}
	
}
