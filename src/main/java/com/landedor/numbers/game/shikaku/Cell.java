/*
 * Models one square of the board: its state, its color and the pooled sprite that shows that
 * color, plus the number text and an optional corner mark for numbered cells. During a drag the
 * screen calls tryToSetColorOf and tryToClear. It then calls either undo, which rolls a cell back
 * to its pre-drag snapshot, or commit, which accepts the change. A cell's sprite is taken from and
 * returned to the pool stored beside its color, so color, pool and sprite change together.
 */
package com.landedor.numbers.game.shikaku;

import com.landedor.numbers.GameActivity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.pool.GenericPool;

public class Cell {

	/**
	 * Each constant names a sprite id; the SECOND_TIME_ constants reuse the ids of the first
	 * twenty, so two colors can look the same yet compare as different groups.
	 */
	public static enum Color {
		RED("color_1"),
		AQUA("color_2"),
		GREEN("color_3"),
		PURPLE("color_4"), ORANGE("color_5"), BLUE("color_6"), GREEN_2(
				"color_7"), RED_2("color_8"), ORANGE_2("color_9"), AQUA_2(
				"color_10"), PURPLE_2("color_11"), BLUE_2("color_12"), GREEN_3(
				"color_13"), RED_3("color_14"), ORANGE_3("color_15"), AQUA_3(
				"color_16"), PURPLE_3("color_17"), BLUE_3("color_18"), GREEN_4(
				"color_19"), RED_4("color_20"), SECOND_TIME_RED("color_1"), SECOND_TIME_AQUA(
				"color_2"), SECOND_TIME_GREEN("color_3"), SECOND_TIME_PURPLE(
				"color_4"), SECOND_TIME_ORANGE("color_5"), SECOND_TIME_BLUE(
				"color_6"), SECOND_TIME_GREEN_2("color_7"), SECOND_TIME_RED_2(
				"color_8"), SECOND_TIME_ORANGE_2("color_9"), SECOND_TIME_AQUA_2(
				"color_10"), SECOND_TIME_PURPLE_2("color_11"), SECOND_TIME_BLUE_2(
				"color_12"), SECOND_TIME_GREEN_3("color_13"), SECOND_TIME_RED_3(
				"color_14"), SECOND_TIME_ORANGE_3("color_15"), SECOND_TIME_AQUA_3(
				"color_16"), SECOND_TIME_PURPLE_3("color_17"), SECOND_TIME_BLUE_3(
				"color_18"), SECOND_TIME_GREEN_4("color_19"), SECOND_TIME_RED_4(
				"color_20");

		private String spriteId;

		private Color(String spriteId) {
			this.spriteId = spriteId;
		}

		public String getSpriteId() {
			return spriteId;
		}
	}

	/**
	 * EMPTY and COLORED cells can be painted or cleared; COLORED_NUMBER cells are the fixed
	 * numbered seeds and no method here changes them.
	 */
	public static enum State {
		EMPTY, COLORED, COLORED_NUMBER, FAIL,;
	}

	// completed marks are shown only from this level on
	private static final int LEVEL_WHEN_SHOW_MARKS = 30;

	private ShikakuGameScreen screen;

	private State state;

	/**
	 * Together with prevColor and prevColorSpritePool, a snapshot taken before the first repaint
	 * since the last commit; null means no snapshot is held.
	 */
	private State prevState;

	private IEntity sprite;

	private IEntity circleMark;

	private Text text;

	private Color color;


	private Color prevColor;

	private int row;

	private int col;

	private int cellValue;

	private GenericPool<IEntity> prevColorSpritePool;

	private GenericPool<IEntity> colorSpritePool;

	/**
	 * Like sprite and text, this pool is set only by the numbered-cell constructor; empty cells
	 * start with no sprite or pools.
	 */
	private GenericPool<IEntity> circleMarkPool;

	public State getState() {
		return state;
	}

	public boolean hasCircleMark() {
		return circleMark != null;
	}

	/**
	 * Restores the snapshot taken by the first tryToSetColorOf since the last commit, then drops
	 * it. The current sprite goes back to its pool before the old color takes a fresh one, so the
	 * cell never holds two sprites.
	 */
	public void undo() {
		if (isAbleToChangeColor()) {
			if (state == State.COLORED) {
				clear();
			}
			state = prevState;
			color = prevColor;
			colorSpritePool = prevColorSpritePool;
			if (state == State.COLORED) {
				markItWithColor();
			}
			commit();
		}
	}

