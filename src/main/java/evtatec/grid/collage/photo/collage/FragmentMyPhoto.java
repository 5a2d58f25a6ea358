package evtatec.grid.collage.photo.collage;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;

import evtatec.grid.collage.photo.collage.adapter.AdapterMyPhoto;

/**
 * Grid of MyPhoto's photos, filled through AdapterMyPhoto.
 */
public class FragmentMyPhoto extends Fragment implements OnClickListener {
	MyPhoto mMyPhoto;
	GridView gridView;
	AdapterMyPhoto mAdapterMyPhoto;

	/** The framework re-creates the fragment with this after MyPhoto is re-created. */
	public FragmentMyPhoto() {
	}

	/** The host is taken from the activity in onCreateView, as for a re-created fragment. */
	public FragmentMyPhoto(MyPhoto mMyPhoto) {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_image, null);
		gridView = (GridView) v.findViewById(R.id.gridView);
		// A new adapter is made on every view creation, replacing one set through
		// setmAdapterMyPhoto.
		mMyPhoto = (MyPhoto) getActivity();
		mAdapterMyPhoto = new AdapterMyPhoto(mMyPhoto);
		gridView.setAdapter(mAdapterMyPhoto);
		return v;
	}

	@Override
	public void onClick(View v) {
	}

	public AdapterMyPhoto getmAdapterMyPhoto() {
		return mAdapterMyPhoto;
	}

	public void setmAdapterMyPhoto(AdapterMyPhoto mAdapterMyPhoto) {
		this.mAdapterMyPhoto = mAdapterMyPhoto;
	}

}
