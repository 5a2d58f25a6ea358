/*
 * Holds a square thumbnail plus type and id strings for one entry in the layer list; the full
 * constructor crops and scales the bitmap as it is stored.
 */
package evtatec.grid.collage.photo.collage;

import android.graphics.Bitmap;

import gioi.developer.mylib.util.UtilLib;

public class ItemLayerListView {
	public Bitmap mBitmap = null;
	public String id = "";
	public String type = "";

	public ItemLayerListView() {

	}

	public ItemLayerListView(Bitmap mBitmap, String type, String id) {
		this.mBitmap = mBitmap;
		this.id = id;
		this.type = type;
		resizeBitmap();
	}

	/**
	 * Center-crops to a square on the shorter side, then scales to MainGame.PW on each side. For
	 * example, 400x300 starts at x = 50 and keeps 300x300, while a square image takes the else
	 * branch with y = 0. mBitmap must be non-null.
	 */
	public void resizeBitmap() {
		if (mBitmap.getWidth() > mBitmap.getHeight()) {
			int x = (mBitmap.getWidth() - mBitmap.getHeight()) / 2;
			mBitmap = Bitmap.createBitmap(mBitmap, x, 0, mBitmap.getHeight(),
					mBitmap.getHeight());
		} else {
			int y = (mBitmap.getHeight() - mBitmap.getWidth()) / 2;
			mBitmap = Bitmap.createBitmap(mBitmap, 0, y, mBitmap.getWidth(),
					mBitmap.getWidth());
		}
		mBitmap = UtilLib.getResizedBitmap(mBitmap, MainGame.PW, MainGame.PW);
	}

	public Bitmap getmBitmap() {
		return mBitmap;
	}

	public void setmBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