	/**
	 * Numbered cells are locked: every change path checks this first.
	 */
	private boolean isAbleToChangeColor() {
		return state == State.EMPTY || state == State.COLORED;
	}

	/**
	 * Drops the snapshot so the current look becomes the baseline; the next tryToSetColorOf
	 * records a new one.
	 */
	public void commit() {
		prevColor = null;
		prevColorSpritePool = null;
		prevState = null;
	}

	public Cell(ShikakuGameScreen screen, State state, Color color,
			int cellValue, int row, int col) {
		this.screen = screen;
		this.state = state;
		this.color = color;
		this.row = row;
		this.col = col;
		this.cellValue = cellValue;

		colorSpritePool = screen.getSpritePools().get(color.spriteId);
		IEntity sprite = markItWithColor();

		circleMarkPool = screen.getSpritePools().get("corner");

		// The text is centred on the sprite: its corner plus half a side minus half the text size,
		// then scaled by sideLength/122.
		text = new Text(sprite.getX(), sprite.getY(), GameActivity.getFonts()
				.get("janda"), String.valueOf(cellValue));
		text.setPosition(sprite.getX() + screen.getSideLength() / 2f
				- text.getWidth() / 2, sprite.getY() + screen.getSideLength()
				/ 2f - text.getHeight() / 2);
		text.setScale(screen.getSideLength() / 122f);
		screen.getScene().attachChild(text);
	}

	/**
	 * Callers must set colorSpritePool first and recycle any previous sprite, since the field is
	 * overwritten without returning the old one.
	 */
	private IEntity markItWithColor() {
		sprite = colorSpritePool.obtainPoolItem();
		sprite.setVisible(true);
		sprite.setScaleCenter(0, 0);
		sprite.setScale(screen.getSpriteScale());
		sprite.setPosition(screen.getBaseX() + col * screen.getSideLength(),
				screen.getBaseY() + row * screen.getSideLength());
		return sprite;
	}

	public Cell(ShikakuGameScreen screen, State state, int row, int col) {
		this.screen = screen;
		this.state = state;
		this.row = row;
		this.col = col;
	}

	/**
	 * Only the first call after a commit records the snapshot, so repeated repaints in one drag
	 * still undo to the pre-drag look: an EMPTY cell painted RED then AQUA undoes to EMPTY. A
	 * COLORED cell is cleared first so its old sprite returns to its pool.
	 */
	public void tryToSetColorOf(Cell startCell) {
		if (isAbleToChangeColor()) {
			if (prevState == null) {
				prevState = state;
				prevColor = color;
				prevColorSpritePool = colorSpritePool;
			}
			if (state == State.COLORED) {
				clear();
			}
			state = State.COLORED;
			color = startCell.getColor();
			colorSpritePool = startCell.getColorSpritePool();
			markItWithColor();
		}
	}

	/**
	 * EMPTY and numbered cells are left alone, and no snapshot is taken, so this change can't be
	 * undone.
	 */
	public void tryToClear() {
		if (state == State.COLORED) {
			clear();
		}
	}

	/**
	 * Needs sprite and pool to be set, which holds for COLORED cells.
	 */
	private void clear() {
		state = State.EMPTY;
		color = null;
		sprite.setVisible(false);
		colorSpritePool.recyclePoolItem(sprite);
		sprite = null;
		colorSpritePool = null;
	}

	/**
	 * Marks appear only from level 30 on, or when the level is null. Setting or clearing twice
	 * does nothing; the mark takes the color sprite's position, so the cell must have a sprite.
	 */
	public void setCircleMark(boolean isSet) {
		if (screen.getLevel() == null
				|| screen.getLevel().intValue() >= LEVEL_WHEN_SHOW_MARKS) {
			if (isSet && circleMark == null) {
				circleMark = circleMarkPool.obtainPoolItem();
				circleMark.setScaleCenter(0, 0);
				circleMark.setScale(screen.getSpriteScale());
				circleMark.setPosition(sprite);
				circleMark.setVisible(true);
			} else if (!isSet && circleMark != null) {
				circleMark.setVisible(false);
				circleMarkPool.recyclePoolItem(circleMark);
				circleMark = null;
			}
		}
	}

	/**
	 * @return the colorSpritePool
	 */
	public GenericPool<IEntity> getColorSpritePool() {
		return colorSpritePool;
	}

	public Color getColor() {
		return color;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}
}
