/*
 * A brief panel drawn over the camera: a background sprite with centred text. setBrifText wraps
 * the text at a character limit taken from resources, then places the text by its number of line
 * breaks and centres the background on it. Any touch on the panel queues removal of the current
 * engine scene's child scene, which dismisses the panel when it is shown as that child.
 */
package com.landedor.numbers;

import com.landedor.usefulthings.style.AlignedText;
import com.landedor.usefulthings.util.TextUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.StringUtils;

public class BriefScene extends CameraScene implements Scene.IOnSceneTouchListener {

    private final Sprite background;
    protected ChangeableText brifText;
    private Integer specialValueInt = null;
    private int charLimit;

    public BriefScene(final int pLayerCount, final Camera pCamera) {
        super(pCamera);
        this.setBackgroundEnabled(false);

        background = new Sprite(26, 102, GameActivity.get().getTextures().get("brif_bg"));
        this.attachChild(background);
        // Scaling from the top-left corner keeps the top edge fixed, so changing scaleY only
        // stretches the panel downwards.
        background.setScaleCenter(0, 0);

        background.setScaleY(1.3f);
        brifText = new AlignedText(270, 122, GameActivity.getFonts().get("g32"), "Test text", HorizontalAlign.CENTER, 200);
        this.attachChild(brifText);

        this.setTouchAreaBindingEnabled(true);
        this.setOnSceneTouchListener(this);

        charLimit = GameActivity.get().getResources().getInteger(R.integer.briefCharLimit);
    }

    public BriefScene(final int pLayerCount, final Camera pCamera, Integer intValue) {
        this(pLayerCount, pCamera);
        specialValueInt = intValue;
    }

    public BriefScene(final int pLayerCount, float scale) {
        this(pLayerCount, GameActivity.get().getCamera());

        // This Y is replaced whenever setBrifText centres the background on the text.
        background.setPosition(background.getX(), background.getY() + 42);
        background.setScaleY(scale);
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

        // The scene change is queued on the engine's update thread. Every touch action triggers
        // it, not only the release, and the event is left unconsumed.
        GameActivity.get().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                GameActivity.get().getEngine().getScene().clearChildScene();
            }
        });

        return false;
    }

    public void setBrifText(String text) {

        String splittedText = TextUtils.splitTextIntoLines(text, charLimit);
        // A trailing break from the splitter is dropped, so it neither adds an empty line nor
        // counts as a break below.
        if (splittedText.endsWith("\n")) {
            splittedText = splittedText.substring(0, splittedText.length() - 1);
        }
        brifText.setText(splittedText);
        float lines = StringUtils.countOccurrences(splittedText, '\n');
        // Exactly one break would make the divisor zero, and float division would put the text at
        // Infinity, so it is counted as two: one break also gives 142.
        if (lines == 1) {
            lines = 2;
        }
        // Y is 102 plus 40 divided by (breaks minus one). No break gives 102 - 40 = 62; two give
        // 142, three give 122 and five give 112.
        brifText.setPosition(brifText.getX(), 102 + (40 / (lines - 1)));

        background.setPosition(background.getX(), (brifText.getY() + (brifText.getHeightScaled() / 2) - (background.getHeightScaled() / 2)));
    }

}
