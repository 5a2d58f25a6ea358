// Stand-in for the colour picker library net.margaritov.preference.colorpicker (not served): ARGB sliders.
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ColorPickerDialog extends AlertDialog {
	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	View mPreview;
	SeekBar[] mBars = new SeekBar[4];
	LinearLayout mAlphaRow;
	OnColorChangedListener mListener;

	public ColorPickerDialog(Context c, int initialColor) {
		super(c);
		LinearLayout l = new LinearLayout(c);
		l.setOrientation(LinearLayout.VERTICAL);
		mPreview = new View(c);
		l.addView(mPreview, -1, 150);
		String[] names = { "Alpha", "Red", "Green", "Blue" };
		int[] v = { Color.alpha(initialColor), Color.red(initialColor), Color.green(initialColor),
				Color.blue(initialColor) };
		SeekBar.OnSeekBarChangeListener s = new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar b, int p, boolean u) {
				mPreview.setBackgroundColor(getColor());
			}

			public void onStartTrackingTouch(SeekBar b) {
			}

			public void onStopTrackingTouch(SeekBar b) {
			}
		};
		for (int i = 0; i < 4; i++) {
			LinearLayout row = new LinearLayout(c);
			TextView t = new TextView(c);
			t.setText(names[i]);
			t.setWidth(150);
			row.addView(t);
			mBars[i] = new SeekBar(c);
			mBars[i].setMax(255);
			mBars[i].setProgress(v[i]);
			mBars[i].setOnSeekBarChangeListener(s);
			row.addView(mBars[i], new LinearLayout.LayoutParams(0, -2, 1));
			l.addView(row);
			if (i == 0)
				mAlphaRow = row;
		}
		mPreview.setBackgroundColor(getColor());
		setAlphaSliderVisible(false);
		setView(l);
		// OK sends the slider colour to the listener with no null check in this stub; the
		// library's own dialog reports the colour when its new-colour panel is tapped and skips a
		// null listener.
		setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
			public void onClick(DialogInterface d, int w) {
				mListener.onColorChanged(getColor());
			}
		});
		setButton(BUTTON_NEGATIVE, "Cancel", (OnClickListener) null);
	}

	int getColor() {
		return Color.argb(mBars[0].getProgress(), mBars[1].getProgress(), mBars[2].getProgress(),
				mBars[3].getProgress());
	}

	public void setAlphaSliderVisible(boolean visible) {
		mAlphaRow.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnColorChangedListener(OnColorChangedListener l) {
		mListener = l;
	}
}
