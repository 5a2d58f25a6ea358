// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): plain holders of the engine options.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Keeps only the camera: the fullscreen flag, orientation and resolution policy are dropped, and
 * the option setters do nothing, unlike AndEngine, which stores them.
 */
public class EngineOptions {
	final Camera mCamera;
	final AudioOptions mAudioOptions = new AudioOptions();
	final TouchOptions mTouchOptions = new TouchOptions();
	final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public TouchOptions getTouchOptions() {
		return mTouchOptions;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public static class AudioOptions {
		public void setNeedsSound(boolean pNeedsSound) {
		}

		public void setNeedsMusic(boolean pNeedsMusic) {
		}
	}

	public static class TouchOptions {
		public void setNeedsMultiTouch(boolean pNeedsMultiTouch) {
		}
	}

	public static class RenderOptions {
		public void setDithering(boolean pDithering) {
		}

		public void setMultiSampling(boolean pMultiSampling) {
		}
	}
}
