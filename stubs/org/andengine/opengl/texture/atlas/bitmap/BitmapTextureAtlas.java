// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): a texture is the Bitmap it holds.
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

public class BitmapTextureAtlas {
	Bitmap mBitmap;

	public BitmapTextureAtlas(Bitmap pBitmap) {
		mBitmap = pBitmap;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void unload() {
		mBitmap = null;
	}
}
