// Stand-in for the maker's library gioi.developer.mylib (not available): cross-promotion screen, a title only.
package gioi.developer.mylib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ActivityMoreApp extends Activity {
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		TextView t = new TextView(this);
		t.setText("More apps");
		setContentView(t);
	}
}
