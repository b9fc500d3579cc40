package com.landedor.usefulthings.pool;

import android.content.Context;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Lines of one width, attached to the scene when made: shown when obtained, hidden when recycled.
 * The context is not needed by the lines.
 */
public class LinePool extends GenericPool<Line> {

	private final IEntity mScene;
	private final float mLineWidth;

	public LinePool(Context pContext, IEntity pScene, float pLineWidth) {
		mScene = pScene;
		mLineWidth = pLineWidth;
	}

	@Override
	protected Line onAllocatePoolItem() {
		Line line = new Line(0, 0, 0, 0, mLineWidth);
		line.setVisible(false);
		mScene.attachChild(line);
		return line;
	}

	@Override
	protected void onHandleObtainItem(Line pLine) {
		pLine.setVisible(true);
	}

	@Override
	protected void onHandleRecycleItem(Line pLine) {
		pLine.setVisible(false);
	}

}
