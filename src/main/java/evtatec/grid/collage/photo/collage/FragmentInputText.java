/*
 * Shows a text editor panel over the main screen. The user types text and picks its size, weight,
 * alignment, color and font; on apply the edit field is drawn into a bitmap and handed to an
 * IBitmap callback. The constructor sets the title of the main top layer. onCreateView makes this
 * fragment the click listener for every control, and onClick turns each control into one change on
 * the single EditText. Apply and cancel both hide the main top layer, but only apply with
 * non-empty text produces a bitmap.
 */
package evtatec.grid.collage.photo.collage;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baselib.myconfig.ConfigScreen;

import evtatec.grid.collage.photo.collage.adapter.AdapterFont;
import evtatec.grid.collage.photo.collage.myinterface.IBitmap;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

public class FragmentInputText extends Fragment implements
		OnClickListener {

	/**
	 * Receives the rendered text bitmap from onApply.
	 */
	IBitmap mIBitmap;

	EditText edtInput;
	GridView gridView;
	ScrollView scrollView;
	TextView txtSize;
	View viewColor;
	/**
	 * Last chosen text color; the color dialog opens at this value and updates it.
	 */
	int color = Color.WHITE;
	/**
	 * Side of each square style button, an eighth of the screen width, e.g. 90 px on a 720 px wide
	 * screen.
	 */
	int pW = ConfigScreen.SCREENWIDTH / 8;
	/**
	 * Height forced on the scroll view: a third of the screen height.
	 */
	int pH = ConfigScreen.SCREENHEIGHT / 3;
	/**
	 * Text size passed to setTextSize, which reads it as sp; btnDown never lets it fall below 1.
	 */
	int size = 24;
	MainGame mMainGame;

	public FragmentInputText(MainGame ma, IBitmap iBitmap) {
		this.mIBitmap = iBitmap;
		this.mMainGame = ma;
		mMainGame.setTextTitleTopLayerMain("Input Text");
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_inputtext, null);

		// scrollView
		scrollView = (ScrollView) v.findViewById(R.id.scrollView);
		// Fixes the scroll area to pH whatever height the layout gave it.
		scrollView.getLayoutParams().height = pH;

		// view color
		viewColor = v.findViewById(R.id.viewColor);
		// The swatch starts white to match the initial value of color.
		viewColor.setBackgroundColor(Color.WHITE);

		// text size
		txtSize = (TextView) v.findViewById(R.id.txtSize);

		// button
		Button btnApply = (Button) v.findViewById(R.id.btnApply);
		btnApply.setOnClickListener(this);

		Button btnNo = (Button) v.findViewById(R.id.btnNo);
		btnNo.setOnClickListener(this);

		Button btnDown = (Button) v.findViewById(R.id.btnDown);
		btnDown.setOnClickListener(this);

		Button btnUp = (Button) v.findViewById(R.id.btnUp);
		btnUp.setOnClickListener(this);

		RelativeLayout btnColor = (RelativeLayout) v.findViewById(R.id.btnColor);
		btnColor.setOnClickListener(this);
		btnColor.getLayoutParams().width = pW;
		btnColor.getLayoutParams().height = pW;

		// button B, I , BI , N
		RelativeLayout btnB = (RelativeLayout) v.findViewById(R.id.btnB);
		btnB.setOnClickListener(this);
		btnB.getLayoutParams().width = pW;
		btnB.getLayoutParams().height = pW;

		RelativeLayout btnI = (RelativeLayout) v.findViewById(R.id.btnI);
		btnI.setOnClickListener(this);
		btnI.getLayoutParams().width = pW;
		btnI.getLayoutParams().height = pW;

		RelativeLayout btnBI = (RelativeLayout) v.findViewById(R.id.btnBI);
		btnBI.setOnClickListener(this);
		btnBI.getLayoutParams().width = pW;
		btnBI.getLayoutParams().height = pW;

		RelativeLayout btnN = (RelativeLayout) v.findViewById(R.id.btnN);
		btnN.setOnClickListener(this);
		btnN.getLayoutParams().width = pW;
		btnN.getLayoutParams().height = pW;

		// button LE , CE , RI

		RelativeLayout btnLe = (RelativeLayout) v.findViewById(R.id.btnLe);
		btnLe.setOnClickListener(this);
		btnLe.getLayoutParams().width = pW;
		btnLe.getLayoutParams().height = pW;

		RelativeLayout btnCe = (RelativeLayout) v.findViewById(R.id.btnCe);
		btnCe.setOnClickListener(this);
		btnCe.getLayoutParams().width = pW;
		btnCe.getLayoutParams().height = pW;

		RelativeLayout btnRi = (RelativeLayout) v.findViewById(R.id.btnRi);
		btnRi.setOnClickListener(this);
		btnRi.getLayoutParams().width = pW;
		btnRi.getLayoutParams().height = pW;

		// edtinput
		edtInput = (EditText) v.findViewById(R.id.edtInput);
		edtInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// grid font
		gridView = (GridView) v.findViewById(R.id.gridView);
		// The font grid's adapter is given the main activity and the edit field itself, so font
		// choices never pass through this fragment's onClick.
		AdapterFont mAdapterFont = new AdapterFont(mMainGame, edtInput);
		gridView.setAdapter(mAdapterFont);

		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnColor:
			showDialogSelectColor(mMainGame );
			break;
		// Apply renders the bitmap first and then hides the overlay; cancel below only hides it.
		case R.id.btnApply: {
			onApply();
			mMainGame.setVisiableTopLayerMain(View.GONE);
			onDestroy();
		}
			break;

		case R.id.btnNo: {
			mMainGame.setVisiableTopLayerMain(View.GONE);
			onDestroy();
		}
			break;
		case R.id.btnDown:
			// Decrements only while the result stays positive: from 2 it goes to 1, and at 1
			// nothing changes.
			if ((size - 1) > 0) {
				size--;
				txtSize.setText(size + "");
				edtInput.setTextSize(size);
			}
			break;
		case R.id.btnUp:
			size++;
			txtSize.setText(size + "");
			edtInput.setTextSize(size);
			break;
		case R.id.btnB:
			// The style is applied on top of the current typeface, so a chosen font family is
			// kept; btnN instead passes null, which resets both style and font to the default.
			edtInput.setTypeface(edtInput.getTypeface(), Typeface.BOLD);
			break;
		case R.id.btnI:
			edtInput.setTypeface(edtInput.getTypeface(), Typeface.ITALIC);
			break;
		case R.id.btnBI:
			edtInput.setTypeface(edtInput.getTypeface(), Typeface.BOLD_ITALIC);
			break;
		case R.id.btnN:
			edtInput.setTypeface(null);
			break;
		case R.id.btnLe:
			edtInput.setGravity(Gravity.LEFT);
			break;
		case R.id.btnCe:
			edtInput.setGravity(Gravity.CENTER);
			break;
		case R.id.btnRi:
			edtInput.setGravity(Gravity.RIGHT);
			break;

		}
	}

	public void onApply() {
		if (edtInput.getText().toString().length() != 0) {
			// Background, cursor, selection and composing text are cleared before drawing so the
			// bitmap holds only the glyphs; none of them is restored afterwards.
			edtInput.setBackground(null);
			edtInput.setCursorVisible(false);
			edtInput.setSelectAllOnFocus(false);
			edtInput.setSelected(false);
			edtInput.clearComposingText();

			// bitmap
			Bitmap mBitmap = Bitmap.createBitmap(
					edtInput.getWidth(), edtInput.getHeight(),
					Bitmap.Config.ARGB_8888);
			// The bitmap just created matches the field's on-screen size in ARGB_8888, so areas
			// left bare by the removed background stay transparent; laying the view out at the
			// origin makes draw fill the bitmap from (0,0).
			Canvas mCanvas = new Canvas(mBitmap);
			edtInput.layout(0, 0, edtInput.getWidth(), edtInput.getHeight());
			edtInput.draw(mCanvas);
			// Fires only for non-empty text; with empty input the callback gets nothing, but
			// onClick still hides the overlay.
			mIBitmap.onCompleted(mBitmap);
		}
	}

	public void showDialogSelectColor(Context mContext) {
		ColorPickerDialog mColorPickerDialog = new ColorPickerDialog(mContext,
				color);
		// The alpha slider lets the chosen color carry transparency into the text.
		mColorPickerDialog.setAlphaSliderVisible(true);
		mColorPickerDialog
				.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

					@Override
					public void onColorChanged(int color) {
						// Stores the pick so the next dialog opens at it, then updates the text
						// and the swatch together.
						FragmentInputText.this.color = color;
						edtInput.setTextColor(color);
						viewColor.setBackgroundColor(color);
					}
				});
		mColorPickerDialog.show();
	}

}
