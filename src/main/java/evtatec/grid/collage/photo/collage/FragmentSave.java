/*
 * Shows a saved image file with share, crop, live wallpaper and delete-or-album actions, hosted by
 * either MainGame or MyPhoto. The title picks the mode: "Save" binds MainGame and any other title
 * binds MyPhoto. "Show" hides the saved path text, and every other title relabels the last button
 * "Album". Title and path are also stored as arguments, so onAttach can rebuild the same state
 * when the framework re-creates the fragment through the empty constructor. Each completed action
 * ends by hiding the host's top layer.
 */
package evtatec.grid.collage.photo.collage;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;

import evtatec.grid.collage.photo.collage.dialog.DialogConfirmDelete;
import evtatec.grid.collage.photo.collage.livewallpaper.MainLiveWallpaperService;
import evtatec.grid.collage.photo.collage.myinterface.IDialogDelete;

import gioi.developer.mylib.util.UtilActivity;
import gioi.developer.mylib.util.UtilLib;

import java.io.File;

public class FragmentSave extends Fragment implements OnClickListener {
	/**
	 * Host activity, also used as the context for strings, sharing and dialogs.
	 */
	Context mContext;
	/**
	 * Exactly one of mMainGame and mMyPhoto is set, chosen by title, and every action branches on
	 * which one is non-null.
	 */
	MainGame mMainGame = null;
	MyPhoto mMyPhoto = null;
	Button btnDeleteAndAlbum;
	Bitmap mBitmap = null;
	/**
	 * Optional callback, run after a confirmed delete.
	 */
	IClose mClose;
	String pathImageSave;
	String title;

	/** The framework re-creates a shown fragment with this; onAttach restores it from its arguments. */
	public FragmentSave() {
	}

	public FragmentSave(Context mContext, String pathImageSave, String title) {
		this.mContext = mContext;
		// Only the exact title "Save" selects MainGame; any other title casts the context to
		// MyPhoto, which throws ClassCastException if it is not one.
		if (title.equals("Save"))
			mMainGame = (MainGame) mContext;
		else
			mMyPhoto = (MyPhoto) mContext;

		this.pathImageSave = pathImageSave;
		this.title = title;

		if (mMainGame != null)
			mMainGame.setTextTitleTopLayerMain(title);
		else
			mMyPhoto.setTextTitleTopLayerMain(title);

		// Stored so onAttach can restore path and title after re-creation.
		Bundle mBundle = new Bundle();
		mBundle.putString("pathImageSave", pathImageSave);
		mBundle.putString("title", title);
		setArguments(mBundle);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mContext is null only after the empty constructor, so path, title and host then come
		// from the arguments; a fragment built with the full constructor keeps its own fields.
		if (mContext == null) {
			mContext = activity;
			pathImageSave = getArguments().getString("pathImageSave");
			title = getArguments().getString("title");
			if (title.equals("Save"))
				mMainGame = (MainGame) activity;
			else
				mMyPhoto = (MyPhoto) activity;
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_save, null);

		// Share
		RelativeLayout btnShare = (RelativeLayout) v.findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);

		// Crop
		RelativeLayout btnCrop = (RelativeLayout) v.findViewById(R.id.btnCrop);
		btnCrop.setOnClickListener(this);

		// SetLiveWallpaper
		Button btnSetLiveWallpaper = (Button) v
				.findViewById(R.id.btnSetLiveWallpaper);
		btnSetLiveWallpaper.setOnClickListener(this);

		// Delete
		btnDeleteAndAlbum = (Button) v.findViewById(R.id.btnDeleteAndAlbum);
		btnDeleteAndAlbum.setOnClickListener(this);

		// path save
		TextView txtPathSave = (TextView) v.findViewById(R.id.txtPathSave);
		txtPathSave.setText(mContext.getString(R.string.txt_txtPathSave)
				+ " \"" + pathImageSave + "\"");
		
		// "Show" hides the path line and leaves the button's layout label, so the button deletes;
		// every other title shows the path and relabels the button "Album".
		if (title.equals("Show"))
			txtPathSave.setVisibility(View.GONE);
		else {
			btnDeleteAndAlbum.setText("Album");
		}

