/*
 * Gives the game's screens a shared way back to the title. An arrow sprite and a text label share
 * one click listener. Both are attached to mScene and registered as touch areas on mRealScene, and
 * either one replaces the current screen with a new title screen.
 */
package com.landedor.numbers;

import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.control.AbstractStateButtonSprite;
import com.landedor.usefulthings.control.OnClickListener;
import com.landedor.usefulthings.control.ScaledButtonSprite;
import com.landedor.usefulthings.control.ScaledButtonText;

public abstract class AbstractNumbersScreen extends AbstractScreen<GameActivity> {

	public AbstractNumbersScreen(AbstractScreen pPrevScreen) {
		super(pPrevScreen);
	}

	protected void attachBackToTitleButton() {
		OnClickListener onClickListener = new OnClickListener() {

			@Override
			public void onClick(AbstractStateButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A new TitleScreen is built on every click, with a null previous screen.
				setScreen(new TitleScreen(null));
			}
		};
		ScaledButtonSprite backToTitle = new ScaledButtonSprite(19, 38, mContext.getTextures().get("backtomenu_arrow"), 1, 0.9f);
		backToTitle.setOnClickListener(onClickListener);
		mScene.attachChild(backToTitle);
		this.mRealScene.registerTouchArea(backToTitle);

		ScaledButtonText textBackToTitle = new ScaledButtonText(78, 36, GameActivity.getFonts().get("g40"), mContext.getString(R.string.mainMenu), onClickListener, 1, 0.9f);
		mScene.attachChild(textBackToTitle);
		this.mRealScene.registerTouchArea(textBackToTitle);
	}

}
