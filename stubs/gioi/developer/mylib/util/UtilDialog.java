// Stand-in for the maker's library gioi.developer.mylib (not available): dialog helper.
package gioi.developer.mylib.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class UtilDialog {
	public static void setBackGroundTras(Dialog d) {
		d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
