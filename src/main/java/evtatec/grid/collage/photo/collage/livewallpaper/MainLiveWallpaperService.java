/*
 * Redraws the wallpaper whenever its surface changes and whenever it becomes visible. Each draw
 * clears the surface to black, reads the path stored under keyBg, decodes that file and stretches
 * it over the whole canvas. The path and the file are read again on every draw, so a newly stored
 * photo appears at the next redraw.
 */
package evtatec.grid.collage.photo.collage.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import evtatec.grid.collage.photo.collage.SharePref;

/**
 * Live wallpaper showing the photo stored under "keyBg", stretched over the screen.
 */
public class MainLiveWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new PhotoEngine();
	}

	class PhotoEngine extends Engine {
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			draw(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible)
				draw(getSurfaceHolder());
		}

		void draw(SurfaceHolder holder) {
			Canvas canvas = holder.lockCanvas();
			// lockCanvas returns null when the surface is not ready; nothing is locked then, so
			// nothing needs unlocking.
			if (canvas == null)
				return;
			canvas.drawColor(Color.BLACK);
			// The empty default means no path has been stored yet.
			Bitmap bmp = BitmapFactory.decodeFile(
					new SharePref(MainLiveWallpaperService.this).getString("keyBg", ""));
			// A missing or undecodable file gives null, which leaves only the black fill.
			if (bmp != null)
				canvas.drawBitmap(bmp, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
