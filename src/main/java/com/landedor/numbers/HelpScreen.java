/*
 * Tutorial screen with a background, a tutorial image sprite and a BriefScene that opens straight
 * away as a child scene. The brief shows the blockerTutorial string. Touching the tutorial image
 * clears the child scene of the scene passed in, not of this screen.
 */
package com.landedor.numbers;

import com.landedor.usefulthings.AbstractLayoutCSGameActivity;
import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.style.AlignedText;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class HelpScreen extends AbstractScreen<AbstractLayoutCSGameActivity> {

    private Sprite levels;
    private AlignedText levelsText;
    private BriefScene briefScene;

    public HelpScreen(final AbstractLayoutCSGameActivity pContext, AbstractScreen pPrevScreen, final Scene scene) {
        super(pPrevScreen);

        // Background
        mRealScene.setBackground(new SpriteBackground(new Sprite(0, 0, GameActivity.get().getTextures().get("bg"))));

        Sprite back = new Sprite(0, 300, GameActivity.get().getTextures().get("tutorial")) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Any touch action clears it, and returning false leaves the event to other
                // handlers.
                scene.clearChildScene();
                return false;
            }
        };
        this.mScene.attachChild(back);
        this.mRealScene.registerTouchArea(back);

        showTutorial();

    }

    private void showTutorial() {

        briefScene = new BriefScene(1, GameActivity.get().getCamera());
        briefScene.setBrifText(GameActivity.get().getString(R.string.blockerTutorial));

        // Not modal for drawing but modal for updates and touch. The screen underneath keeps
        // drawing while the brief takes the input.
        mRealScene.setChildScene(briefScene, false, true, true);

    }
}
