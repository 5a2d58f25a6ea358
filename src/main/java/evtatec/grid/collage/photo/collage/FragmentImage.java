/*
 * Lists the image links of one remote category in a grid and returns the tapped link. The category
 * JSON travels as a string in the fragment arguments. onCreateView parses it, sets the activity
 * title from its name and keeps its images array. That array feeds both the adapter and the click
 * handler. A tap puts link and type into a result Intent for SelectImage and finishes it; MainGame
 * reads them under SELECT_IMAGE.
 */
package evtatec.grid.collage.photo.collage;

import android.app.Activity;
import android.content.Intent;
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

import gioi.developer.mylib.util.UtilLibImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Grid of one remote category's images; a tap returns the link to SelectImage's caller. */
public class FragmentImage extends Fragment {

	SelectImage mSelectImage;
	String type;
	/**
	 * Starts empty, so a missing or malformed category yields a grid with zero items rather than a
	 * null array.
	 */
	JSONArray images = new JSONArray();

	/** The framework re-creates the fragment with this after SelectImage is re-created. */
	public FragmentImage() {
	}

	/** The category and type go into the arguments, so a re-created fragment has them too. */
	public FragmentImage(SelectImage mSelectImage, JSONObject category, String type) {
		Bundle mBundle = new Bundle();
		mBundle.putString("category", category.toString());
		mBundle.putString("type", type);
		setArguments(mBundle);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_image, null);
		// The host activity must be a SelectImage, or this cast throws.
		mSelectImage = (SelectImage) getActivity();
		type = getArguments().getString("type");
		try {
			JSONObject category = new JSONObject(getArguments().getString("category"));
			mSelectImage.setTitle(category.getString("name"));
			images = category.getJSONArray("images");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GridView gridView = (GridView) v.findViewById(R.id.gridView);
		gridView.setAdapter(new AdapterImage());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// optString gives an empty string for an index with no entry.
				data.putExtra("link", images.optString(position));
				data.putExtra("type", type);
				mSelectImage.setResult(Activity.RESULT_OK, data);
				mSelectImage.finish();
			}
		});
		return v;
	}

	class AdapterImage extends BaseAdapter {

		@Override
		public int getCount() {
			return images.length();
		}

		@Override
		public Object getItem(int position) {
			return images.optString(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh cell on each call and makes it square, a third of the screen width
			// on a side.
			View mView = View.inflate(mSelectImage, R.layout.item_image, null);
			int w = ConfigScreen.SCREENWIDTH / 3;
			mView.setLayoutParams(new AbsListView.LayoutParams(w, w));
			ImageView image = (ImageView) mView.findViewById(R.id.image);
			UtilLibImageLoader.getImageLoader(mSelectImage).displayImage(images.optString(position), image);
			return mView;
		}
	}
}
