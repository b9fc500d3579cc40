package com.landedor.usefulthings.control;

import com.landedor.usefulthings.SwipeAndClickListener;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Hands horizontal swipes to a PageController. While a swipe goes on, the page's buttons should
 * not react: isInteractive() is false from a swipe's start until its touch ends.
 */
public class PageSwipeAndClickListener extends SwipeAndClickListener {

	private final PageController mPageController;
	private boolean mInteractive = true;

	public PageSwipeAndClickListener(PageController pPageController) {
		mPageController = pPageController;
	}

	public boolean isInteractive() {
		return mInteractive;
	}

	@Override
	public void onActionDown(TouchEvent pSceneTouchEvent) {
		mInteractive = true;
	}

	@Override
	public boolean onActionMove(TouchEvent pSceneTouchEvent) {
		return true;
	}

	@Override
	public boolean onActionUp(TouchEvent pSceneTouchEvent) {
		mInteractive = true;
		return true;
	}

	@Override
	public void onClick() {
	}

	@Override
	public void onStartSwiping() {
		mInteractive = false;
	}

	@Override
	public void onHorizontalSwipe(float pDX) {
		mPageController.onSwipe(pDX);
	}

	@Override
	public void onVerticalSwipe(float pDY) {
	}

	@Override
	public void onHorizontalSwipeFinished(float pVelocity) {
		mPageController.onSwipeFinished(pVelocity);
		mInteractive = true;
	}

	@Override
	public void onVerticalSwipeFinished() {
		mInteractive = true;
	}

}
