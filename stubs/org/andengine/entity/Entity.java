// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): the entity tree, drawn with android.graphics.Canvas.
package org.andengine.entity;

import android.graphics.Canvas;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

import java.util.ArrayList;

/**
 * Keeps the parent-child tree and draws it on an Android Canvas, not through OpenGL.
 */
public class Entity {
	protected float mX, mY, mWidth, mHeight, mScale = 1;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected Entity mParent;
	protected final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		mAlpha = pColor.getAlpha();
	}

	public Entity getParent() {
		return mParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
		pEntity.onAttached();
	}

	public void detachChildren() {
		for (Entity child : new ArrayList<Entity>(mChildren))
			child.detachSelf();
	}

	public boolean detachSelf() {
		if (mParent == null)
			return false;
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	public void onAttached() {
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		// Modifiers are only stored and never applied, unlike AndEngine, which runs them on each
		// update.
		mEntityModifiers.add(pEntityModifier);
	}

	public int getEntityModifierCount() {
		return mEntityModifiers.size();
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Subtracts only the positions of this entity and its parents and ignores scale, unlike
	 * AndEngine, which inverts the full transformation.
	 */
	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		for (Entity e = this; e != null; e = e.mParent) {
			pX -= e.mX;
			pY -= e.mY;
		}
		return new float[] { pX, pY };
	}

	public boolean contains(float pX, float pY) {
		float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[1] >= 0 && local[0] <= mWidth
				&& local[1] <= mHeight;
	}

	/** Draws this entity at its place, scaled about its centre, then its children over it. */
	public void draw(Canvas pCanvas) {
		pCanvas.save();
		pCanvas.translate(mX, mY);
		pCanvas.scale(mScale, mScale, mWidth / 2, mHeight / 2);
		onDraw(pCanvas);
		for (Entity child : mChildren)
			child.draw(pCanvas);
		pCanvas.restore();
	}

	protected void onDraw(Canvas pCanvas) {
	}

	protected int getColorARGB() {
		return android.graphics.Color.argb((int) (mAlpha * 255), (int) (mRed * 255),
				(int) (mGreen * 255), (int) (mBlue * 255));
	}
}
