// Stand-in for the maker's library gioi.developer.mylib (not available): activity helpers.
package gioi.developer.mylib.util;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

public class UtilActivity {
	public static void requestWindowFeature(Activity a) {
		a.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static void nextActivity(Activity a, boolean finish, Class<?> c) {
		a.startActivity(new Intent(a, c));
		if (finish)
			a.finish();
	}
}
