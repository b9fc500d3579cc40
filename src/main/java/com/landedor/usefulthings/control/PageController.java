package com.landedor.usefulthings.control;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Pages side by side: page i stands at x = (i - current) * pageWidth, and a row of dots, one a
 * page with the current one filled, is centred across the screen at paginatorY. A horizontal
 * swipe drags the pages; at its end they settle at once on the next or previous page when dragged
 * past a third of the page width or flung, else back on the current one. The first and last page
 * are never passed.
 */
public class PageController {

	/** Units per second. */
	private static final float FLING_VELOCITY = 1000;
	/** The gap between two dots, in dot widths. */
	private static final float DOT_GAP = 0.5f;

	private final List<IEntity> mPages;
	private final GenericPool<IEntity> mFilledDotPool;
	private final GenericPool<IEntity> mEmptyDotPool;
	private final float mPageWidth;
	private final float mScreenWidth;
	private final float mPaginatorY;
	private final List<IEntity> mDots = new ArrayList<IEntity>();
	private int mCurrentPage;
	/** How far the pages are dragged from where they stand. */
	private float mOffset = 0;
	private PageSwipeAndClickListener mPageSwipeController;

	public PageController(List<IEntity> pPages, int pStartPage, GenericPool<IEntity> pFilledDotPool, GenericPool<IEntity> pEmptyDotPool, float pPageWidth, float pScreenWidth, float pPaginatorY) {
		mPages = pPages;
		mFilledDotPool = pFilledDotPool;
		mEmptyDotPool = pEmptyDotPool;
		mPageWidth = pPageWidth;
		mScreenWidth = pScreenWidth;
		mPaginatorY = pPaginatorY;
		mCurrentPage = Math.max(0, Math.min(pStartPage, pPages.size() - 1));
		placePages();
		placeDots();
	}

	public float getPaginatorY() {
		return mPaginatorY;
	}

	/**
	 * Links the controller to the listener that drives it.
	 */
	public void setPageSwipeController(PageSwipeAndClickListener pPageSwipeController) {
		mPageSwipeController = pPageSwipeController;
	}

	void onSwipe(float pDX) {
		// Pages can be dragged at most one page aside, and not at all past the first or last.
		final float max = mCurrentPage > 0 ? mPageWidth : 0;
		final float min = mCurrentPage < mPages.size() - 1 ? -mPageWidth : 0;
		mOffset = Math.max(min, Math.min(max, mOffset + pDX));
		placePages();
	}

	void onSwipeFinished(float pVelocity) {
		int page = mCurrentPage;
		if (mOffset < 0 && (pVelocity <= -FLING_VELOCITY || (mOffset <= -mPageWidth / 3 && pVelocity < FLING_VELOCITY))) {
			page++;
		} else if (mOffset > 0 && (pVelocity >= FLING_VELOCITY || (mOffset >= mPageWidth / 3 && pVelocity > -FLING_VELOCITY))) {
			page--;
		}
		mOffset = 0;
		if (page >= 0 && page < mPages.size() && page != mCurrentPage) {
			recycleDots();
			mCurrentPage = page;
			placeDots();
		}
		placePages();
	}

	private void placePages() {
		for (int i = 0; i < mPages.size(); i++) {
			IEntity page = mPages.get(i);
			page.setPosition((i - mCurrentPage) * mPageWidth + mOffset, page.getY());
		}
	}

	/**
	 * Each dot is centred in a slot as big as the biggest dot; the row of slots is centred across
	 * the screen with its top at paginatorY.
	 */
	private void placeDots() {
		final int count = mPages.size();
		float slotWidth = 0;
		float slotHeight = 0;
		for (int i = 0; i < count; i++) {
			IEntity dot = i == mCurrentPage ? mFilledDotPool.obtainPoolItem() : mEmptyDotPool.obtainPoolItem();
			mDots.add(dot);
			slotWidth = Math.max(slotWidth, getWidth(dot));
			slotHeight = Math.max(slotHeight, getHeight(dot));
		}
		final float step = slotWidth * (1 + DOT_GAP);
		float x = (mScreenWidth - (count - 1) * step - slotWidth) / 2;
		for (IEntity dot : mDots) {
			dot.setPosition(x + (slotWidth - getWidth(dot)) / 2, mPaginatorY + (slotHeight - getHeight(dot)) / 2);
			x += step;
		}
	}

	private static float getWidth(IEntity pEntity) {
		return pEntity instanceof RectangularShape ? ((RectangularShape) pEntity).getWidth() : 0;
	}

	private static float getHeight(IEntity pEntity) {
		return pEntity instanceof RectangularShape ? ((RectangularShape) pEntity).getHeight() : 0;
	}

	private void recycleDots() {
		for (int i = 0; i < mDots.size(); i++) {
			if (i == mCurrentPage) {
				mFilledDotPool.recyclePoolItem(mDots.get(i));
			} else {
				mEmptyDotPool.recyclePoolItem(mDots.get(i));
			}
		}
		mDots.clear();
	}

}
