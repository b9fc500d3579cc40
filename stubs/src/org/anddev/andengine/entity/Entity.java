/* Stand-in for AndEngine GLES1 (org.anddev.andengine): scene tree node with transforms, update handlers and modifiers. Draws nothing. */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Local to parent transform: scale about the scale centre, then rotate (degrees, clockwise on a
 * y-down screen) about the rotation centre, then translate by (x, y). Scene coordinates compose
 * this up the parent chain.
 */
public class Entity implements IEntity {
	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pA, final IEntity pB) {
			final int a = pA.getZIndex();
			final int b = pB.getZIndex();
			return a < b ? -1 : (a == b ? 0 : 1);
		}
	};

	private float mX;
	private float mY;

	private float mRotation = 0;
	private float mRotationCenterX = 0;
	private float mRotationCenterY = 0;

	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX = 0;
	private float mScaleCenterY = 0;

	private float mAlpha = 1;

	private boolean mVisible = true;
	private int mZIndex = 0;
	private Object mUserData;

	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	// Position

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public void setPosition(final IEntity pOtherEntity) {
		this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	// Tree

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.mParent = pEntity;
	}

	/** Sets the child's parent; a child that already has a parent is detached from it first. */
	@Override
	public void attachChild(final IEntity pEntity) {
		final IEntity oldParent = pEntity.getParent();
		if (oldParent != null) {
			oldParent.detachChild(pEntity);
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = this.mChildren.remove(pEntity);
		if (removed && pEntity.getParent() == this) {
			pEntity.setParent(null);
		}
		return removed;
	}

	@Override
	public int getChildCount() {
		return this.mChildren.size();
	}

	@Override
	public IEntity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	@Override
	public void sortChildren() {
		Collections.sort(this.mChildren, Z_INDEX_COMPARATOR);
	}

	// Appearance

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public float getScaleX() {
		return this.mScaleX;
	}

	@Override
	public float getScaleY() {
		return this.mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	@Override
	public void setScaleY(final float pScaleY) {
		this.mScaleY = pScaleY;
	}

	@Override
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	/** Colour only matters to drawing, which this stand-in does not do. */
	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	@Override
	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public Object getUserData() {
		return this.mUserData;
	}

	@Override
	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	// Updates

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	/**
	 * Runs the update handlers, then the entity modifiers (finished ones are removed), then the
	 * children, invisible ones included. Works on copies, so callbacks may change the lists; an
	 * item removed during this pass is not run afterwards.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mUpdateHandlers.isEmpty()) {
			final ArrayList<IUpdateHandler> handlers = new ArrayList<IUpdateHandler>(this.mUpdateHandlers);
			for (int i = 0; i < handlers.size(); i++) {
				final IUpdateHandler handler = handlers.get(i);
				if (this.mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}

		if (!this.mEntityModifiers.isEmpty()) {
			final ArrayList<IEntityModifier> modifiers = new ArrayList<IEntityModifier>(this.mEntityModifiers);
			for (int i = 0; i < modifiers.size(); i++) {
				final IEntityModifier modifier = modifiers.get(i);
				if (this.mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if (modifier.isFinished()) {
						this.mEntityModifiers.remove(modifier);
					}
				}
			}
		}

		if (!this.mChildren.isEmpty()) {
			final ArrayList<IEntity> children = new ArrayList<IEntity>(this.mChildren);
			for (int i = 0; i < children.size(); i++) {
				final IEntity child = children.get(i);
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	// Coordinates

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		if (this.mParent != null) {
			final float[] inParent = this.mParent.convertSceneToLocalCoordinates(pX, pY);
			return this.parentToLocal(inParent[0], inParent[1]);
		}
		return this.parentToLocal(pX, pY);
	}

	private float[] parentToLocal(final float pX, final float pY) {
		float x = pX - this.mX;
		float y = pY - this.mY;

		if (this.mRotation != 0) {
			final double radians = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float dx = x - this.mRotationCenterX;
			final float dy = y - this.mRotationCenterY;
			x = this.mRotationCenterX + dx * cos + dy * sin;
			y = this.mRotationCenterY - dx * sin + dy * cos;
		}

		x = this.mScaleCenterX + (x - this.mScaleCenterX) / this.mScaleX;
		y = this.mScaleCenterY + (y - this.mScaleCenterY) / this.mScaleY;
		// Each call returns a new array here, whereas AndEngine returns one shared array that the
		// next conversion overwrites.
		return new float[] { x, y };
	}
}
