// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): the scene area shown on screen.
package org.andengine.engine.camera;

public class Camera {
	final float mWidth, mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
