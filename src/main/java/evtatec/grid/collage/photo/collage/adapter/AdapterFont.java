/*
 * Builds one white "Abc" TextView for each entry of FONTS, in that family's typeface. Each view
 * gets a click listener that sets the same typeface on the shared EditText. Views are created
 * fresh on every getView call, so each listener holds the typeface of its own position.
 */
package evtatec.grid.collage.photo.collage.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import evtatec.grid.collage.photo.collage.MainGame;

/** Font grid: one "Abc" sample per font family; a tap sets that typeface on the text input. */
public class AdapterFont extends BaseAdapter {

	/**
	 * System family names passed to Typeface.create; a name the device lacks falls back to the
	 * default typeface.
	 */
	static final String[] FONTS = { "sans-serif", "sans-serif-light", "sans-serif-condensed",
			"sans-serif-medium", "serif", "monospace", "casual", "cursive", "sans-serif-smallcaps" };

	MainGame mMainGame;
	EditText edtInput;

	public AdapterFont(MainGame mMainGame, EditText edtInput) {
		this.mMainGame = mMainGame;
		this.edtInput = edtInput;
	}

	@Override
	public int getCount() {
		return FONTS.length;
	}

	@Override
	public Object getItem(int position) {
		return FONTS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Typeface typeface = Typeface.create(FONTS[position], Typeface.NORMAL);
		TextView txt = new TextView(mMainGame);
		txt.setText("Abc");
		txt.setTypeface(typeface);
		txt.setTextColor(Color.WHITE);
		// Size 20 is in scaled pixels, setTextSize's default unit.
		txt.setTextSize(20);
		txt.setGravity(Gravity.CENTER);
		txt.setPadding(10, 10, 10, 10);
		txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edtInput.setTypeface(typeface);
			}
		});
		return txt;
	}
}
