/*
 * Shows a paged grid of level buttons for one game and lets the player swipe between pages and
 * open unlocked levels. The constructor reads the level count from the game's puzzle JSON and the
 * saved progress index from Dao, then builds every page with buildPage. It hands the pages to a
 * PageController that opens on the page holding the saved level. All scene touches go to one
 * PageSwipeAndClickListener, and level clicks check it before switching scenes. Only the Shikaku
 * game also gets a button that opens the puzzle generator.
 */
package com.landedor.numbers;

import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.control.AbstractStateButtonSprite;
import com.landedor.usefulthings.control.OnClickListener;
import com.landedor.usefulthings.control.OutlinedByXTextButton;
import com.landedor.usefulthings.control.PageController;
import com.landedor.usefulthings.control.PageSwipeAndClickListener;
import com.landedor.usefulthings.control.ScaledButtonSprite;
import com.landedor.usefulthings.dao.Dao;
import com.landedor.usefulthings.style.AlignedText;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class LevelsScreen extends AbstractNumbersScreen implements Scene.IOnSceneTouchListener {

    /**
     * Grid origin, cell pitch and page size used by buildPage; 20 levels fill 4 columns by 5 rows.
     */
    private static final int LVL_INIT_X = 73;
    private static final int LVL_INIT_Y = 122;
    private static final int LEVELS_ON_PAGE = 20;
    private static final int LVL_W = 106;
    private static final int LVL_H = 105;

    /**
     * Highest level index the player may open, zero-based; levels above it are drawn locked.
     */
    private int currentLevel = 0;
    private int levelsInGame;

    private Puzzles.Game game;
    private PageSwipeAndClickListener pageSwipeController;

    public LevelsScreen(AbstractScreen pPrevScreen, Puzzles.Game game) {
        super(pPrevScreen);
        this.game = game;

        //Touch handler
        mRealScene.setOnSceneTouchListenerBindingEnabled(true);
        mRealScene.setTouchAreaBindingEnabled(true);
        mRealScene.setOnSceneTouchListener(this);

        // Add background
        mScene.attachChild(new Sprite(0, 0, mContext.getTextures().get(game.getLevelsBackId())));
        attachBackToTitleButton();

        // Init levels
        levelsInGame = Puzzles.safeReadSizeFromJSON(game);
        // Saved progress is read before the pages are built, because buildPage uses it to choose
        // between numbered button and lock.
        currentLevel = new Dao(mContext).getIntValue(game.getSavedLevelDaoId());

        // These two pool names are the ones passed to the PageController below, so they must
        // match.
        addSpritePool("circle_filled", 10, 1, 1);
        addSpritePool("circle", 10, 1, 1);
        List<IEntity> pageList = new ArrayList<IEntity>();
        // Ceiling division: 45 levels give 2 full pages plus 1 partial page, 3 in all; 40 give
        // exactly 2; 0 levels give no pages.
        int pages = (levelsInGame / LEVELS_ON_PAGE) + ((levelsInGame % LEVELS_ON_PAGE == 0) ? 0 : 1);
        for (int i = 0; i < pages; i++) {
            IEntity page = buildPage(i);
            pageList.add(page);
            mScene.attachChild(page);
        }
        // The start page is the saved level's page, e.g. saved level 25 / 20 = page 1, the second
        // page.
        PageController pageController = new PageController(pageList,
                                                           currentLevel / LEVELS_ON_PAGE ,
                                                           getSpritePools().get("circle_filled"),
                                                           getSpritePools().get("circle"),
                                                           GameActivity.SCREEN_WIDTH,
                                                           GameActivity.SCREEN_WIDTH,
                                                           684);
        pageSwipeController = new PageSwipeAndClickListener(pageController);
        // The controller and listener refer to each other, so the listener is set on the
        // controller right after both exist.
        pageController.setPageSwipeController(pageSwipeController);
        if (game == Puzzles.Game.SHIKAKU) {
            // The generate button sits 50 units below the paginator's Y position.
            ScaledButtonSprite generateButton = addScaledCenteredXButtonSprite(270, 50 + pageController.getPaginatorY(), "button", 1f, .9f);
            mScene.attachChild(generateButton);
            final OutlinedByXTextButton selectText = new OutlinedByXTextButton(mScene, mContext.getString(R.string.generate), GameActivity.getFonts().get("g72brown"), generateButton);
            selectText.setRotation(4);
            generateButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(AbstractStateButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    mContext.getEngine().setScene(new GenerateScreen(mContext, null, Puzzles.Game.SHIKAKU).getRealScene());
                }
            });
        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Every touch goes to the swipe controller and is reported as handled, so the scene passes
        // it on nowhere else.
        pageSwipeController.onSceneTouchEvent(pScene, pSceneTouchEvent);
        return true;
    }

    /**
     * Builds one page entity; level index is pageNumber * 20 + slot, so page 1 slot 3 is level 23,
     * shown as "24".
     */
    private IEntity buildPage(int pageNumber) {
        IEntity pageEntity = new Entity(0, 0);
        for (int lvl = 0; lvl < LEVELS_ON_PAGE; lvl++) {
            // Column is slot % 4 and row is slot / 4; slot 6 lands at x = 2*106+73 = 285, y =
            // 1*105+122 = 227.
            final float x = (lvl % 4) * LVL_W + LVL_INIT_X;
            final float y = (lvl % LEVELS_ON_PAGE) / 4 * LVL_H + LVL_INIT_Y;
            final int level = pageNumber * LEVELS_ON_PAGE + lvl;
            ScaledButtonSprite levelButtonIcon = new ScaledButtonSprite(0, 0, mContext.getTextures().get(Names.lvl));
            levelButtonIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(AbstractStateButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    //player can't start level he doesn't have
                    if (level < levelsInGame && level <= currentLevel && pageSwipeController.isInteractive()) {
                        mContext.getEngine().setScene(game.createGameScreen(mContext, null, level).getRealScene());
                    }
                }
            });
            levelButtonIcon.setVisible(true);
            levelButtonIcon.setPosition(x, y);
            // Unlocked levels get the button, its number text and a registered touch area; only
            // these buttons can receive clicks.
            if (level < levelsInGame && level <= currentLevel) {
                AlignedText text = new AlignedText(levelButtonIcon.getX() + 37.0f, levelButtonIcon.getY() + 16.0f,
                        GameActivity.getFonts().get("g32"), String.valueOf(level + 1), HorizontalAlign.CENTER, 3);
                pageEntity.attachChild(levelButtonIcon);
                pageEntity.attachChild(text);
                mRealScene.registerTouchArea(levelButtonIcon);
            } else if (level < levelsInGame) {
                Sprite lock = new Sprite(0, 0, mContext.getTextures().get(Names.lvl_lock));
                lock.setPosition(levelButtonIcon);
                pageEntity.attachChild(lock);
            }
        }
        return pageEntity;
    }
}
