/*
 * Wires the Camera, File and Cancel rows of the dialog_chooseimage layout to onClick. Camera goes
 * to pickCamera and File goes to pickFile, each with the matching MainGame constant.
 */
package evtatec.grid.collage.photo.collage.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import evtatec.grid.collage.photo.collage.MainGame;
import evtatec.grid.collage.photo.collage.R;

/**
 * Chooses a photo source and hands MainGame its request code; every button closes the dialog.
 */
public class DialogChoosePhoto extends Dialog implements OnClickListener {
	MainGame mMainGame;
	public DialogChoosePhoto(MainGame context) {
		super(context);
		this.mMainGame=context;
		// The window feature must be requested before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_chooseimage);
		RelativeLayout mRelativeLayoutCamera=(RelativeLayout) findViewById(R.id.btnCamera);
		mRelativeLayoutCamera.setOnClickListener(this);
		RelativeLayout mRelativeLayoutFile=(RelativeLayout) findViewById(R.id.btnFile);
		mRelativeLayoutFile.setOnClickListener(this);
		RelativeLayout mRelativeLayoutCancel=(RelativeLayout) findViewById(R.id.btnCancel);
		mRelativeLayoutCancel.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCancel:
			dismiss();
			break;
		case R.id.btnFile:
			mMainGame.pickFile(MainGame.PICK_FILE);
			dismiss();
			break;
		case R.id.btnCamera:
			mMainGame.pickCamera(MainGame.PICK_CAMERA);
			dismiss();
			break;
		// Clicks from any other view are ignored and leave the dialog open.
		default:
			break;
		}
	}

}
