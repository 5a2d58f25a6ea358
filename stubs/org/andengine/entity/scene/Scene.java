// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): the scene root and its touch areas.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class Scene extends Entity {
	final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	boolean mBindingOnActionDown, mFrontToBack;
	Entity mBoundArea;

	public void registerTouchArea(Entity pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(Entity pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	/** While set, moves and the release go to the area that took the down, wherever they are. */
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindingOnActionDown = pEnabled;
	}

	/** The area registered last is offered a touch first. */
	public void setOnAreaTouchTraversalFrontToBack() {
		mFrontToBack = true;
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mBoundArea != null && !pSceneTouchEvent.isActionDown()) {
			Entity area = mBoundArea;
			if (pSceneTouchEvent.isActionUp())
				mBoundArea = null;
			return touch(area, pSceneTouchEvent);
		}
		mBoundArea = null;
		int count = mTouchAreas.size();
		for (int i = 0; i < count; i++) {
			Entity area = mTouchAreas.get(mFrontToBack ? count - 1 - i : i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& touch(area, pSceneTouchEvent)) {
				if (mBindingOnActionDown && pSceneTouchEvent.isActionDown())
					mBoundArea = area;
				return true;
			}
		}
		return false;
	}

	boolean touch(Entity pArea, TouchEvent pSceneTouchEvent) {
		float[] local = pArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(),
				pSceneTouchEvent.getY());
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
