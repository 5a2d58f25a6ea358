// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): the render surface is a plain View: it draws the scene and turns its touches into scene touches.
package org.andengine.opengl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	Scene mScene;
	Camera mCamera;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setScene(Scene pScene, Camera pCamera) {
		mScene = pScene;
		mCamera = pCamera;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas pCanvas) {
		pCanvas.drawColor(android.graphics.Color.BLACK);
		if (mScene != null) {
			pCanvas.scale(getWidth() / mCamera.getWidth(), getHeight() / mCamera.getHeight());
			mScene.draw(pCanvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		if (mScene == null)
			return false;
		mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getX() * mCamera.getWidth() / getWidth(),
				pMotionEvent.getY() * mCamera.getHeight() / getHeight(), pMotionEvent.getActionMasked()));
		invalidate();
		return true;
	}
}
