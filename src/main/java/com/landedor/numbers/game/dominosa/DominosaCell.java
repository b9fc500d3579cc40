/*
 * Represents one numbered square of the Dominosa grid: it draws its value centred in the square,
 * and can hold a tile sprite plus two red blocking lines, one on its bottom edge and one on its
 * right edge. The screen gives each shared edge to the upper or left cell of a pair, so that cell
 * holds the line and the tile sprite for it. Sprites and lines come from the screen's pools and go
 * back to them when removed, and the fields are null while nothing is shown.
 */
package com.landedor.numbers.game.dominosa;

import com.landedor.numbers.GameActivity;
import com.landedor.numbers.game.Direction;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

public class DominosaCell {
	
	private DominosaGameScreen screen;
	private int row, col;
	private int cellValue;
	private Text text;
	private IEntity sprite;
	private Line horLine, verLine;
	/**
	 * Top-left corner of the square in scene coordinates: the screen's grid origin plus col (or
	 * row) times the side length, e.g. col 2 with side 80 gives the origin plus 160.
	 */
	private final float baseX;
	private final float baseY;
	/**
	 * False while a popUp wobble runs, so repeated calls don't stack rotations on the sprite.
	 */
	private boolean isInteractive = true;
	
	public DominosaCell(DominosaGameScreen screen, int cellValue, int row, int col) {
		this.screen = screen;
		this.row = row;
		this.col = col;
		this.cellValue = cellValue;
		baseX = screen.getBaseX() + this.col * screen.getSideLength();
		baseY = screen.getBaseY() + this.row * screen.getSideLength();
		
		text = new Text(baseX, baseY, GameActivity.getFonts().get("g40b"), String.valueOf(cellValue));
		// Centre the text by offsetting half the side minus half its own measured size, which is
		// only known once the Text exists.
		text.setZIndex(3);
		text.setPosition(
				baseX + screen.getSideLength() / 2 - text.getWidth() / 2,
				baseY + screen.getSideLength() / 2 - text.getHeight() / 2);
		screen.getScene().attachChild(text);
	}

	/**
	 * Vertical moves meet the line on the bottom edge and sideways moves the line on the right
	 * edge; any other direction falls to the right-edge line.
	 */
	public boolean hasRedLine(Direction direction) {
		boolean hasRedLine;
		switch (direction) {
		case DOWN:
		case UP:
			hasRedLine = horLine != null;
			break;
		case LEFT:
		case RIGHT:
		default:
			hasRedLine = verLine != null;
		}
		
		return hasRedLine;
	}

	public boolean hasTile() {
		return sprite != null;
	}

	/**
	 * Expects a tile sprite to be held; callers check hasTile first. Turns the sprite from 15
	 * degrees past its angle back to it with a bounce over 0.3 seconds.
	 */
	public void popUp() {
		if (isInteractive) {
			sprite.registerEntityModifier(
					new SequenceEntityModifier(
									new RotationModifier(0.3f, sprite.getRotation() + 15, sprite.getRotation() + 0, new IEntityModifier.IEntityModifierListener() {
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
											isInteractive = false;
										}

										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
											isInteractive = true;
										}
									}, EaseBounceOut.getInstance())
					));
		}
	}

	/**
	 * Tiles are scaled from their top-left corner and placed at this cell's corner; horizontal
	 * ones are also turned -90 degrees about (sideLength/2, sideLength/2). The screen clears both
	 * cells before calling this.
	 */
	public void addTile(Direction direction) {
		switch (direction) {
		case DOWN:
		case UP:
			sprite = screen.getSpritePools().get("dominosaTile").obtainPoolItem();
			sprite.setScaleCenter(0, 0);
			sprite.setScale(screen.getSpriteScale());
			sprite.setPosition(baseX, baseY);
			break;
		case LEFT:
		case RIGHT:
			sprite = screen.getSpritePools().get("dominosaTile").obtainPoolItem();
			sprite.setScaleCenter(0, 0);
			sprite.setScale(screen.getSpriteScale());
			sprite.setRotationCenter(screen.getSideLength() / 2, screen.getSideLength() / 2);
			sprite.setRotation(-90);
			sprite.setPosition(baseX, baseY);
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing when no sprite is held; otherwise the sprite goes back to the pool, and a wobble
	 * cut short by that no longer blocks the next one.
	 */
	public void clearTile() {
		if (sprite != null) {
			screen.getSpritePools().get("dominosaTile").recyclePoolItem(sprite);
			sprite = null;
			isInteractive = true;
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

	/**
	 * Toggles the red line on the edge picked by direction: an existing one goes back to the lines
	 * pool, otherwise a fresh red, opaque line is laid along the bottom or right edge.
	 */
	public void onLongTouch(Direction direction) {
		if ((direction == Direction.UP || direction == Direction.DOWN) && horLine != null || (direction == Direction.LEFT || direction == Direction.RIGHT) && verLine != null) {
			switch (direction) {
			case DOWN:
			case UP:
				screen.getLinesPool().recyclePoolItem(horLine);
				horLine = null;
				break;
			case LEFT:
			case RIGHT:
				screen.getLinesPool().recyclePoolItem(verLine);
				verLine = null;
				break;
			}
		} else {
			switch (direction) {
			case DOWN:
			case UP:
				horLine = screen.getLinesPool().obtainPoolItem();
				horLine.setColor(1, 0, 0);
				horLine.setAlpha(1.0f);
				horLine.setPosition(baseX, baseY + screen.getSideLength(), baseX + screen.getSideLength(), baseY + screen.getSideLength());
				break;
			case LEFT:
			case RIGHT:
				verLine = screen.getLinesPool().obtainPoolItem();
				verLine.setColor(1, 0, 0);
				verLine.setAlpha(1.0f);
				verLine.setPosition(baseX + screen.getSideLength(), baseY, baseX + screen.getSideLength(), baseY + screen.getSideLength());
				break;
			}
		}
	}

}
