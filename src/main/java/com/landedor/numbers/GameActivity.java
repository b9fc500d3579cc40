/*
 * Main activity that builds the engine, loads assets into shared maps and handles the back button.
 * get() returns the most recently constructed instance, so screens reach textures, fonts, the
 * camera and the Dao statically. The engine calls onLoadEngine first, then onLoadResources, which
 * fills the texture map from the asset folder and then the font map. Next comes onLoadScene, which
 * opens the title screen, and finally onLoadComplete, which starts the banner ads. Back presses
 * close a child scene, switch to the screen held in the scene's user data, or ask whether to exit.
 */
package com.landedor.numbers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.WindowManager;

import com.landedor.numbers.ads.BannerAdsController;
import com.landedor.usefulthings.AbstractLayoutCSGameActivity;
import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.ContextHolder;
import com.landedor.usefulthings.dao.Dao;
import com.landedor.usefulthings.dialog.RateUsDialogFactory;
import com.landedor.usefulthings.util.MemoryLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class GameActivity extends AbstractLayoutCSGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================

	static final int DIALOG_PAUSED_ID = 0;
	static final int DIALOG_GAMEOVER_ID = 1;
	/**
	 * Set in the constructor, so it holds the most recently created activity. get, getTextures and
	 * getFonts all read through it rather than through this.
	 */
	public static GameActivity INSTANCE = null;
	/**
	 * Logical portrait size in camera units, used by all screen coordinates. The device display
	 * only supplies the aspect ratio for the render surface.
	 */
	public static final float SCREEN_WIDTH = 540;
	public static final float SCREEN_HEIGHT = 960;

	// ===========================================================
	// Fields
	// ===========================================================

	private Map<String, Font> fonts = new HashMap<String, Font>();
	/**
	 * Texture region per asset image, keyed by the file name up to its first dot.
	 */
	private Map<String, TextureRegion> textures = new HashMap<String, TextureRegion>();

	/**
	 * Folders scanned by loadTextures. Each entry must end with a slash, because it serves both as
	 * the asset base path and as the prefix of every file path.
	 */
	private String[] folderNameArray = { "gfx/960x540/" };
	private String[] fileNames;

	private AlertDialog exitDialog;
	private Camera camera;
	private Dao dao;
	private int currentDisplayWidth;
	private int currentDisplayHeight;
	private AlertDialog rateUsDialog;

	// ===========================================================
	// Constructors
	// ===========================================================

	public GameActivity() {
		super();
		INSTANCE = this;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static GameActivity get() {
		return INSTANCE;
	}

	public static boolean isDev() {
		return get().getResources().getBoolean(R.bool.isDevMode);
	}

	@Override
	public Engine onLoadEngine() {
		// The Dao has to exist before the rate-us dialog is built, because the factory receives it
		// together with the never-ask flag key.
		dao = new Dao(this);
		ContextHolder.setContext(this);
		buildExitDialog();

		rateUsDialog = RateUsDialogFactory.createRateUsDialog(this, R.string.app_name, R.drawable.icon, R.string.app_url, dao, Constants.IS_NEVER_ASK_RATE);

		this.camera = new Camera(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);

		Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		currentDisplayWidth = defaultDisplay.getWidth();
		currentDisplayHeight = defaultDisplay.getHeight();

		// The render surface keeps the display's own aspect ratio, so on a display that is not
		// 9:16 the 540x960 camera is stretched to fit.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(currentDisplayWidth, currentDisplayHeight), this.camera);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		return new Engine(engineOptions) {
		};

	}

	public void showTutorialDialog() {
		showDialog(DIALOG_PAUSED_ID);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_PAUSED_ID:
			break;

		case DIALOG_GAMEOVER_ID:
		default:
		}
		return dialog;
	}

	private void buildExitDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be dismissed with back. Yes finishes the activity, and No only closes
		// the dialog.
		builder.setMessage(getString(R.string.exitDialogMessage)).setTitle(getString(R.string.exitDialogTitle)).setCancelable(false).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		}).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		exitDialog = builder.create();
	}

	@Override
	public void onLoadResources() {
		// Textures load before fonts, and both rely on the engine created in onLoadEngine.
		loadTextures(this, getEngine());

		loadFont("fonts/georgia.ttf", 32, "g32");
		loadFont("fonts/georgia.ttf", 40, "g40");
		loadFont("fonts/georgiab.ttf", 40, "g40b", Color.BLACK);
		loadFont("fonts/JandaManateeSolid.ttf", 56, "janda");
		// 3 bold fonts

		loadBoldWhite();
		loadBoldBrown();
		loadBoldBrownSmall();

	}

	private void loadBoldBrown() {
		BitmapTextureAtlas bitmapTextureAtlas = this.createBitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		Typeface goodTypeFace1 = Typeface.createFromAsset(getAssets(), "fonts/georgiab.ttf");
		Font goodFont1 = new Font(bitmapTextureAtlas, goodTypeFace1, 64, true, Color.rgb(28, 9, 7));
		this.fonts.put("g72brown", goodFont1);

		this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
		this.mEngine.getFontManager().loadFont(this.fonts.get("g72brown"));
	}

	private void loadBoldBrownSmall() {
		BitmapTextureAtlas bitmapTextureAtlas = this.createBitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		Typeface goodTypeFace1 = Typeface.createFromAsset(getAssets(), "fonts/georgiab.ttf");
		Font goodFont1 = new Font(bitmapTextureAtlas, goodTypeFace1, 48, true, Color.rgb(28, 9, 7));
		this.fonts.put("g48brown", goodFont1);

		this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
		this.mEngine.getFontManager().loadFont(this.fonts.get("g48brown"));
	}

	private Texture loadBoldWhite() {
		BitmapTextureAtlas bitmapTextureAtlas = this.createBitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		Typeface goodTypeFace = Typeface.createFromAsset(getAssets(), "fonts/georgiab.ttf");
		Font goodFont = new Font(bitmapTextureAtlas, goodTypeFace, 64, true, Color.WHITE);

		this.fonts.put("g72", goodFont);

		this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
		this.mEngine.getFontManager().loadFont(this.fonts.get("g72"));

		return bitmapTextureAtlas;
	}

	/**
	 * Common pattern for the regular fonts. Each gets a 512x512 bilinear atlas, antialiased glyphs
	 * from the asset typeface and an entry under name. Both the atlas and the font are then
	 * registered with the engine.
	 */
	private void loadFont(String path, int size, String name, int color) {
		BitmapTextureAtlas bitmapTextureAtlas = this.createBitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		Typeface goodTypeFace = Typeface.createFromAsset(getAssets(), path);
		Font goodFont = new Font(bitmapTextureAtlas, goodTypeFace, size, true, color);

		this.fonts.put(name, goodFont);

		this.mEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
		this.mEngine.getFontManager().loadFont(this.fonts.get(name));

	}

	private void loadFont(String path, int size, String name) {
		loadFont(path, size, name, Color.WHITE);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new MemoryLogger());
		Log.d(GameActivity.class.getSimpleName(), Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		AnalyticsTrackers.initialize(this);

		// The first screen has no previous screen, and its real scene becomes the engine's
		// starting scene.
		return new TitleScreen(null).getRealScene();
	}

	@Override
	public void onLoadComplete() {
		BannerAdsController.getInstance().prepare(this);
		BannerAdsController.getInstance().showOverlay(this);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_rendersurfaceview;
	}

	// Getters Setters
	@Override
	public Map<String, TextureRegion> getTextures() {
		return GameActivity.INSTANCE.textures;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public float getCameraWidth() {
		// Both widths report the fixed logical width, not the device pixel width.
		return SCREEN_WIDTH;
	}

	@Override
	public float getActiveWidth() {
		return SCREEN_WIDTH;
	}

	public static Map<String, Font> getFonts() {
		return GameActivity.INSTANCE.fonts;
	}

	public Camera getCamera() {
		return camera;
	}

	public int getCurrentDisplayWidth() {
		return currentDisplayWidth;
	}

	public int getCurrentDisplayHeight() {
		return currentDisplayHeight;
	}

	// ===========================================================
	// Methods

	private void onBackPressedInGame() {
		// Three outcomes, checked in order. An open child scene is closed with back(). Otherwise
		// an AbstractScreen stored as the scene's user data becomes the engine's scene. Otherwise,
		// including when there is no scene, the exit confirmation is shown.
		Scene scene = getEngine().getScene();
		if (scene != null && scene.hasChildScene()) {
			scene.back();
		} else if (scene != null && scene.getUserData() != null) {
			getEngine().setScene(((AbstractScreen<?>) scene.getUserData()).getRealScene());
		} else {
			exitDialog.show();
		}
	}

	public void loadTextures(Context context, Engine pEngine) {
		final BitmapFactory.Options opt = new BitmapFactory.Options();
		// Only image dimensions are decoded, not pixels. The one options object is reused for
		// every file, so outWidth and outHeight are overwritten each time.
		opt.inJustDecodeBounds = true;
		for (int i = 0; i < folderNameArray.length; i++) {
			String folderPath = folderNameArray[i];
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(folderPath);
			try {
				// The trailing slash is cut for the listing, so gfx/960x540/ lists gfx/960x540.
				// The slash-ended form still prefixes each file name.
				fileNames = context.getResources().getAssets().list(folderPath.substring(0, folderPath.lastIndexOf("/")));
				// Sorting fixes the load order. If two files share a key, the later one in sort
				// order overwrites it, e.g. a.png replaces a.jpg.
				Arrays.sort(fileNames);
				for (int j = 0; j < fileNames.length; j++) {
					String rscPath = folderPath.concat(fileNames[j]);
					final InputStream in = context.getResources().getAssets().open(rscPath);
					BitmapFactory.decodeStream(in, null, opt);
					int width = opt.outWidth;
					int height = opt.outHeight;
					// Each atlas is rounded up to powers of two: a 300x200 image gets a 512x256
					// atlas, while a 256x128 image keeps its size.
					if (!MathUtils.isPowerOfTwo(width)) {
						width = MathUtils.nextPowerOfTwo(opt.outWidth);
					}
					if (!MathUtils.isPowerOfTwo(height)) {
						height = MathUtils.nextPowerOfTwo(opt.outHeight);
					}
					final BitmapTextureAtlas bitmapTextureAtlas = createBitmapTextureAtlas(width, height, TextureOptions.BILINEAR);
					// The key is the name up to the first dot, so brif_bg.png becomes brif_bg and
					// a.b.png becomes a. A name with no dot makes indexOf return -1 and substring
					// throw.
					final String key = fileNames[j].substring(0, fileNames[j].indexOf("."));
					// One image per atlas, placed at the atlas origin, then loaded into the
					// engine's texture manager.
					textures.put(key, BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, this, fileNames[j], 0, 0));
					pEngine.getTextureManager().loadTexture(bitmapTextureAtlas);
					in.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
				break;
			}
		}
	}

	// ===========================================================
	// Menu
	// ===========================================================

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The developer menu is inflated only when the isDevMode resource is true; otherwise the
		// menu stays empty.
		if (GameActivity.isDev()) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.game_menu, menu);
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		onBackPressedInGame();
	}

	public Dao getDao() {
		return dao;
	}

	public AlertDialog getRateUsDialog() {
		return rateUsDialog;
	}

}
