/*
 * Shows one string resource above an OK button in a dialog with no title bar, and the OK button
 * closes it. The public constructor shows the editor instructions, and subclasses pass their own
 * message through the protected constructor.
 */
package evtatec.grid.collage.photo.collage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import evtatec.grid.collage.photo.collage.R;

/**
 * A message with an OK button; by default the editor's instructions.
 */
public class DialogIntruction extends Dialog {
	public DialogIntruction(Context context) {
		this(context, R.string.txt_intruction);
	}

	protected DialogIntruction(Context context, int message) {
		super(context);
		// The no-title feature must be requested before setContentView, because requestFeature
		// throws once content has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_intruction);
		((TextView) findViewById(R.id.txtMessage)).setText(message);
		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
