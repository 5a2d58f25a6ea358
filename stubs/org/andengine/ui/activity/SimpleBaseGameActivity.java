// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): the game activity base: engine options, content view, resources, then the scene.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Runs the engine options, content view, resources and scene creation in a single pass inside
 * onCreate, unlike AndEngine, which creates resources and the scene later, once its render surface
 * exists.
 */
public abstract class SimpleBaseGameActivity extends Activity {
	protected RenderSurfaceView mRenderSurfaceView;
	final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		EngineOptions engineOptions = onCreateEngineOptions();
		onSetContentView();
		onCreateResources();
		mRenderSurfaceView.setScene(onCreateScene(), engineOptions.getCamera());
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		setContentView(mRenderSurfaceView);
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();
}
