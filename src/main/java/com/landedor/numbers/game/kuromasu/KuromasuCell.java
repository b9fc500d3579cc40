/*
 * Represents one square of the Kuromasu grid: its row, column and pixel origin, an optional clue
 * number drawn as centred text, and an optional tile sprite taken from the screen's "color_1"
 * pool. Taps arrive through onClick, which toggles the tile only on cells without a clue. The
 * screen's win check then reads hasTile and getCellValue. Cells built without a value keep
 * cellValue 0, which the screen treats as a blank cell.
 */
package com.landedor.numbers.game.kuromasu;

import com.landedor.numbers.GameActivity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

public class KuromasuCell {

	/**
	 * Screen which current cell belongs to
	 */
	private KuromasuGameScreen screen;

	/**
	 * Coordinates
	 */
	private int row, col;
	/**
	 * Cached values of pixels coordinates for faster access
	 */
	private final float baseX, baseY;
	/**
	 * Value of the cell
	 */
	private int cellValue;
	/**
	 * Empty cells doesn't contain sprites.
	 * So we can use them as null checker 
	 */
	private IEntity sprite;
	private boolean isInteractive = true;
	private Line verLine, horLine;
	private Text text;

	public KuromasuCell(KuromasuGameScreen screen, int row, int col) {
		this.screen = screen;
		this.row = row;
		this.col = col;
		// The pixel origin is the grid origin plus whole cell widths; e.g. base X 10, side 64 and
		// column 2 give 138.
		baseX = screen.getBaseX() + this.col * screen.getSideLength();
		baseY = screen.getBaseY() + this.row * screen.getSideLength();
	}

	public KuromasuCell(KuromasuGameScreen screen, int row, int col, int cellValue) {
		this.screen = screen;
		this.row = row;
		this.col = col;
		this.cellValue = cellValue;
		baseX = screen.getBaseX() + this.col * screen.getSideLength();
		baseY = screen.getBaseY() + this.row * screen.getSideLength();
		text = new Text(baseX, baseY, GameActivity.getFonts().get("g40b"), String.valueOf(cellValue));
		text.setZIndex(3);
		// Centres the text in the cell by offsetting half the side minus half the text width, so a
		// 20-wide label in a 64 side starts 22 in.
		text.setPosition(baseX + screen.getSideLength() / 2f - text.getWidth() / 2, baseY + screen.getSideLength() / 2f - text.getHeight() / 2);
		screen.getScene().attachChild(text);
		
	}

	public void popUp() {
		// isInteractive is cleared while the rotation runs, so calls made during the animation are
		// ignored instead of stacking modifiers.
		if (isInteractive) {
			sprite.registerEntityModifier(new SequenceEntityModifier(
					new RotationModifier(0.3f, sprite.getRotation() + 15, 0
							+ sprite.getRotation(),
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									isInteractive = false;
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									isInteractive = true;
								}
							}, EaseBounceOut.getInstance())));
		}
	}

	public boolean hasTile() {
		return sprite != null;
	}

	public void onClick() {
		// Only cells without clue text toggle. Clue cells never get a sprite, so hasTile stays
		// false for them.
		if (text == null) {
			if (sprite != null)
				clearTile();
			else addTile();
		}
	}

	private void addTile() {
		sprite = screen.getSpritePools().get("color_1").obtainPoolItem();
		// Scaling around the top-left corner keeps the sprite's corner at baseX, baseY.
		sprite.setScaleCenter(0, 0);
		sprite.setScale(screen.getSpriteScale());
		sprite.setPosition(baseX, baseY);
	}
	
	private void clearTile() {
		if (sprite != null) {
			screen.getSpritePools().get("color_1").recyclePoolItem(sprite);
			sprite = null;
		}
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}

	public int getCellValue() {
		return cellValue;
	}

}
