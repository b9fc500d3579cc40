/*
 * Builds the game-choice menu: two scaled buttons at x 270 are placed by
 * setItemsPositionsYAndAttachThem with the values 350 and 200, and each gets a rotated outlined
 * text label. A click on a button replaces this screen with a LevelsScreen for its puzzle game,
 * passing this screen as the previous one.
 */
package com.landedor.numbers;

import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.control.AbstractStateButtonSprite;
import com.landedor.usefulthings.control.OnClickListener;
import com.landedor.usefulthings.control.OutlinedByXTextButton;
import com.landedor.usefulthings.control.ScaledButtonSprite;

public class SelectGameScreen extends AbstractScreen<GameActivity> {

	public SelectGameScreen(AbstractScreen pPrevScreen) {
		super(pPrevScreen);
		// AndEngine touch area binding keeps delivering a touch's move and up events to the area
		// where it started, even after the finger leaves it.
		mRealScene.setTouchAreaBindingEnabled(true);
		setBackground("MenuSelect");
		
		final float centerX = 270;
		ScaledButtonSprite[] mButtonChoose = {
				addScaledButtonSprite(centerX, "button", 1f, 0.90f),
				addScaledButtonSprite(centerX, "button", 1f, 0.90f) };
		setItemsPositionsYAndAttachThem(mButtonChoose, 350, 200);

		// set button names
		OutlinedByXTextButton shikaku = new OutlinedByXTextButton(mScene,
				mContext.getString(R.string.shikaku),
				GameActivity.getFonts().get("g72brown"), mButtonChoose[0]);
		// The two labels lean opposite ways, -5 and 3 degrees.
		shikaku.setRotation(-5);
		OutlinedByXTextButton dominosa = new OutlinedByXTextButton(mScene,
				mContext.getString(R.string.dominosa),
				GameActivity.getFonts().get("g72brown"), mButtonChoose[1]);
		dominosa.setRotation(3);

		// set behavior
		mButtonChoose[0].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(AbstractStateButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Index 0 is Shikaku and index 1 is Dominosa, matching the label order.
				setScreen(new LevelsScreen(SelectGameScreen.this,
						Puzzles.Game.SHIKAKU));
			}
		});
		mButtonChoose[1].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(AbstractStateButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setScreen(new LevelsScreen(SelectGameScreen.this,
						Puzzles.Game.DOMINOSA));
			}
		});
	}
}
