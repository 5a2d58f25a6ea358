// Stand-in for the maker's library gioi.developer.mylib (not available): cross-promotion dialog, Exit or Cancel.
package gioi.developer.mylib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogMoreApp extends AlertDialog {
	public DialogMoreApp(final Activity a) {
		super(a);
		setMessage("Exit the app?");
		setButton(BUTTON_POSITIVE, "Exit", new OnClickListener() {
			public void onClick(DialogInterface d, int w) {
				a.finish();
			}
		});
		setButton(BUTTON_NEGATIVE, "Cancel", (OnClickListener) null);
	}
}
