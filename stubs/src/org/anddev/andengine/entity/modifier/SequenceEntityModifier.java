/* Stand-in for AndEngine GLES1 (org.anddev.andengine): runs entity modifiers one after another. Draws nothing. */
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;

/**
 * Time left over when one modifier finishes goes on to the next in the same update. The duration
 * is the sum of the parts; the sequence finishes after the last one.
 */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private final float mDuration;
	private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();

	private int mCurrentIndex;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers.clone();
		float duration = 0;
		for (int i = 0; i < this.mModifiers.length; i++) {
			duration += this.mModifiers[i].getDuration();
		}
		this.mDuration = duration;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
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
			for (int i = 0; i < this.mModifierListeners.size(); i++) {
				this.mModifierListeners.get(i).onModifierStarted(this, pItem);
			}
		}

		float remaining = pSecondsElapsed;
		while (this.mCurrentIndex < this.mModifiers.length) {
			final IEntityModifier modifier = this.mModifiers[this.mCurrentIndex];
			remaining -= modifier.onUpdate(remaining, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
		}
		final float used = pSecondsElapsed - Math.max(0, remaining);

		if (this.mCurrentIndex >= this.mModifiers.length) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
			for (int i = 0; i < this.mModifierListeners.size(); i++) {
				this.mModifierListeners.get(i).onModifierFinished(this, pItem);
			}
		} else {
			this.mSecondsElapsed += used;
		}
		return used;
	}

	@Override
	public void reset() {
		for (int i = 0; i < this.mModifiers.length; i++) {
			this.mModifiers[i].reset();
		}
		this.mCurrentIndex = 0;
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		this.mModifierListeners.add(pModifierListener);
	}
}
