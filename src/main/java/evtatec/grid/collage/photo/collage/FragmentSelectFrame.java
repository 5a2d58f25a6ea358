/*
 * Shows every layout in Config.FRAMES as a thumbnail and passes the tapped index to
 * SelectFrame.nextMainGame. The thumbnails are painted, not loaded. Each getView call makes a
 * white square bitmap and fills every cell's rectangle in blue. Cell coordinates are fractions
 * scaled by the side, inset by a small margin so neighbouring cells stay visibly apart.
 */
package evtatec.grid.collage.photo.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.baselib.myconfig.ConfigScreen;

/**
 * Grid of the frames in Config.FRAMES, each thumbnail drawn from its cells; a tap picks it.
 */
public class FragmentSelectFrame extends Fragment {
	SelectFrame mSelectFrame;

	/** The framework re-creates the fragment with this after SelectFrame is re-created. */
	public FragmentSelectFrame() {
	}

	/** The host is taken from the activity in onCreateView, as for a re-created fragment. */
	public FragmentSelectFrame(SelectFrame mSelectFrame) {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host must be a SelectFrame; the constructor argument is not kept, so this is the
		// only source of the host.
		mSelectFrame = (SelectFrame) getActivity();
		View v = inflater.inflate(R.layout.fragment_image, null);
		GridView gridView = (GridView) v.findViewById(R.id.gridView);
		// Thumbnail side is a third of the screen width, the same size the other image grids use.
		final int side = ConfigScreen.SCREENWIDTH / 3;
		gridView.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return Config.FRAMES.length;
			}

			@Override
			public Object getItem(int position) {
				return Config.FRAMES[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View mView = View.inflate(mSelectFrame, R.layout.item_image, null);
				mView.setLayoutParams(new AbsListView.LayoutParams(side, side));
				Bitmap mBitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
				Canvas mCanvas = new Canvas(mBitmap);
				mCanvas.drawColor(Color.WHITE);
				Paint mPaint = new Paint();
				mPaint.setColor(Color.rgb(10, 113, 161));
				// The margin is side/40 on each edge of a cell. With side 360 it is 9 px, so two
				// touching cells show an 18 px white gap.
				float m = side / 40f;
				// Cell {x, y, w, h} maps to left x*side+m, top y*side+m, right (x+w)*side-m and
				// bottom (y+h)*side-m. For example, {.5, 0, .5, 1} at side 360 gives 189, 9, 351,
				// 351.
				for (float[] cell : Config.FRAMES[position])
					mCanvas.drawRect(cell[0] * side + m, cell[1] * side + m, (cell[0] + cell[2]) * side
							- m, (cell[1] + cell[3]) * side - m, mPaint);
				((ImageView) mView.findViewById(R.id.image)).setImageBitmap(mBitmap);
				return mView;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is the index into Config.FRAMES of the tapped layout.
				mSelectFrame.nextMainGame(position);
			}
		});
		return v;
	}
}
