/*
 * A callback that receives a bitmap together with a file path through onSave.
 */
package evtatec.grid.collage.photo.collage.myinterface;

import android.graphics.Bitmap;

public interface ISaveCrop {
	void onSave(Bitmap mBitmap, String filePath);
}
