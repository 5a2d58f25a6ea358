// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): captures a region of the scene it is attached to into a PNG file.
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.andengine.entity.Entity;

import java.io.FileOutputStream;

public class ScreenCapture extends Entity {

	public void capture(int pCaptureX, int pCaptureY, int pCaptureWidth, int pCaptureHeight,
			String pFilePath, IScreenCaptureCallback pScreenCaptureCallback) {
		Entity root = this;
		while (root.getParent() != null)
			root = root.getParent();
		Bitmap bitmap = Bitmap.createBitmap(pCaptureWidth, pCaptureHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-pCaptureX, -pCaptureY);
		root.draw(canvas);
		try {
			FileOutputStream out = new FileOutputStream(pFilePath);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			pScreenCaptureCallback.onScreenCaptured(pFilePath);
		} catch (Exception e) {
			pScreenCaptureCallback.onScreenCaptureFailed(pFilePath, e);
		}
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
