// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): a region covering its whole texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITextureRegion {
	final BitmapTextureAtlas mTexture;
	final float mWidth, mHeight;

	public TextureRegion(BitmapTextureAtlas pTexture) {
		mTexture = pTexture;
		mWidth = pTexture.getBitmap().getWidth();
		mHeight = pTexture.getBitmap().getHeight();
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public BitmapTextureAtlas getTexture() {
		return mTexture;
	}
}
