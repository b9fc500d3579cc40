/*
 * Runs the rectangle-painting puzzle: each numbered cell seeds its own color, and dragging from a
 * colored cell paints the rectangle between it and the pointer with that color. During a drag,
 * cells that leave the previous rectangle are undone. On release, touched cells are committed, the
 * board is checked for a win and the corner marks on finished rectangles are rebuilt. A drag from
 * an empty cell clears colored cells instead, and a tap on a painted cell clears it.
 */
package com.landedor.numbers.game.shikaku;

import android.util.Log;

import com.landedor.numbers.BriefScene;
import com.landedor.numbers.GameActivity;
import com.landedor.numbers.HelpScreen;
import com.landedor.numbers.NewPuzzle;
import com.landedor.numbers.Puzzles;
import com.landedor.numbers.R;
import com.landedor.numbers.game.AbstractGameScreen;
import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.SwipeAndClickListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class ShikakuGameScreen extends AbstractGameScreen {

	public final static String TAG = ShikakuGameScreen.class.getSimpleName();

	/**
	 * Cell where the press started; compared with the release cell to detect a tap.
	 */
	private int mStartSwipingColumn;
	private int mStartSwipingRow;
	private int mEndSwipingColumn;
	private int mEndSwipingRow;
	/**
	 * Last cell under the pointer, so a move repaints only when the pointer enters a new cell.
	 */
	private int currentSwipingColumn;
	private int currentSwipingRow;

	/**
	 * Filled in reverse enum order, so pop yields RED first, then AQUA, and so on.
	 */
	private Stack<Cell.Color> colorStack = new Stack<Cell.Color>();

	/**
	 * Each seed color's number, which is the area its rectangle must have; one entry per numbered
	 * cell.
	 */
	private Map<Cell.Color, Integer> colorValuesMap = new HashMap<Cell.Color, Integer>();

	/**
	 * Cells painted by the latest rectangle of the current drag and not yet committed.
	 */
	private Set<Cell> lastChangedSet = new HashSet<Cell>();

	private final float spriteScale;

	private Cell[][] cells;

	/**
	 * Null between presses; onActionDown sets it only when the press lands on the grid.
	 */
	private Cell startCell;

	public ShikakuGameScreen(GameActivity pContext, AbstractScreen pPrevScreen,
			Integer level, String levelName, NewPuzzle pPuzzle) {
		super(pContext, pPrevScreen, Puzzles.Game.SHIKAKU, level, levelName, pPuzzle);

		final int[][] puzzle = pPuzzle.getPuzzle();

		cells = new Cell[sizeRows][sizeColumns];

		spriteScale = sideLength / 64;

		// values() returns a new array and asList writes through to it, so reversing and pushing
		// leaves the first constant on top.
		List<Cell.Color> colors = Arrays.asList(Cell.Color.values());
		Collections.reverse(colors);

		for (Cell.Color color : colors) {
			colorStack.push(color);
			addSpritePool(color.getSpriteId(), 9, 2, spriteScale);
		}

		addSpritePool("corner", 10, 3, 1f);

		loadLevel(puzzle);

		setSwipeAndClickListener(new SwipeAndClickListener() {

			@Override
			public void onActionDown(TouchEvent pSceneTouchEvent) {
				mStartSwipingColumn = getColumn();
				mStartSwipingRow = getRow();
				currentSwipingColumn = mStartSwipingColumn;
				currentSwipingRow = mStartSwipingRow;

				if (isPointerOnGrid()) {
					startCell = cells[mStartSwipingRow][mStartSwipingColumn];
				}
			}

			@Override
			public boolean onActionUp(TouchEvent pSceneTouchEvent) {
				mEndSwipingColumn = getColumn();
				mEndSwipingRow = getRow();

				// Press and release on the same cell clear it if painted; empty and numbered cells
				// ignore this.
				if (mStartSwipingColumn == mEndSwipingColumn
						&& mStartSwipingRow == mEndSwipingRow
						&& startCell != null) {
					startCell.tryToClear();
				}

				startCell = null;

				// Committing makes the drag final before the win check and mark rebuild read the
				// board.
				for (Cell c : lastChangedSet) {
					c.commit();
				}

				lastChangedSet.clear();
				checkWinState();
				clearCompletedMarks();
				updateCompletedMarks();

				return true;
			}

			@Override
			public boolean onActionMove(TouchEvent pSceneTouchEvent) {
				int column = getColumn();
				int row = getRow();

				// The current position updates even off the grid, so re-entering a cell triggers a
				// repaint.
				if (column != currentSwipingColumn
						|| row != currentSwipingRow) {
					// paint next;
					if (isNotOutOfBounds(row, column)) {
						tryToPaintRange(column, row);
					}
				}

				currentSwipingColumn = column;
				currentSwipingRow = row;

				return true;
			}

			@Override
			public void onVerticalSwipeFinished() {
			}

			@Override
			public void onVerticalSwipe(float mDY) {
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
		});
	}

	/**
	 * The level index is zero-based and the displayed name adds one, so level 0 is titled 1.
	 */
	public ShikakuGameScreen(GameActivity pContext, AbstractScreen pPrevScreen,
			int level) {
		this(pContext, pPrevScreen, level, "" + (level + 1),
				Puzzles.safeReadNumberPuzzleFromJSON(Puzzles.Game.SHIKAKU,
						level));
	}

	@Override
	public void showTutorial() {
		final BriefScene briefScene = new BriefScene(1, GameActivity.get()
				.getCamera());
		briefScene.setBrifText(GameActivity.get().getString(
				R.string.blockerTutorial));
		mRealScene.setChildScene(briefScene, false, true, true);
	}

	@Override
	public void onClickOnInfoButton() {
		mRealScene
				.setChildSceneModal(
						new HelpScreen(mContext, null, mRealScene)
								.getRealScene());

	}

	/**
	 * No cell is excluded from play on this board.
	 */
	@Override
	public boolean isInactiveCell(int row, int col) {
		return false;
	}

	/**
	 * Scans row-major, so the first unchecked cell of a group is its top-left corner and its
	 * rightward and downward runs give the candidate rectangle. It stops at the first uncolored
	 * cell, a gap in the rectangle, or a group whose size differs from its number or that holds no
	 * seed. Example: a 6 seed painted 2 rows by 3 columns gives width 3, height 2, six cells and
	 * passes. A second block of a color has no seed, so it fails.
	 */
	private void checkWinState() {
		Set<Cell> checkedCells = new HashSet<Cell>();
		Set<Cell.Color> checkedColors = new HashSet<Cell.Color>();


		for (int i = 0; i < cells.length; i++) {

			for (int j = 0; j < cells[0].length; j++)
			{
				Cell cell = cells[i][j];
				if (checkedCells.contains(cell)) {
					continue;
				}

				Cell.Color color = cell.getColor();	
				if (color == null) {
					return;
				}

				int width = getOneColorWidth(i, j, color);
				int height = getOneColorHeight(i, j, color);

				boolean coloredNumberFound = false;

				Set<Cell> checkedCellsInGroup = new HashSet<Cell>();
				for (int rows = i; rows < i + height; rows++) {
					for (int columns = j; columns < j + width; columns++) {
						Cell cell2 = cells[rows][columns];
						if (cell2.getColor() != color) {
							return; // there is cell hole
						}
						if (cell2.getState() == Cell.State.COLORED_NUMBER) {
							coloredNumberFound = true;
						}
						checkedCells.add(cell2);
						checkedCellsInGroup.add(cell2);
					}
				}
				if (checkedCellsInGroup.size() == colorValuesMap.get(color)
						&& coloredNumberFound) {
					
					

					checkedColors.add(color);
				
				} else {
					return;
				}
			}
		}
		// Reached only when every cell lies in a passing group; one passing color per seed means a
		// win.
		if (checkedColors.size() == colorValuesMap.size()) {
			onWin();
		}
	}

	private void clearCompletedMark(Cell cell) {
		if (cell.hasCircleMark()) {
			cell.setCircleMark(false);
		}
	}

	/**
	 * Removing every mark first means a rectangle that stopped being complete loses its mark.
	 */
	private void clearCompletedMarks() {
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[0].length; j++)
			{
				clearCompletedMark(cells[i][j]);
			}
		}
	}

	/**
	 * Unlike checkWinState this measures from every colored cell, but only a rectangle's top-left
	 * cell spans it fully: for a 2x3 block of 6, a cell in the lower row gives a smaller count and
	 * no match. A seed is marked only if its color's total on the whole board also equals its
	 * number, so stray cells of that color elsewhere withhold the mark.
	 */
	private void updateCompletedMarks() {
		Set<Cell> completedCells = new HashSet<Cell>();
		Map<Cell.Color, Integer> currentColorsCells = new HashMap<Cell.Color, Integer>();

		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[0].length; j++)
			{
				Cell cell = cells[i][j];
				Cell.Color color = cell.getColor();

				if (color == null) {
					continue;
				}

				int colorCells = currentColorsCells.get(color) == null ? 0
						: currentColorsCells.get(color);
				colorCells++;
				currentColorsCells.put(color, colorCells);

				int width = getOneColorWidth(i, j, color);
				int height = getOneColorHeight(i, j, color);

				Cell cellWithNumber = null;
				Set<Cell> checkedCellsInGroup = new HashSet<Cell>();
				for (int rows = i; rows < i + height; rows++) {
					for (int columns = j; columns < j + width; columns++) {
						Cell cell2 = cells[rows][columns];
						if (cell2.getColor() == color) {
							if (cell2.getState() == Cell.State.COLORED_NUMBER) {
								cellWithNumber = cell2;
							}
							checkedCellsInGroup.add(cell2);
						}
					}
				}
				if (checkedCellsInGroup.size() == colorValuesMap.get(color)
						&& width * height == checkedCellsInGroup.size()
						&& cellWithNumber != null) {
					completedCells.add(cellWithNumber);
				}
			}
		}

		// Compared only after the full scan, so the per-color totals are complete.
		for (Cell cell : completedCells) {
			if (colorValuesMap.get(cell.getColor()) == currentColorsCells
					.get(cell.getColor())) {
				cell.setCircleMark(true);
			}
		}
	}

	/**
	 * Counts consecutive cells of the color going right, starting with the given cell; 0 if that
	 * cell differs.
	 */
	private int getOneColorWidth(int row, int column, Cell.Color color) {
		int counter = 0;

		int nextColumn = column;

		while (isNotOutOfBounds(row, nextColumn)
				&& cells[row][nextColumn].getColor() == color) {

			counter++;
			nextColumn++;
		}

		return counter;
	}

	/**
	 * Same as getOneColorWidth, going down instead of right.
	 */
	private int getOneColorHeight(int row, int column, Cell.Color color) {
		int counter = 0;

		int nextRow = row;

		while (isNotOutOfBounds(nextRow, column)
				&& cells[nextRow][column].getColor() == color) {

			counter++;
			nextRow++;
		}

		return counter;
	}

	/**
	 * The rectangle spans startCell and the current cell in any direction; i walks columns and j
	 * rows, hence cells[j][i]. From an empty start it clears colored cells without recording them,
	 * so shrinking the drag won't restore them. From a colored start it paints every other cell;
	 * numbered cells ignore this but are still recorded, and undo ignores them too.
	 */
	private void tryToPaintRange(int currentColumn, int currentRow) {
		if (startCell != null) // startCell can be null
		{
			Set<Cell> nowChangedSet = new HashSet<Cell>();

			int startCol = Math.min(startCell.getCol(), currentColumn);
			int endCol = Math.max(startCell.getCol(), currentColumn);
			int startRow = Math.min(startCell.getRow(), currentRow);
			int endRow = Math.max(startCell.getRow(), currentRow);
			for (int i = startCol; i <= endCol; i++) {
				for (int j = startRow; j <= endRow; j++) {
					if (startCell.getState() == Cell.State.EMPTY) {
						cells[j][i].tryToClear();
					} else if ((startCell.getState() == Cell.State.COLORED || startCell
							.getState() == Cell.State.COLORED_NUMBER)
							&& startCell != cells[j][i]) {
						cells[j][i].tryToSetColorOf(startCell);
						nowChangedSet.add(cells[j][i]);
					}
				}
			}

			Log.d(TAG, "LCS size before subtract: " + lastChangedSet.size());

			// Cells in the old rectangle but not the new one are rolled back. Example: a drag from
			// (0,0) to column 2 paints (0,1) and (0,2); moving back to column 1 repaints (0,1) and
			// undoes (0,2).
			lastChangedSet.removeAll(nowChangedSet);

			Log.d(TAG, "LCS size after subtract: " + lastChangedSet.size());

			for (Cell c : lastChangedSet) {
				c.undo();
			}
			lastChangedSet.clear();
			lastChangedSet.addAll(nowChangedSet);

			Log.d(TAG, "LCS after add: " + lastChangedSet.size());
		}
	}

	/**
	 * Zero makes a blank cell; any other value makes a seed with the next stacked color, handed
	 * out in row-major order. More than 40 seeds would empty the stack and make pop throw.
	 */
	private void loadLevel(int[][] puzzle) {
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[0].length; j++) {
				int cellValue = puzzle[i][j];
				if (cellValue == 0) {
					cells[i][j] = new Cell(this, Cell.State.EMPTY, i, j);
				} else {
					Cell.Color color = colorStack.pop();
					cells[i][j] = new Cell(this, Cell.State.COLORED_NUMBER, color,
							cellValue, i, j);
					colorValuesMap.put(color, cellValue);
				}
			}
		}
	}

	/**
	 * Every touch goes to the swipe listener and is reported as handled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		swipeAndClickListener.onSceneTouchEvent(pScene, pSceneTouchEvent);

		return true;
	}

	public float getSpriteScale() {
		return spriteScale;
	}

}
