// Stand-in for the maker's game library com.baselib (not available): the AndEngine game activity
// that the menu and the editor build on.
package com.baselib.base;

import android.graphics.BitmapFactory;

import com.baselib.myinterface.IDoBackGround;
import com.baselib.myinterface.IHandler;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import java.io.IOException;
import java.util.ArrayList;

public abstract class BaseGame extends SimpleBaseGameActivity {
	protected Scene mainScene;
	protected HUD mHud;
	protected Camera mCamera;
	protected EngineOptions mEngineOptions;
	protected boolean isMultiTouch;

	public abstract void createResources();

	public abstract void createScene();

	@Override
	protected void onCreateResources() {
		createResources();
	}

	@Override
	protected Scene onCreateScene() {
		mainScene = new Scene();
		createScene();
		return mainScene;
	}

	public void setMultiTouch(boolean pMultiTouch) {
		isMultiTouch = pMultiTouch;
	}

	/** Loads the asset folder + file as a texture, kept in the list so that it can be unloaded. */
	public ITextureRegion loadTextureRegion(String folder, String file, int width, int height,
			ArrayList<BitmapTextureAtlas> list) {
		try {
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(
					BitmapFactory.decodeStream(getAssets().open(folder + file)));
			list.add(atlas);
			return new TextureRegion(atlas);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void handlerDoWork(final IHandler mIHandler) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mIHandler.doWork();
			}
		});
	}

	/** Runs the work on a background thread, then onComplelted on the UI thread. */
	public void doBackGround(final IDoBackGround mIDoBackGround) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				mIDoBackGround.onDoBackGround(false);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mIDoBackGround.onComplelted();
					}
				});
			}
		}).start();
	}

	public void removeEntity(Entity mEntity) {
		mEntity.detachSelf();
	}

	/** Ad stand-in: shows no ad. */
	public void addAdmob(String key, int gravity) {
	}
}