		// image save
		ImageView imgPhotoSave = (ImageView) v.findViewById(R.id.imgPhotoSave);
		File imgFile = new File(pathImageSave);
		// A missing file leaves mBitmap null and the image view empty.
		if (imgFile.exists()) {
			mBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			int newW = ConfigScreen.SCREENWIDTH;
			// Only images wider than the screen shrink, keeping the aspect ratio: a 1440x960 file
			// on a 720 px screen gets newH = 720*960/1440 = 480. Narrower images are shown at full
			// size.
			if (mBitmap.getWidth() > newW) {
				int newH = newW * mBitmap.getHeight() / mBitmap
						.getWidth();
				mBitmap = UtilLib.getResizedBitmap(mBitmap, newH, newW);
			}
			imgPhotoSave.setImageBitmap(mBitmap);
		}

		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCrop: {
			onDestroy();
			if (mMainGame != null) {
				mMainGame.setVisiableTopLayerMain(View.GONE);
				// Crop receives the preview bitmap, which may be downscaled, rather than the
				// full-size file.
				mMainGame.showCropImageSave(mBitmap);
			} else {
				mMyPhoto.setVisiableTopLayerMain(View.GONE);
				mMyPhoto.showCropImageSave(mBitmap);
			}
		}
			break;
		case R.id.btnShare:
			UtilLib.shareImageAndText(mContext, pathImageSave,
					mContext.getPackageName(),
					"Photo create by https://play.google.com/store/apps/details?id="
							+ mContext.getPackageName());
			onDestroy();
			if (mMainGame != null)
				mMainGame.setVisiableTopLayerMain(View.GONE);
			else
				mMyPhoto.setVisiableTopLayerMain(View.GONE);
			break;

		case R.id.btnSetLiveWallpaper: {
			SharePref mSharePref = new SharePref(mContext);
			// The image path is saved under "keyBg" before the wallpaper chooser opens.
			mSharePref.set("keyBg", pathImageSave);
			
			UtilLib.nextChoseLiveWallpaper((Activity) mContext, MainLiveWallpaperService.class);
			onDestroy();
			if (mMainGame != null)
				mMainGame.setVisiableTopLayerMain(View.GONE);
			else
				mMyPhoto.setVisiableTopLayerMain(View.GONE);

		}
			break;

		case R.id.btnDeleteAndAlbum:
			// The mode is read back from the button's text, so the label set in onCreateView
			// decides between opening MyPhoto and deleting.
			if (btnDeleteAndAlbum.getText().toString().equals("Album")) {
				UtilActivity.nextActivity((Activity) mContext, false,
						MyPhoto.class);
				onDestroy();
				if (mMainGame != null)
					mMainGame.setVisiableTopLayerMain(View.GONE);
				else
					mMyPhoto.setVisiableTopLayerMain(View.GONE);
			} else
				delete(pathImageSave);
			break;
		}
	}

	public void delete(final String path) {
		// Deletion waits for confirmation. On yes the file is removed if present, mClose runs if
		// set, and a MyPhoto host is also refreshed; on no nothing happens.
		DialogConfirmDelete mDialogConfirmDelete = new DialogConfirmDelete(
				mContext, new IDialogDelete() {

					@Override
					public void OnYesClick() {
						File mFile = new File(path);
						if (mFile.exists())
							mFile.delete();

						if (mClose != null)
							mClose.onClose();

						onDestroy();
						if (mMainGame != null)
							mMainGame.setVisiableTopLayerMain(View.GONE);
						else {
							mMyPhoto.setVisiableTopLayerMain(View.GONE);
							mMyPhoto.refresh();
						}
					}

					@Override
					public void OnNoClieck() {

					}
				});
		mDialogConfirmDelete.setTitleAndMessage("Delete",
				"Do you want delete all image is select?");
		mDialogConfirmDelete.show();
	}

	public IClose getmClose() {
		return mClose;
	}

	public void setmClose(IClose mClose) {
		this.mClose = mClose;
	}
}
