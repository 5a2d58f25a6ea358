/*
 * Asks the user to confirm a deletion. Yes and No each report to the IDialogDelete passed in and
 * then close the dialog, and setTitleAndMessage replaces the layout's text.
 */
package evtatec.grid.collage.photo.collage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import evtatec.grid.collage.photo.collage.R;
import evtatec.grid.collage.photo.collage.myinterface.IDialogDelete;

public class DialogConfirmDelete extends Dialog implements OnClickListener  {
	IDialogDelete mIDialogDelete;
	public DialogConfirmDelete(Context context, IDialogDelete mIDialogDelete) {
		super(context);
		this.mIDialogDelete=mIDialogDelete;
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm_delete);
		Button btnYes=(Button) findViewById(R.id.btnYes);
		btnYes.setOnClickListener(this);
		Button btnNo=(Button) findViewById(R.id.btnNo);
		btnNo.setOnClickListener(this);
	}
	
	/**
	 * The text views exist only because the constructor has already set the content view.
	 */
	public void setTitleAndMessage(String title, String message) {
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(title);
		TextView txtMessage = (TextView) findViewById(R.id.txtMessage);
		txtMessage.setText(message);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnYes:
			// The callback runs before dismiss, so the dialog is still open while the deletion is
			// handled.
			mIDialogDelete.OnYesClick();
			dismiss();
			break;
		case R.id.btnNo:
			mIDialogDelete.OnNoClieck();
			dismiss();
			break;
		default:
			break;
		}
	}

}
