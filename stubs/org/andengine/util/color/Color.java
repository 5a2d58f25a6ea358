// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): a colour of float channels in 0..1.
package org.andengine.util.color;

public class Color {
	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);
	final float mRed, mGreen, mBlue, mAlpha;

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public float getAlpha() {
		return mAlpha;
	}
}
