/*
 * A callback that receives a bitmap through onCompleted.
 */
package evtatec.grid.collage.photo.collage.myinterface;

import android.graphics.Bitmap;

public interface IBitmap {
	void onCompleted(Bitmap mBitmap);
}
