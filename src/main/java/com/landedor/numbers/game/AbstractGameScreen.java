/*
 * Base of a puzzle screen that lays out a grid of square cells from a puzzle's int matrix, draws
 * faint lines around the active cells, and maps the last pointer position to a row and column. The
 * constructor runs the setup in a fixed order: analytics screen view, optional tutorial, win
 * scene, top buttons, level label, sizing, touch binding, background, foreground and grid lines.
 * Sizing must come before drawGrid, because drawing reads sizeRows, sizeColumns, baseX, baseY and
 * sideLength. A win bumps stored counters through the Dao, may show a rate dialog or an
 * interstitial, then shows either a next-level win scene or a generated-puzzle win scene.
 */
package com.landedor.numbers.game;

import com.landedor.numbers.AnalyticsTrackers;
import com.landedor.numbers.GameActivity;
import com.landedor.numbers.GeneratedWinScene;
import com.landedor.numbers.NewPuzzle;
import com.landedor.numbers.PauseScreen;
import com.landedor.numbers.Puzzles;
import com.landedor.numbers.Puzzles.Game;
import com.landedor.numbers.R;
import com.landedor.numbers.WinScene;
import com.landedor.numbers.WinScene.IOnNextLevel;
import com.landedor.numbers.ads.BannerAdsController;
import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.SwipeAndClickListener;
import com.landedor.usefulthings.control.AbstractStateButtonSprite;
import com.landedor.usefulthings.control.OnClickListener;
import com.landedor.usefulthings.control.ScaledButtonSprite;
import com.landedor.usefulthings.dao.Dao;
import com.landedor.usefulthings.pool.LinePool;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class AbstractGameScreen extends AbstractScreen<GameActivity>
        implements Scene.IOnSceneTouchListener {
	
    /**
     * The interstitial shows on every sixth stored win, but only when the rate dialog was not
     * shown for that same win.
     */
    private static final int HOW_MANY_WINS_FOR_INTERSTITIAL_AD = 6;
    /**
     * The rate dialog shows on every 19th win unless IS_NEVER_ASK_RATE is set; at win 114, a
     * multiple of both, only the dialog appears.
     */
    private static final int HOW_MANY_WINS_FOR_RATE_US_DIALOG = 19;
    
    private static final float THIN_LINE_ALPHA = 0.1f;
    
    /**
     * These defaults are replaced by initSizeParams before the grid is drawn.
     */
    protected float baseX = 50;
	protected float baseY = 100;
	protected float sideLength;
	protected int sizeColumns;
	protected int sizeRows;
	
	/**
	 * Null marks a puzzle passed in directly instead of a numbered level; the reset button and
	 * onWin branch on it.
	 */
	private Integer level = null;
	private LinePool linesPool;
	private Game game;
	
	private final NewPuzzle puzzleObject;
    private Dao dao;
	protected WinScene winScene;
	protected SwipeAndClickListener swipeAndClickListener;

    protected Sprite buttonInfo;
	
	public Integer getLevel() {
		return level;
	}
	
    public LinePool getLinesPool() {
        return linesPool;
    }
	
	public NewPuzzle getPuzzleObject() {
        return puzzleObject;
    }

    public float getBaseY() {
        return baseY;
    }
	
    public float getBaseX() {
        return baseX;
    }
    
    public float getSideLength() {
        return sideLength;
    }

    public AbstractGameScreen(final GameActivity pContext,
			final AbstractScreen pPrevScreen, final Game game,
			final Integer level, final String levelName,
			final NewPuzzle puzzle) {
		super(pPrevScreen);
		this.game = game;
		this.puzzleObject = puzzle;
		this.level = level;
		dao = new Dao(mContext);
        
        // Get a Tracker
        Tracker tracker = AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);

        // Set screen name.
        tracker.setScreenName(game.name() + "_" + level);

        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        
		// The tutorial shows for a null level and for levels 0, 1 and 2.
		if(level == null || level.intValue() < 3) {
		    showTutorial();
		}
		
		buildScenes(game);
		buildButtons(game, level);
		buildLevelText(levelName);
		
		// The grid size comes from puzzleObject, which the constructor assigns above.
		initSizeParams();
		
		mRealScene.setOnSceneTouchListener(this);
		mRealScene.setOnSceneTouchListenerBindingEnabled(true);
		
		setBackground(game.getGameBackId());
		
        Sprite fg = new Sprite(0, 0, GameActivity.get().getTextures().get("fg"));
        fg.setZIndex(2);
        mScene.attachChild(fg);
		
		// Forty lines are preallocated, which is exactly what a fully active 4x4 grid takes in
		// drawGrid.
		linesPool = new LinePool(mContext, mScene, 1);
		linesPool.batchAllocatePoolItems(40);
		drawGrid(linesPool);
	}
	
    public abstract void showTutorial();

    public abstract void onClickOnInfoButton();

    public void setSwipeAndClickListener(SwipeAndClickListener swipeAndClickListener) {
        this.swipeAndClickListener = swipeAndClickListener;
    }
    
    protected AbstractGameScreen(final GameActivity pContext,
            final AbstractScreen pPrevScreen, final Game game,
            final Integer level, final String levelName) {
        this(pContext, pPrevScreen, game, level, levelName,
                Puzzles.safeReadNumberPuzzleFromJSON(game, level));    
    }
    
    /**
     * The label shows level + 1, so level 0 reads "1"; level must be non-null here, since the
     * addition unboxes it.
     */
    protected AbstractGameScreen(final GameActivity pContext,
            final AbstractScreen pPrevScreen, final Game game,
            final Integer level) {
        this(pContext, pPrevScreen, game, level, "" + (level + 1),
                Puzzles.safeReadNumberPuzzleFromJSON(game, level));        
    }

    /**
     * Rows are the outer array length and columns the length of row 0, so every row is taken to
     * have the same width.
     */
    private void initSizeParams() {
        int[][] p = getPuzzleObject().getPuzzle();
		sizeColumns = p[0].length;
		sizeRows = p.length;
		
		sideLength = defineSideLengthByColumns(sizeColumns);
		
		// Center the field around (270, 468)
		baseX = 270 - sideLength*sizeColumns/2;
		// Example: 4 columns give sideLength 122 and width 488, so baseX = 270 - 244 = 26.
		baseY = 468 - sideLength*sizeRows/2;
    }

    private void buildLevelText(String levelName) {
        String levelLocalized = GameActivity.get().getResources().getString(R.string.level);
		Text levelText = new ChangeableText(30, 24, GameActivity.getFonts().get("g40"), levelLocalized + ": " + levelName);
		mScene.attachChild(levelText);
    }
	
	/**
	 * Up to 4 columns the side is 122; past that, each extra column removes 9, so 5 columns give
	 * 50 + 360/8 = 95 and 10 columns give 50.
	 */
	private static float defineSideLengthByColumns(final int sizeColumns) {
	    return sizeColumns <= 4 ? 122 : (50 + (10 - sizeColumns) * 72 / 8f);
	}
	
	private void buildScenes(final Game game) {
	    // Next level replaces this screen with a fresh screen of the same game at the level the
	    // win scene reports.
	    winScene = new WinScene(1, GameActivity.get().getCamera(), new IOnNextLevel() {
            
            @Override
            public void onNextLevel(int lvl) {
                setScreen(game.createGameScreen(GameActivity.get(), null, lvl));
            }
        }, game);
	}
	
	private void buildButtons(final Game game, final Integer level) {
        buttonInfo = new Sprite(252, 0, GameActivity.get().getTextures().get("button_i")) {
            @Override
            public boolean onAreaTouched(
                    final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {
                // Taps are ignored while the button is hidden, and only a tap's up clicks.
                // Returning false leaves the touch unreported as handled.
                if (buttonInfo.isVisible() && pSceneTouchEvent.isActionUp()) {
                    onClickOnInfoButton();
                }
                return false;
            }
        };
        mScene.attachChild(buttonInfo);
        // Registering the sprite as a touch area is what lets onAreaTouched receive events.
        mRealScene.registerTouchArea(buttonInfo);
        
        ScaledButtonSprite buttonReset = new ScaledButtonSprite(343, 0, GameActivity.get().getTextures().get("button_r"), 1f, 1f);
        buttonReset.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(AbstractStateButtonSprite pButtonSprite,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // With no level to reload from JSON, reset rebuilds the screen from the same
                // puzzle object and name; otherwise it reloads by level.
                if (level == null) {
                    setScreen(game.createGameScreen(mContext, null, level, puzzleObject.getName(), puzzleObject));
                } else {
                    setScreen(game.createGameScreen(mContext, null, level));
                }
            }
        });
        mScene.attachChild(buttonReset);
        mRealScene.registerTouchArea(buttonReset);
        
        ScaledButtonSprite buttonPause = new ScaledButtonSprite(435, 0, GameActivity.get().getTextures().get("button_ii"), 1f, 1f);
        buttonPause.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(AbstractStateButtonSprite pButtonSprite,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // The pause screen is set as a modal child scene over this one.
                mRealScene.setChildSceneModal(new PauseScreen(mContext, null, mRealScene, game).getRealScene());
            }
        });
        mScene.attachChild(buttonPause);
        mRealScene.registerTouchArea(buttonPause);
    }
    
    /**
     * Saved progress only moves forward: with 3 stored, winning level 5 stores 6, while replaying
     * level 1 leaves 3.
     */
    void increaseLevel(int level) {
        final int savedLvl = dao.getIntValue(game.getSavedLevelDaoId());
        if(savedLvl <= level) {
            dao.setIntValue(game.getSavedLevelDaoId(), level + 1);
        }
    }

    void addWin() {
        // The win count is incremented and saved before the checks, so the first win counts as 1.
        final int prevWin = dao.getIntValue("WIN_NUMBER");
        final int numberOfWins = prevWin + 1;
        dao.setIntValue("WIN_NUMBER", numberOfWins);
        if(!dao.getBoolValue("IS_NEVER_ASK_RATE") && numberOfWins % HOW_MANY_WINS_FOR_RATE_US_DIALOG == 0) {
            GameActivity.get().getRateUsDialog().show();
        }
        else if(numberOfWins % HOW_MANY_WINS_FOR_INTERSTITIAL_AD == 0) {
            BannerAdsController.getInstance().showInterstitialAd(GameActivity.get());
        }
    }
    
    /**
     * The value passed is the level shown on the win scene; onWin passes the next one.
     */
    public void showWinScene(final int level) {
        winScene.show(level);
        mRealScene.setChildScene(winScene, false, true, true);
    }
    
    protected void onWin() {
        addWin();
        // A null level saves no progress, so increaseLevel is skipped.
        if(level == null) {
            mRealScene.setChildScene(new GeneratedWinScene(1, GameActivity.get().getCamera(), game), false, true, true);
        } else {
            showWinScene(level + 1);
            increaseLevel(level);
        }
    }

	/**
	 * Checks that a cell is inside of puzzle field.
	 * Also checks if the cell is not inactive
	 * @param r row
	 * @param c column
	 */
  protected boolean isNotOutOfBounds(int r, int c) {
		// Because of short-circuiting, isInactiveCell is only reached with in-range indices.
		return r < sizeRows && c < sizeColumns && r >= 0 && c >= 0 && !isInactiveCell(r, c);
  }
	
    public abstract boolean isInactiveCell(int r, int c);

    /**
     * Checks that cell is out of bounds or inactive
     */
    private boolean isInactiveOrOutOfBoundCell(final int r, final int c) {
        // True for any cell that is off the grid or inactive.
        return !isNotOutOfBounds(r, c) || isInactiveCell(r, c);
    }
	
	/**
	 * Checks that it is not some thick block.
	 * If black block, thick lines must not exist.
	 * Nor from the left side, nor from the right side
	 */
	boolean isVerticalAllowed(final int col, final int row) {
	    // The vertical edge at column col runs from row to row + 1. It is drawn when it is not
	    // past the bottom and at least one neighbour, (row, col) or (row, col - 1), is an active
	    // on-grid cell; for example, the left border at col 0 needs cell (row, 0).
	    return !isLastRow(row)
			&& (!isInactiveOrOutOfBoundCell(row, col) || !isInactiveOrOutOfBoundCell(row, col - 1));
	}
	
	boolean isHorizontalAllowed(final int col, final int row) {
	    // The horizontal edge at row row runs from col to col + 1. It needs the cell below, (row,
	    // col), or the cell above, (row - 1, col), to be active and on the grid.
	    return !isLastColumn(col)
			&& (!isInactiveOrOutOfBoundCell(row, col) || !isInactiveOrOutOfBoundCell(row - 1, col));
	}

	boolean isLastRow(final int row) {
		// An index equal to the size is the outer edge in drawGrid's inclusive loops.
		return row == sizeRows;
	}

	boolean isLastColumn(final int col) {
		return col == sizeColumns;
	}

	/**
	 * Clamps into 0..sizeRows - 1, so a pointer outside the grid maps to the nearest edge row.
	 */
	int safeRowValue(int r) {
	    if(r <= -1) {
	        r = 0;
	    } else if (r >= sizeRows) {
	        r = sizeRows - 1;
	    }
	    return r;
	}
	
	int safeColumnValue(int c) {
	    if(c <= -1) {
            c = 0;
        } else if (c >= sizeColumns) {
            c = sizeColumns - 1;
        }
	    return c;
	}

	protected int getRow() {
		// Integer division truncates toward zero, so an offset of -10 gives 0, not -1. Example:
		// with sideLength 95 and offset 200, the row is 2.
		int r = (int)(swipeAndClickListener.getPrevY() - baseY) / (int)sideLength;
		return safeRowValue(r);
	}

	protected int getColumn() {
		int c = (int)(swipeAndClickListener.getPrevX() - baseX) / (int)sideLength;
		return safeColumnValue(c);
	}

	/** Whether the pointer is on a cell, tested before getRow() and getColumn() move it to the edge. */
	protected boolean isPointerOnGrid() {
		// Floor is used instead of truncation, so an offset of -10 gives -1 and counts as off the
		// grid.
		return isNotOutOfBounds((int) Math.floor((swipeAndClickListener.getPrevY() - baseY) / sideLength),
				(int) Math.floor((swipeAndClickListener.getPrevX() - baseX) / sideLength));
	}

	/**
	 * Each point of the (sizeColumns + 1) by (sizeRows + 1) lattice may add one line to the right
	 * and one line down. A full 4x4 grid gives 20 horizontal and 20 vertical lines, 40 in all.
	 */
	private void drawGrid(final LinePool linesPool) {
		for (int col = 0; col <= sizeColumns; col++) {
			for (int row = 0; row <= sizeRows; row++) {
				if (isHorizontalAllowed(col, row)) {
					Line l = linesPool.obtainPoolItem();
					l.setPosition(baseX + col * sideLength, baseY + row
							* sideLength, baseX + (col + 1) * sideLength, baseY
							+ (row + 0) * sideLength);
					l.setAlpha(THIN_LINE_ALPHA);
				}
				if (isVerticalAllowed(col, row)) {
					Line l = linesPool.obtainPoolItem();
					l.setPosition(baseX + col * sideLength, baseY + row
							* sideLength, baseX + (col + 0) * sideLength, baseY
							+ (row + 1) * sideLength);
					l.setAlpha(THIN_LINE_ALPHA);
				}
			}
		}
	}

	@SuppressWarnings("unused")
	private void attachDebugControls(final Game game) {
		ScaledButtonSprite nextButton = addScaledCenteredXButtonSprite(400, 100, "backtomenu_arrow");
		nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final AbstractStateButtonSprite pButtonSprite,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				setScreen(game.createGameScreen(GameActivity.get(), null, level + 1));
			}
		});
		nextButton.setRotation(180);
		mScene.attachChild(nextButton);
		mRealScene.registerTouchArea(nextButton);
		
		Text debugLevelNameText = new ChangeableText(30, 124, GameActivity.getFonts().get("janda"), puzzleObject.getName());
		mScene.attachChild(debugLevelNameText);
    }

}
