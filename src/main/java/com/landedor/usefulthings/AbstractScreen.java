package com.landedor.usefulthings;

import com.landedor.usefulthings.control.ScaledButtonSprite;

import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * One screen of the game. The engine shows its real scene, whose user data is the previous screen
 * (what Back goes to, or null). The screen's entities go on mScene, a layer attached to the real
 * scene; touch areas are registered on the real scene.
 */
public abstract class AbstractScreen<T extends AbstractLayoutCSGameActivity> {

	protected T mContext;
	protected Scene mRealScene;
	protected IEntity mScene;

	private final Map<String, GenericPool<IEntity>> mSpritePools = new HashMap<String, GenericPool<IEntity>>();

	@SuppressWarnings("unchecked")
	public AbstractScreen(AbstractScreen<?> pPrevScreen) {
		mContext = (T) ContextHolder.getContext();
		mRealScene = new Scene();
		mRealScene.setUserData(pPrevScreen);
		mScene = new Entity();
		mRealScene.attachChild(mScene);
	}

	public Scene getRealScene() {
		return mRealScene;
	}

	public IEntity getScene() {
		return mScene;
	}

	public Map<String, GenericPool<IEntity>> getSpritePools() {
		return mSpritePools;
	}

	public void setScreen(AbstractScreen<?> pScreen) {
		mContext.getEngine().setScene(pScreen.getRealScene());
	}

	public void setBackground(String pTextureKey) {
		mRealScene.setBackground(new SpriteBackground(new Sprite(0, 0, getTexture(pTextureKey))));
	}

	public ScaledButtonSprite addScaledButtonSprite(float pX, float pY, String pTextureKey) {
		return registerButton(new ScaledButtonSprite(pX, pY, getTexture(pTextureKey)));
	}

	/**
	 * Centred on pCenterX at y 0; setItemsPositionsYAndAttachThem gives it its y.
	 */
	public ScaledButtonSprite addScaledButtonSprite(float pCenterX, String pTextureKey, float pScale, float pPressedScale) {
		return addScaledCenteredXButtonSprite(pCenterX, 0, pTextureKey, pScale, pPressedScale);
	}

	public ScaledButtonSprite addScaledCenteredXButtonSprite(float pCenterX, float pY, String pTextureKey) {
		return addScaledButtonSprite(pCenterX - getTexture(pTextureKey).getWidth() / 2f, pY, pTextureKey);
	}

	public ScaledButtonSprite addScaledCenteredXButtonSprite(float pCenterX, float pY, String pTextureKey, float pScale, float pPressedScale) {
		// The button scales about its centre, so the centre stays at pCenterX at any scale.
		final TextureRegion textureRegion = getTexture(pTextureKey);
		return registerButton(new ScaledButtonSprite(pCenterX - textureRegion.getWidth() / 2f, pY, textureRegion, pScale, pPressedScale));
	}

	/**
	 * Button i goes to y = pFirstY + i * pStepY, keeping its x, and is attached to mScene.
	 */
	public void setItemsPositionsYAndAttachThem(IEntity[] pItems, float pFirstY, float pStepY) {
		for (int i = 0; i < pItems.length; i++) {
			pItems[i].setPosition(pItems[i].getX(), pFirstY + i * pStepY);
			mScene.attachChild(pItems[i]);
		}
	}

	/**
	 * Makes a pool of pCount hidden sprites of that texture on mScene, found by the texture key in
	 * getSpritePools(). A sprite is shown when obtained, and hidden and unturned when recycled, so
	 * a reused one starts upright.
	 */
	public void addSpritePool(String pTextureKey, int pCount, final int pZIndex, final float pScale) {
		final TextureRegion textureRegion = getTexture(pTextureKey);
		GenericPool<IEntity> pool = new GenericPool<IEntity>() {
			@Override
			protected IEntity onAllocatePoolItem() {
				Sprite sprite = new Sprite(0, 0, textureRegion);
				sprite.setZIndex(pZIndex);
				sprite.setScale(pScale);
				sprite.setVisible(false);
				mScene.attachChild(sprite);
				return sprite;
			}

			@Override
			protected void onHandleObtainItem(IEntity pItem) {
				pItem.setVisible(true);
			}

			@Override
			protected void onHandleRecycleItem(IEntity pItem) {
				pItem.setVisible(false);
				pItem.clearEntityModifiers();
				pItem.setRotation(0);
			}
		};
		pool.batchAllocatePoolItems(pCount);
		// A zIndex orders the children only once they are sorted.
		mScene.sortChildren();
		mSpritePools.put(pTextureKey, pool);
	}

	private ScaledButtonSprite registerButton(ScaledButtonSprite pButton) {
		mRealScene.registerTouchArea(pButton);
		return pButton;
	}

	private TextureRegion getTexture(String pTextureKey) {
		return mContext.getTextures().get(pTextureKey);
	}

}
