/*
 * Shows the title menu: a background, one scaled button at (194, 510) labelled with the play
 * string, and a click handler that opens the game selection screen. The new screen gets this one
 * as its previous screen.
 */
package com.landedor.numbers;

import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.control.AbstractStateButtonSprite;
import com.landedor.usefulthings.control.OnClickListener;
import com.landedor.usefulthings.control.OutlinedByXTextButton;
import com.landedor.usefulthings.control.ScaledButtonSprite;

public class TitleScreen extends AbstractScreen<GameActivity> {

	public TitleScreen(AbstractScreen pPrevScreen) {
		super(pPrevScreen);
		mRealScene.setTouchAreaBindingEnabled(true);
		setBackground("bg_menu");

		// create button
		ScaledButtonSprite play = addScaledButtonSprite(194, 510, "button");
		// The sprite must be attached to the scene to be drawn.
		mScene.attachChild(play);

		// set button name
		final OutlinedByXTextButton playXB = new OutlinedByXTextButton(mScene,
				mContext.getString(R.string.play),
				GameActivity.getFonts().get("g72brown"), play);
		// The label is tilted by -10 degrees.
		playXB.setRotation(-10);

		// set behavior
		play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(AbstractStateButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A SelectGameScreen is created on each click, so each tap builds its menu afresh.
				setScreen(new SelectGameScreen(TitleScreen.this));
			}
		});
	}

}
