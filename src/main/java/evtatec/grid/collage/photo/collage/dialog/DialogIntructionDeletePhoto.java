/*
 * Reuses the OK dialog to show the photo-deletion instructions through the protected message
 * constructor.
 */
package evtatec.grid.collage.photo.collage.dialog;

import android.content.Context;

import evtatec.grid.collage.photo.collage.R;

public class DialogIntructionDeletePhoto extends DialogIntruction {
	public DialogIntructionDeletePhoto(Context context) {
		super(context, R.string.txt_intruction_delete);
	}
}
