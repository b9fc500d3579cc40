package com.landedor.usefulthings;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Turns a scene's touches into taps and swipes. Each event's point is recorded first, so
 * getPrevX() and getPrevY() give it while the callbacks run; then onActionDown, onActionMove or
 * onActionUp is called. A touch that moves more than SWIPE_DISTANCE from its down becomes a swipe
 * along the axis it moved most on: onStartSwiping, then a step for each move along that axis
 * (the first step covers the way from the down), then at its up the swipe's end (horizontal with
 * its velocity in units per second). A touch that never moved that far is a tap: onClick at its up.
 * A cancel ends a swipe but calls neither onActionUp nor onClick.
 */
public abstract class SwipeAndClickListener implements Scene.IOnSceneTouchListener {

	private static final float SWIPE_DISTANCE = 10;
	/** A finger held still longer than this before its up flings nothing. */
	private static final long FLING_MAX_PAUSE_MS = 100;

	private float mPrevX;
	private float mPrevY;
	private float mDownX;
	private float mDownY;
	/** The point that the last swipe step reached. */
	private float mStepX;
	private float mStepY;
	private float mSampleX;
	private long mSampleTime;
	private float mVelocityX;
	private boolean mTouching = false;
	private boolean mSwiping = false;
	private boolean mHorizontal;

	public abstract void onActionDown(TouchEvent pSceneTouchEvent);

	public abstract boolean onActionMove(TouchEvent pSceneTouchEvent);

	public abstract boolean onActionUp(TouchEvent pSceneTouchEvent);

	public abstract void onClick();

	public abstract void onStartSwiping();

	public abstract void onHorizontalSwipe(float pDX);

	public abstract void onVerticalSwipe(float pDY);

	public abstract void onHorizontalSwipeFinished(float pVelocity);

	public abstract void onVerticalSwipeFinished();

	public float getPrevX() {
		return mPrevX;
	}

	public float getPrevY() {
		return mPrevY;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		final boolean down = pSceneTouchEvent.isActionDown();
		// Moves and ups of a gesture whose down this listener never saw are ignored.
		if (!down && !mTouching) {
			return false;
		}
		mPrevX = pSceneTouchEvent.getX();
		mPrevY = pSceneTouchEvent.getY();
		final long time = getTime(pSceneTouchEvent);

		if (down) {
			mTouching = true;
			mSwiping = false;
			mDownX = mPrevX;
			mDownY = mPrevY;
			mStepX = mPrevX;
			mStepY = mPrevY;
			mSampleX = mPrevX;
			mSampleTime = time;
			mVelocityX = 0;
			onActionDown(pSceneTouchEvent);
			return true;
		} else if (pSceneTouchEvent.isActionMove()) {
			final boolean result = onActionMove(pSceneTouchEvent);
			track(time);
			return result;
		} else if (pSceneTouchEvent.isActionUp()) {
			final boolean result = onActionUp(pSceneTouchEvent);
			track(time);
			mTouching = false;
			if (mSwiping) {
				finishSwipe(time);
			} else {
				onClick();
			}
			return result;
		} else if (pSceneTouchEvent.isActionCancel()) {
			mTouching = false;
			if (mSwiping) {
				finishSwipe(time);
			}
		}
		return false;
	}

	private void track(long pTime) {
		if (!mSwiping) {
			final float dx = mPrevX - mDownX;
			final float dy = mPrevY - mDownY;
			if (dx * dx + dy * dy > SWIPE_DISTANCE * SWIPE_DISTANCE) {
				mSwiping = true;
				mHorizontal = Math.abs(dx) >= Math.abs(dy);
				onStartSwiping();
			}
		}
		if (mSwiping) {
			if (mHorizontal && mPrevX != mStepX) {
				onHorizontalSwipe(mPrevX - mStepX);
			} else if (!mHorizontal && mPrevY != mStepY) {
				onVerticalSwipe(mPrevY - mStepY);
			}
			mStepX = mPrevX;
			mStepY = mPrevY;
		}
		// The velocity is that of the last stretch of the way that took any time.
		if (pTime > mSampleTime) {
			if (mPrevX != mSampleX || pTime - mSampleTime > FLING_MAX_PAUSE_MS) {
				mVelocityX = (mPrevX - mSampleX) * 1000f / (pTime - mSampleTime);
			}
			mSampleX = mPrevX;
			mSampleTime = pTime;
		}
	}

	private void finishSwipe(long pTime) {
		mSwiping = false;
		if (mHorizontal) {
			onHorizontalSwipeFinished(pTime - mSampleTime > FLING_MAX_PAUSE_MS ? 0 : mVelocityX);
		} else {
			onVerticalSwipeFinished();
		}
	}

	private static long getTime(TouchEvent pSceneTouchEvent) {
		return pSceneTouchEvent.getMotionEvent().getEventTime();
	}

}
