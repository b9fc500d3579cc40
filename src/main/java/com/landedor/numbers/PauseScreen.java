/*
 * Builds a pause menu over a running game scene, with the game's levels background and a
 * back-to-title button. Its back button removes the child scene from the scene passed in,
 * returning to that scene underneath. Its levels button switches to a new LevelsScreen for the
 * same game, created with no previous screen. Both buttons carry slightly rotated outlined text
 * labels.
 */
package com.landedor.numbers;

import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.control.AbstractStateButtonSprite;
import com.landedor.usefulthings.control.OnClickListener;
import com.landedor.usefulthings.control.OutlinedByXTextButton;
import com.landedor.usefulthings.control.ScaledButtonSprite;

import org.anddev.andengine.entity.scene.Scene;

public class PauseScreen extends AbstractNumbersScreen {
    public PauseScreen(final GameActivity pContext, final AbstractScreen pPrevScreen, final Scene pScene, final Puzzles.Game game) {
        super(pPrevScreen);

        mRealScene.setTouchAreaBindingEnabled(true);
        // Uses the game's levels background, not its in-game background.
        setBackground(game.getLevelsBackId());

        attachBackToTitleButton();

        ScaledButtonSprite backButton = addScaledButtonSprite(138, 559, "button");
        mScene.attachChild(backButton);
        final OutlinedByXTextButton selectText = new OutlinedByXTextButton(mScene, mContext.getString(R.string.back), GameActivity.getFonts().get("g72brown"), backButton);
        selectText.setRotation(2.7f);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(AbstractStateButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Clearing the child scene of the passed scene is what closes this menu and
                // resumes play.
                pScene.clearChildScene();
            }
        });

        ScaledButtonSprite levelsButton = addScaledButtonSprite(126, 178, "button");
        mScene.attachChild(levelsButton);
        final OutlinedByXTextButton selectText2 = new OutlinedByXTextButton(mScene, mContext.getString(R.string.levels), GameActivity.getFonts().get("g72brown"), levelsButton);
        selectText2.setRotation(-5.3f);
        levelsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(AbstractStateButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // A new LevelsScreen is built, so it rereads the level count and saved progress.
                setScreen(new LevelsScreen(null, game));
            }
        });
    }
}
