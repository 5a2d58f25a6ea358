/*
 * Shows a bitmap scaled to fit the crop view and lets a drag mark a rectangle over it. The Save
 * button cuts that rectangle out of the original bitmap. CropView keeps the touch points in view
 * pixels. getRegion divides them by the same fit scale that onDraw uses to draw the bitmap, so the
 * highlighted area and the cut region match. The callback always gets the crop; its path is null
 * unless the fragment was built with isSave.
 */
package evtatec.grid.collage.photo.collage;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import evtatec.grid.collage.photo.collage.myinterface.ISaveCrop;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The user drags a region over the bitmap; Save crops it (the whole bitmap if none), writes it as
 * a new photo when isSave, and hands it to the callback.
 */
public class FragmentCropImage_MyPhoto extends Fragment {
	Activity mActivity;
	Bitmap mBitmap;
	/**
	 * When false, save() writes no file and passes a null path to the callback.
	 */
	boolean isSave;
	ISaveCrop mISaveCrop;
	CropView mCropView;

	public FragmentCropImage_MyPhoto(Activity activity, Bitmap bitmap, boolean isSave,
			ISaveCrop mISaveCrop) {
		this.mActivity = activity;
		this.mBitmap = bitmap;
		this.isSave = isSave;
		this.mISaveCrop = mISaveCrop;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_crop, null);
		mCropView = new CropView(mActivity);
		((FrameLayout) v.findViewById(R.id.layoutCrop)).addView(mCropView);
		v.findViewById(R.id.btnSaveCrop).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		});
		return v;
	}

	/**
	 * Runs on the Save click. getRegion has already sorted and clamped the region, so createBitmap
	 * gets bounds inside mBitmap.
	 */
	void save() {
		Rect r = mCropView.getRegion();
		Bitmap crop = Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height());
		String path = null;
		if (isSave) {
			// The millisecond timestamp keeps file names distinct between saves. The file lands in
			// the folder whose .png files AdapterMyPhoto lists.
			path = Config.PATH_FILE_ROOT + Config.NAME_PHOTO_SAVE + System.currentTimeMillis() + ".png";
			try {
				FileOutputStream out = new FileOutputStream(path);
				crop.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		mISaveCrop.onSave(crop, path);
	}

	class CropView extends View {
		/**
		 * Drag start (x1, y1) and current point (x2, y2), in view pixels and in either order; both
		 * users sort them first.
		 */
		float x1, y1, x2, y2;
		Paint mPaint = new Paint();

		CropView(Context context) {
			super(context);
			mPaint.setColor(0x6633B5E5);
		}

		/**
		 * The smaller ratio is used so the whole bitmap fits. A 1000x500 bitmap in a 500x500 view
		 * gives min(0.5, 1) = 0.5, so it is drawn 500x250 at the top-left.
		 */
		float scale() {
			return Math.min(getWidth() / (float) mBitmap.getWidth(),
					getHeight() / (float) mBitmap.getHeight());
		}

		/** The chosen region in bitmap pixels, clamped to the bitmap; the whole bitmap if empty. */
		Rect getRegion() {
			float s = scale();
			// Converts from view pixels back to bitmap pixels, truncating. With s = 0.5, a drag
			// from (100, 50) to (300, 200) becomes (200, 100)-(600, 400).
			Rect r = new Rect((int) (x1 / s), (int) (y1 / s), (int) (x2 / s), (int) (y2 / s));
			r.sort();
			// A tap without a drag gives an empty rect, and a drag wholly outside the drawn bitmap
			// makes intersect fail; both fall back to the whole bitmap. A rect that runs past an
			// edge is trimmed to the bitmap by intersect.
			if (r.isEmpty() || !r.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()))
				r.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
			return r;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float s = scale();
			canvas.drawBitmap(mBitmap, null,
					new RectF(0, 0, mBitmap.getWidth() * s, mBitmap.getHeight() * s), null);
			RectF r = new RectF(x1, y1, x2, y2);
			r.sort();
			canvas.drawRect(r, mPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Only a down resets the start point; every later move or up moves the end point, so
			// the rectangle follows the finger.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				x1 = event.getX();
				y1 = event.getY();
			}
			x2 = event.getX();
			y2 = event.getY();
			invalidate();
			// Returning true keeps this view receiving the move and up events of the same gesture.
			return true;
		}
	}
}
