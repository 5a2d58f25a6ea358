// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): a rectangle filled with its colour.
package org.andengine.entity.primitive;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Entity {
	final Paint mPaint = new Paint();

	public Rectangle(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	protected void onDraw(Canvas pCanvas) {
		mPaint.setColor(getColorARGB());
		pCanvas.drawRect(0, 0, mWidth, mHeight, mPaint);
	}
}
