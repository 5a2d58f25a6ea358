// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): a sprite draws its texture's bitmap at its size.
package org.andengine.entity.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Draws its texture's bitmap stretched to its size with only its alpha applied; its red, green and
 * blue are ignored, unlike AndEngine, where they tint the sprite.
 */
public class Sprite extends Entity {
	final ITextureRegion mTextureRegion;
	final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion,
				pVertexBufferObjectManager);
	}

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	@Override
	protected void onDraw(Canvas pCanvas) {
		Bitmap bitmap = mTextureRegion.getTexture().getBitmap();
		if (bitmap != null) {
			mPaint.setAlpha((int) (mAlpha * 255));
			pCanvas.drawBitmap(bitmap, null, new RectF(0, 0, mWidth, mHeight), mPaint);
		}
	}
}
