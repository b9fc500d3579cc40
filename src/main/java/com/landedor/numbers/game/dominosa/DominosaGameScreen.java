/*
 * Runs a Dominosa level: each active square gets a DominosaCell, and the player covers them with
 * two-cell tiles whose value pairs must all differ. A touch becomes a cell plus a direction, the
 * nearer edge of the touched square; a quick release lays or removes a tile, while holding still
 * on the start square past 0.2 seconds toggles a red line that blocks that edge. Tiles are
 * recorded on both of their cells, while sprites and lines sit on the upper or left cell. After
 * each release the board is checked, and full cover swaps the info button for the check button.
 */
package com.landedor.numbers.game.dominosa;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.landedor.numbers.BriefScene;
import com.landedor.numbers.GameActivity;
import com.landedor.numbers.Puzzles;
import com.landedor.numbers.R;
import com.landedor.numbers.game.AbstractGameScreen;
import com.landedor.numbers.game.Direction;
import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.SwipeAndClickListener;

import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class DominosaGameScreen extends AbstractGameScreen {
	
	public static final String TAG = DominosaGameScreen.class.getSimpleName();
	
	/**
	 * Pairs the two cells of one domino; both cells' slots in tiles point to the same instance,
	 * and equality is by identity.
	 */
	private class DominosaTile {
		private DominosaCell cell1, cell2;

		private DominosaTile(DominosaCell cell1, DominosaCell cell2) {
			this.cell1 = cell1;
			this.cell2 = cell2;
		}
		
		
	}
	private int mStartSwipingColumn;
	private int mStartSwipingRow;
	private int mEndSwipingColumn;
	private int mEndSwipingRow;
	
	/**
	 * Null where the solution marks an inactive square; tiles holds the domino covering each cell,
	 * or null.
	 */
	private DominosaCell[][] cells;
	private DominosaTile[][] tiles;
	private final float spriteScale;
	/**
	 * Number of active cells; a full solution needs cellCounter / 2 distinct value pairs.
	 */
	private int cellCounter;
	/**
	 * Seconds since the last touch down, advanced by the update handler.
	 */
	private float longTouchTime = 0;
	/**
	 * Set once a long touch has fired, so the following release neither lays a tile nor fires
	 * another long touch.
	 */
	private boolean isAfterLongTouch;
	/**
	 * Value-pair key to the first tile found with it, rebuilt on each win check.
	 */
	private Map<String, DominosaTile> foundUniquely = new HashMap<String, DominosaTile>();
	private final Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
	/**
	 * A release while shown runs a check that also wobbles repeated dominoes; returning false
	 * leaves the event unhandled.
	 */
	private final Sprite buttonCheck = new Sprite(252, 0, GameActivity.get().getTextures().get("buttonCheck")) {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (buttonCheck.isVisible() && pSceneTouchEvent.isActionUp()) {
				checkWinState(true);
			}
			return false;
		}
	};
	
	public DominosaGameScreen(GameActivity pContext, AbstractScreen pPrevScreen, int level) {
		super(pContext, pPrevScreen, Puzzles.Game.DOMINOSA, level);
		
		mScene.attachChild(buttonCheck);
		mRealScene.registerTouchArea(buttonCheck);
		buttonCheck.setVisible(false);
		
		int[][] puzzle = getPuzzleObject().getPuzzle();
		
		cells = new DominosaCell[sizeRows][sizeColumns];
		tiles = new DominosaTile[sizeRows][sizeColumns];
		// E.g. a side length of 80 gives a scale of 0.3125; the pool is sized at one tile per two
		// squares.
		spriteScale = sideLength / 256;
		addSpritePool("dominosaTile", sizeRows * sizeColumns / 2, 2, spriteScale);
		
		loadLevel(puzzle);
		
		mScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
				
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Growth stops near 10000 so the counter stays bounded while the screen sits
				// untouched.
				if (longTouchTime < 10000) {
					longTouchTime += pSecondsElapsed;
				}
			}
		});
		
        setSwipeAndClickListener(new SwipeAndClickListener() {

			@Override
			public void onHorizontalSwipe(float mDX) {
				
			}

			@Override
			public boolean onActionUp(TouchEvent pSceneTouchEvent) {
				boolean result = false;
				
				mEndSwipingColumn = getColumn();
				mEndSwipingRow = getRow();
				
				// A release that follows a long touch ends here, so a red line isn't followed by a
				// tile.
				if (!isAfterLongTouch) {
					if (isNotOutOfBounds(mEndSwipingRow, mEndSwipingColumn)) {
						Direction direction = getDirection();
						DominosaCell cell1 = cells[mEndSwipingRow][mEndSwipingColumn];
						DominosaCell cell2 = getCellByDirection(direction, mEndSwipingRow, mEndSwipingColumn);
						if (cell1 != null && cell2 != null) {
							addTile(cell1, cell2, direction);
						}
					}
					
					// Runs even when no tile changed, keeping the check button in step with the
					// board.
					if (checkWinState(false)) {
						onWin();
					}
					
					result = true;
				}
				
				return result;
			}

			@Override
			public boolean onActionMove(TouchEvent pSceneTouchEvent) {
				boolean result;
				int column = getColumn();
				int row = getRow();
				// A long touch needs the finger still on the start square, the timer past 0.2
				// seconds and none fired yet in this gesture.
				if (longTouchTime > 0.2f && column == mStartSwipingColumn && row == mStartSwipingRow && !isAfterLongTouch) {
					onLongTouch();
					result = false;
				} else {
					result = true;
				}
				
				return result;
			}

			@Override
			public void onVerticalSwipe(float mDY) {
				
			}

			@Override
			public void onActionDown(TouchEvent pSceneTouchEvent) {
				mStartSwipingColumn = getColumn();
				mStartSwipingRow = getRow();
				
				// Restart the hold timer and allow a new long touch for this gesture.
				longTouchTime = 0;
				isAfterLongTouch = false;
			}

			@Override
			public void onHorizontalSwipeFinished(float velocity) {
				
			}

			@Override
			public void onVerticalSwipeFinished() {
				
			}

			@Override
			public void onClick() {
				
			}

			@Override
			public void onStartSwiping() {
				
			}
		});
	}

	/**
	 * Uses the start square, with the direction from the last reported position; vibrates only
	 * when both cells exist. The timer reset and flag stop it repeating until the next touch down.
	 */
	private void onLongTouch() {
		Log.d(TAG, "On long TOUCH!");
		if (isNotOutOfBounds(mStartSwipingRow, mStartSwipingColumn)) {
			Direction direction = getDirection();
			DominosaCell cell1 = cells[mStartSwipingRow][mStartSwipingColumn];
			DominosaCell cell2 = getCellByDirection(direction, mStartSwipingRow, mStartSwipingColumn);
			if (cell1 != null && cell2 != null) {
				addRedLine(cell1, cell2, direction);
				vibrator.vibrate(40);
			}
		}
		longTouchTime = 0;
		isAfterLongTouch = true;
	}

	private void switchToCheckButton(boolean isCheckButton) {
		buttonCheck.setVisible(isCheckButton);
		buttonInfo.setVisible(!isCheckButton);
	}

	@Override
	public void showTutorial() {
		BriefScene briefScene = new BriefScene(1, GameActivity.get().getCamera());
		briefScene.setBrifText(GameActivity.get().getString(R.string.dominosaTutorial));
		mRealScene.setChildScene(briefScene, false, true, true);
	}
	
	@Override
	public void onClickOnInfoButton() {
		showTutorial();
	}
	
	/**
	 * Walks every active cell; an uncovered one hides the check button and returns false at once.
	 * Each tile is met from both of its cells, so a key already held by the same tile is no
	 * repeat. With isShowProblem set, a tile whose pair was already used wobbles through whichever
	 * cell holds its sprite. E.g. 8 active cells need 4 distinct keys; two tiles both 1-3 leave 3,
	 * so the check fails.
	 */
	private boolean checkWinState(boolean isShowProblem) {
		foundUniquely.clear();
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[0].length; j++) {
				if (!isInactiveCell(i, j)) {
					DominosaTile dominosaTile = tiles[i][j];
					if (dominosaTile == null) {
						switchToCheckButton(false);
						return false;
					} else {
						String uniqueTwoValuesString = createUniqueTwoValuesString(dominosaTile.cell1, dominosaTile.cell2);
						if (isShowProblem && foundUniquely.containsKey(uniqueTwoValuesString) && !foundUniquely.get(uniqueTwoValuesString).equals(dominosaTile)) {
							//Show that this domino is not unique
							if (dominosaTile.cell1.hasTile()) {
								dominosaTile.cell1.popUp();
							} else {
								dominosaTile.cell2.popUp();
							}
						}
						foundUniquely.put(uniqueTwoValuesString, dominosaTile);
					}
				}
			}
		}
		switchToCheckButton(true);
		
		return foundUniquely.size() == cellCounter / 2;
	}

	/**
	 * Only squares with a non-zero solution value get a cell, and each is counted.
	 */
	private void loadLevel(int[][] puzzle) {
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[0].length; j++) {
				if (!isInactiveCell(i, j)) {
					int cellValue = puzzle[i][j];
					cells[i][j] = new DominosaCell(this, cellValue, i, j);
					cellCounter++;
				}
			}
		}
	}

	@Override
	public boolean isInactiveCell(int row, int col) {
		return getPuzzleObject().getSolution()[row][col] == 0;
	}

	/**
	 * All touches go to the swipe listener and are reported as consumed.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		swipeAndClickListener.onSceneTouchEvent(pScene, pSceneTouchEvent);
		return true;
	}

	/**
	 * Finds the nearer edge of the touched square. dX and dY are the offset inside the square
	 * (position minus grid origin, modulo the side), and the axis farther from the centre wins.
	 * E.g. side 80, dX 70, dY 30: x is 30 from centre and y 10, so RIGHT. Ties go to UP or DOWN,
	 * and an offset of exactly half the side counts as left or top.
	 */
	private Direction getDirection() {
		boolean isDYBiggerThanHalfSideLength;
		int dY = (int) (swipeAndClickListener.getPrevY() - baseY) % (int) sideLength;
		if (dY > sideLength / 2) {
			isDYBiggerThanHalfSideLength = true;
		} else {
			isDYBiggerThanHalfSideLength = false;
		}
		boolean isDXBiggerThanHalfSideLength;
		int dX = (int) (swipeAndClickListener.getPrevX() - baseX) % (int) sideLength;
		if (dX > sideLength / 2) {
			isDXBiggerThanHalfSideLength = true;
		} else {
			isDXBiggerThanHalfSideLength = false;
		}
		
		float xFromCenter;
		if (isDXBiggerThanHalfSideLength) {
			xFromCenter = dX - sideLength / 2;
		} else {
			xFromCenter = sideLength / 2 - dX;
		}
		float yFromCenter;
		if (isDYBiggerThanHalfSideLength) {
			yFromCenter = dY - sideLength / 2;
		} else {
			yFromCenter = sideLength / 2 - dY;
		}
		Direction direction;
		if (xFromCenter > yFromCenter) {
			if (isDXBiggerThanHalfSideLength) {
				direction = Direction.RIGHT;
			} else {
				direction = Direction.LEFT;
			}
		} else {
			if (isDYBiggerThanHalfSideLength) {
				direction = Direction.DOWN;
			} else {
				direction = Direction.UP;
			}
		}
		return direction;
	}

	/**
	 * Neighbour one step in direction, using the offsets Direction carries; null outside the grid
	 * or on an inactive square.
	 */
	private DominosaCell getCellByDirection(Direction direction, int endRow, int endCol) {
		DominosaCell cell2;
		int col = endCol + direction.colAddendum;
		int row = endRow + direction.rowAddendum;
		if (isNotOutOfBounds(row, col)) {
			cell2 = cells[row][col];
		} else {
			cell2 = null;
		}
		return cell2;
	}

	/**
	 * The key cell owns the shared edge, and a red line there blocks any change. If the key cell
	 * already holds a sprite, the touch only removes that tile, so touching twice toggles.
	 * Otherwise tiles either cell belongs to are removed first, so no cell sits in two dominoes,
	 * then the new tile is recorded on both cells and drawn on the key cell.
	 */
	private void addTile(DominosaCell cell1, DominosaCell cell2, Direction direction) {
		DominosaCell keyCell = selectCellByDirection(cell1, cell2, direction);
		if (!keyCell.hasRedLine(direction)) {
			if (keyCell.hasTile()) {
				//clear tile from keyCell;
				//clear tile from tiles map
				clearTileFromCell(keyCell);
			} else {		
				clearTileFromCell(cell1);
				clearTileFromCell(cell2);
				//add tile
				DominosaTile tile = new DominosaTile(cell1, cell2);
				addTileToCell(cell1, tile);
				addTileToCell(cell2, tile);
				keyCell.addTile(direction);
			}
		}
	}
	
	/**
	 * Picks the upper or left cell of the pair: the touched cell for DOWN and RIGHT, its neighbour
	 * for UP and LEFT.
	 */
	private DominosaCell selectCellByDirection(DominosaCell cell1,
			DominosaCell cell2, Direction direction) {
		DominosaCell keyCell;
		switch (direction) {
		case DOWN:
		case RIGHT:
			keyCell = cell1;
			break;
		case LEFT:
		case UP:
			keyCell = cell2;
			break;
		default:
			keyCell = null;
		}
		return keyCell;
	}

	private void addRedLine(DominosaCell cell1, DominosaCell cell2, Direction direction) {
		DominosaCell selectedCell = selectCellByDirection(cell1, cell2, direction);
		// Drawing a new line over the key cell's tile sprite first removes the tiles of both
		// cells; removing a line leaves tiles alone.
		if (!selectedCell.hasRedLine(direction) && selectedCell.hasTile()) {
			clearTileFromCell(cell1);
			clearTileFromCell(cell2);
		}
		selectedCell.onLongTouch(direction);
	}

	/**
	 * Order-free key, so 3 beside 1 and 1 beside 3 both give "1,3".
	 */
	private String createUniqueTwoValuesString(DominosaCell dominosaCell1,
			DominosaCell dominosaCell2) {
		return Math.min(dominosaCell1.getCellValue(), dominosaCell2.getCellValue()) + "," + Math.max(dominosaCell1.getCellValue(), dominosaCell2.getCellValue());
	}

	/**
	 * Clears the whole domino the cell belongs to: the sprite on its key cell and both grid slots;
	 * a cell with no tile is left alone.
	 */
	private void clearTileFromCell(DominosaCell cell) {
		if (tiles[cell.getRow()][cell.getCol()] != null) {
			DominosaCell cell1 = tiles[cell.getRow()][cell.getCol()].cell1;
			DominosaCell cell2 = tiles[cell.getRow()][cell.getCol()].cell2;
			cell1.clearTile();
			cell2.clearTile();
			tiles[cell1.getRow()][cell1.getCol()] = null;
			tiles[cell2.getRow()][cell2.getCol()] = null;
		}
	}

	private void addTileToCell(DominosaCell cell, DominosaTile tile) {
		tiles[cell.getRow()][cell.getCol()] = tile;
	}

	public float getSpriteScale() {
		return spriteScale;
	}
	
}
