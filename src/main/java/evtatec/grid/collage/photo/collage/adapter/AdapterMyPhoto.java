/*
 * Lists the .png files in Config.PATH_FILE_ROOT once, at construction, newest first, and shows
 * each as a square thumbnail a third of the screen width wide. A long click toggles a path in
 * mListFileDelete. It also keeps the host's trash button visible exactly while that list is
 * non-empty. getListFileDelete hands the host that same list, not a copy.
 */
package evtatec.grid.collage.photo.collage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baselib.myconfig.ConfigScreen;

import evtatec.grid.collage.photo.collage.Config;
import evtatec.grid.collage.photo.collage.MyPhoto;
import evtatec.grid.collage.photo.collage.R;

import gioi.developer.mylib.util.UtilLibImageLoader;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Saved photos, newest first; a long click marks a photo for deletion, a click shows it.
 */
public class AdapterMyPhoto extends BaseAdapter {
	MyPhoto mMyPhoto;
	ArrayList<String> mListFile = new ArrayList<String>();
	ArrayList<String> mListFileDelete = new ArrayList<String>();

	public AdapterMyPhoto(MyPhoto mMyPhoto) {
		this.mMyPhoto = mMyPhoto;
		// listFiles returns null when the folder is missing or unreadable; the list then stays
		// empty.
		File[] files = new File(Config.PATH_FILE_ROOT).listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".png");
			}
		});
		if (files == null)
			return;
		Arrays.sort(files, new Comparator<File>() {

			@Override
			public int compare(File a, File b) {
				// The arguments are reversed so the newest file sorts first. Long.compare avoids
				// the overflow that subtracting timestamps could cause.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		for (File f : files)
			mListFile.add(f.getAbsolutePath());
	}

	public ArrayList<String> getListFileDelete() {
		return mListFileDelete;
	}

	@Override
	public int getCount() {
		return mListFile.size();
	}

	@Override
	public Object getItem(int position) {
		return mListFile.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String path = mListFile.get(position);
		View v = LayoutInflater.from(mMyPhoto).inflate(R.layout.item_image, null);
		int w = ConfigScreen.SCREENWIDTH / 3;
		v.setLayoutParams(new AbsListView.LayoutParams(w, w));
		UtilLibImageLoader.getImageLoader(mMyPhoto).displayImage("file://" + path,
				(ImageView) v.findViewById(R.id.image));
		final ImageView iconSelect = (ImageView) v.findViewById(R.id.icon_select);
		// Views are rebuilt on each getView, so a row scrolled back into view restores its mark
		// from mListFileDelete.
		iconSelect.setVisibility(mListFileDelete.contains(path) ? View.VISIBLE : View.GONE);
		v.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// remove returns true when the path was marked, so a second long click unmarks it.
				if (mListFileDelete.remove(path))
					iconSelect.setVisibility(View.GONE);
				else {
					mListFileDelete.add(path);
					iconSelect.setVisibility(View.VISIBLE);
				}
				mMyPhoto.setVisiableTrash(mListFileDelete.isEmpty() ? View.GONE : View.VISIBLE);
				// Returning true consumes the long click, so the plain click does not also fire.
				return true;
			}
		});
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mMyPhoto.showFragmentShare(path);
			}
		});
		return v;
	}
}
