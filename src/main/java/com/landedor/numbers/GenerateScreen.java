/*
 * Screen offering two sizes of newly generated puzzle. Each button tap calls
 * Puzzles.generateBlocker for its size and opens the result in a ShikakuGameScreen named after the
 * puzzle. The background comes from the chosen game's levels-background id, and each button has a
 * text label drawn over it.
 */
package com.landedor.numbers;

import com.landedor.numbers.game.shikaku.ShikakuGameScreen;
import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.control.AbstractStateButtonSprite;
import com.landedor.usefulthings.control.OnClickListener;
import com.landedor.usefulthings.control.OutlinedByXTextButton;
import com.landedor.usefulthings.control.ScaledButtonSprite;

public class GenerateScreen extends AbstractScreen<GameActivity> {

	public GenerateScreen(final GameActivity pContext, AbstractScreen pPrevScreen, Puzzles.Game game) {
		super(pPrevScreen);

		this.mRealScene.setTouchAreaBindingEnabled(true);
		setBackground(game.getLevelsBackId());
		final float centerX = 270;

		// Both buttons are created at the same x of 270. Their Y and attachment come from
		// setItemsPositionsYAndAttachThem.
		ScaledButtonSprite[] buttons = { addScaledButtonSprite(centerX, "button", 1, 0.9f), addScaledButtonSprite(centerX, "button", 1, 0.9f) };

		setItemsPositionsYAndAttachThem(buttons, 300, 200);

		new OutlinedByXTextButton(mScene, "8 x 11",GameActivity.getFonts().get("g72brown"), buttons[0]);
		new OutlinedByXTextButton(mScene, "10 x 15",GameActivity.getFonts().get("g72brown"), buttons[1]);

		buttons[0].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(AbstractStateButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The label reads 8 x 11 while this call passes 11 first. A new puzzle is
				// generated on every tap, and the game screen gets no previous screen.
				NewPuzzle newPuzzle = Puzzles.generateBlocker(11, 8);
				setScreen(new ShikakuGameScreen(GameActivity.get(), null, null, newPuzzle.getName(), newPuzzle));
			}
		});
		buttons[1].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(AbstractStateButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				NewPuzzle newPuzzle = Puzzles.generateBlocker(15, 10);
				setScreen(new ShikakuGameScreen(GameActivity.get(), null, null, newPuzzle.getName(), newPuzzle));
			}
		});

	}

}
