/*
 * Lets the user set the background either from an image or from a colour. The image row asks
 * MainGame to start an image selection tagged "Background". The colour row opens a colour picker
 * seeded with the colour passed in, and each colour picked goes to the IChangeBackground callback.
 * Every row closes this dialog; the picker is shown before dismiss, so it stays on screen.
 */
package evtatec.grid.collage.photo.collage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import evtatec.grid.collage.photo.collage.MainGame;
import evtatec.grid.collage.photo.collage.R;
import evtatec.grid.collage.photo.collage.myinterface.IChangeBackground;

import net.margaritov.preference.colorpicker.ColorPickerDialog;
import net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener;

public class DialogChooseBackground extends Dialog implements OnClickListener {
	MainGame mMainGame;
	IChangeBackground mIChangeBackground;
	int color;
	public DialogChooseBackground(MainGame context,
			IChangeBackground mIChangeBackground, int color) {
		super(context);
		this.color=color;
		this.mIChangeBackground=mIChangeBackground;
		this.mMainGame=context;
		// The window feature must be requested before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_choosebackground);
		RelativeLayout btnIamge=(RelativeLayout) findViewById(R.id.btnIamge);
		btnIamge.setOnClickListener(this);
		RelativeLayout btnColor=(RelativeLayout) findViewById(R.id.btnColor);
		btnColor.setOnClickListener(this);
		RelativeLayout btnCancel=(RelativeLayout) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnIamge:
			mMainGame.nextSelectImage("Background");
			dismiss();
			break;
		case R.id.btnColor:
			showDialogSelectColor(mMainGame, mIChangeBackground,color);
			dismiss();
			break;
		case R.id.btnCancel:
			dismiss();
			break;
		default:
			break;
		}
	}
	
	public void showDialogSelectColor(Context mContext,
			final IChangeBackground mIChangeBackground, int color) {
		ColorPickerDialog mColorPickerDialog = new ColorPickerDialog(
				mContext, color);
		// The alpha slider is shown, so the colour handed to onColorClick can carry transparency
		// as well as RGB.
		mColorPickerDialog.setAlphaSliderVisible(true);
		mColorPickerDialog.setOnColorChangedListener(new OnColorChangedListener() {

			@Override
			public void onColorChanged(int color) {
				mIChangeBackground.onColorClick(color);

			}
		});
		mColorPickerDialog.show();
	}
	

}
