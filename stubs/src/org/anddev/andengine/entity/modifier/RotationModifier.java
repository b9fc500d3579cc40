/* Stand-in for AndEngine GLES1 (org.anddev.andengine): turns an entity from one rotation to another over time. Draws nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * The listener hears the start on the first update and the finish once the duration is used up,
 * when the rotation is exactly pToRotation.
 */
public class RotationModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromRotation;
	private final float mToRotation;
	private final IEntityModifierListener mModifierListener;
	private final IEaseFunction mEaseFunction;

	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
		this.mModifierListener = pEntityModifierListener;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			pItem.setRotation(this.mFromRotation);
			this.mModifierListener.onModifierStarted(this, pItem);
		}

		final float remaining = this.mDuration - this.mSecondsElapsed;
		if (pSecondsElapsed >= remaining) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
			pItem.setRotation(this.mToRotation);
			this.mModifierListener.onModifierFinished(this, pItem);
			return Math.max(0, remaining);
		}

		this.mSecondsElapsed += pSecondsElapsed;
		final float percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		pItem.setRotation(this.mFromRotation + (this.mToRotation - this.mFromRotation) * percentage);
		return pSecondsElapsed;
	}
}
