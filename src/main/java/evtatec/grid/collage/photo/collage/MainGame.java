/*
 * Runs the collage editor as an AndEngine game with Android views layered over it. createScene
 * builds a top bar one eighth of the screen width high and a square RectangleEditor below it. It
 * applies the frame index from the launching Intent and attaches the ScreenCapture that capture
 * uses. Buttons open pickers for layout, sticker and frame images, a colour dialog, or the text
 * fragment. Their results return through onActivityResult, which routes each request code to
 * RectangleEditor. Changes to the Android top layer and to the collage after a download go through
 * handlerDoWork.
 */
package evtatec.grid.collage.photo.collage;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baselib.base.BaseGame;
import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.baselib.myinterface.IHandler;

import evtatec.grid.collage.photo.collage.components.RectangleEditor;
import evtatec.grid.collage.photo.collage.components.RectangleTop;
import evtatec.grid.collage.photo.collage.dialog.DialogChooseBackground;
import evtatec.grid.collage.photo.collage.dialog.DialogDownloadImage;
import evtatec.grid.collage.photo.collage.dialog.DialogIntruction;
import evtatec.grid.collage.photo.collage.myinterface.IBitmap;
import evtatec.grid.collage.photo.collage.myinterface.IChangeBackground;
import evtatec.grid.collage.photo.collage.myinterface.ISaveCrop;

import gioi.developer.mylib.util.UtilLib;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.entity.util.ScreenCapture.IScreenCaptureCallback;

import java.io.File;
import java.io.IOException;

/**
 * The collage editor: RectangleTop at the top, the collage (RectangleEditor) below it, a bar of
 * buttons at the bottom and a top layer of Android views for Save, Text and Crop.
 */
public class MainGame extends BaseGame implements View.OnClickListener, IChangeBackground {
	/** Side of a layer thumbnail (ItemLayerListView). */
	public static int PW = 0;
	/**
	 * Request codes that onActivityResult dispatches on. pickFile and pickCamera take their code
	 * from the caller, so callers must pass PICK_FILE or PICK_CAMERA for the photo to reach a
	 * cell.
	 */
	public static final int PICK_FILE = 0, PICK_CAMERA = 1, SELECT_FRAME = 2, SELECT_IMAGE = 3;

	RectangleTop mRectangleTop;
	RectangleEditor mRectangleEditor;
	/**
	 * Attached last to the scene in createScene; capture reads the screen through it.
	 */
	ScreenCapture mScreenCapture;
	RelativeLayout topLayerMain;
	TextView txtTitleTopLayerMain;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The screen size must be known before the camera and resolution policy are built from it.
		ConfigScreen.ini(this);
		mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
		mEngineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT), mCamera);
		return mEngineOptions;
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		addContentView(View.inflate(this, R.layout.activity_maingame, null),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		topLayerMain = (RelativeLayout) findViewById(R.id.topLayerMain);
		// Clickable, so touches on the top layer do not reach the collage underneath.
		topLayerMain.setOnClickListener(this);
		txtTitleTopLayerMain = (TextView) findViewById(R.id.txtTitleTopLayerMain);
		for (int id : new int[] { R.id.btnCloseTopLayerMain, R.id.btnLayout, R.id.btnBackground,
				R.id.btnSticker, R.id.btnFrame, R.id.btnText })
			findViewById(id).setOnClickListener(this);
	}

	@Override
	public void createResources() {
	}

	@Override
	public void createScene() {
		// Set only here, so PW stays 0 until the scene has been created.
		PW = ConfigScreen.SCREENWIDTH / 4;
		// Binding on action down keeps move and up events with the area that got the down, so a
		// drag that leaves a sticker or cell still reaches it. Front-to-back traversal gives the
		// touch to the topmost registered area.
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainScene.setOnAreaTouchTraversalFrontToBack();
		float pWidth = ConfigScreen.SCREENWIDTH;
		// The top bar is width/8 high and the editor is a width-by-width square right below it. At
		// width 720 the bar is 90 px and the editor spans y 90 to 810.
		float pHeightTop = pWidth / 8;
		mRectangleEditor = new RectangleEditor(this, mainScene, 0, pHeightTop, pWidth, pWidth,
				getVertexBufferObjectManager());
		mainScene.attachChild(mRectangleEditor);
		// Uses the position extra from the launching Intent; when it is absent, 0 picks the first
		// layout.
		mRectangleEditor.setFrame(getIntent().getIntExtra("position", 0));
		mRectangleTop = new RectangleTop(this, mainScene, null, 0, 0, pWidth, pHeightTop,
				getVertexBufferObjectManager());
		mRectangleTop.setmRectangleEditor(mRectangleEditor);
		mainScene.attachChild(mRectangleTop);
		mScreenCapture = new ScreenCapture();
		mainScene.attachChild(mScreenCapture);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCloseTopLayerMain:
			setVisiableTopLayerMain(View.GONE);
			break;
		case R.id.btnLayout:
			startActivityForResult(new Intent(this, SelectFrame.class).putExtra("action", "layout"),
					SELECT_FRAME);
			break;
		case R.id.btnBackground:
			// The dialog gets the current colour and reports the chosen one to onColorClick
			// through this IChangeBackground.
			new DialogChooseBackground(this, this, mRectangleEditor.colorBackground).show();
			break;
		case R.id.btnSticker:
			// The type string travels through SelectImage and FragmentImage and comes back in the
			// result, where onActivityResult branches on it.
			nextSelectImage("Sticker");
			break;
		case R.id.btnFrame:
			nextSelectImage("Frame");
			break;
		case R.id.btnText:
			// The rendered text arrives as a bitmap and is added like a sticker, under type
			// "text".
			showFragmentTopLayer(new FragmentInputText(this, new IBitmap() {

				@Override
				public void onCompleted(Bitmap mBitmap) {
					addSticker(mBitmap, "text");
				}
			}));
			break;
		}
	}

	@Override
	public void onColorClick(int color) {
		mRectangleEditor.setBackgroundColor(color);
	}

	public void registerClip() {
		mRectangleEditor.registerClip();
	}

	public void unRegisterClip() {
		mRectangleEditor.unRegisterClip();
	}

	/** Adds a sticker or text item and switches to Sticker mode, where it can be dragged. */
	void addSticker(Bitmap mBitmap, String type) {
		mRectangleEditor.addItem(mBitmap, type);
		mRectangleTop.setSticker();
		// Leaving Frame mode unregisters the cells and registers the items, so the new item can be
		// dragged at once.
		unRegisterClip();
	}

	public void pickFile(int requestCode) {
		Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
		mIntent.setType("image/*");
		startActivityForResult(mIntent, requestCode);
	}

	public void pickCamera(int requestCode) {
		// lets the file: Uri of the tmp file reach the camera app
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		mIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Config.PATH_FILE_TMP + Config.NAME_FILE_TMP_DOWNLOAD)));
		startActivityForResult(mIntent, requestCode);
	}

	public void nextSelectImage(String type) {
		startActivityForResult(new Intent(this, SelectImage.class).putExtra("type", type),
				SELECT_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the collage unchanged.
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == PICK_FILE) {
			try {
				// The photo goes into the cell last tapped, whose index RectangleEditor stored
				// before the photo dialog opened.
				mRectangleEditor.setPhoto(BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(data.getData())));
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestCode == PICK_CAMERA) {
			mRectangleEditor.setPhoto(BitmapFactory.decodeFile(Config.PATH_FILE_TMP
					+ Config.NAME_FILE_TMP_DOWNLOAD));
		} else if (requestCode == SELECT_FRAME) {
			// Re-lays the cells; photos keep their cell index where the new frame has that many
			// cells.
			mRectangleEditor.setFrame(data.getIntExtra("position", 0));
		} else if (requestCode == SELECT_IMAGE) {
			final String type = data.getStringExtra("type");
			// The dialog fetches the link and hands the bitmap to onCompleted; the collage change
			// then runs through handlerDoWork.
			new DialogDownloadImage(this, data.getStringExtra("link"), new IBitmap() {

				@Override
				public void onCompleted(final Bitmap mBitmap) {
					handlerDoWork(new IHandler() {

						@Override
						public void doWork() {
							// "Background" replaces the background layer, and "Sticker" adds a
							// draggable item and leaves Frame mode. Any other type, such as
							// "Frame", becomes the full-size overlay.
							if (type.equals("Background"))
								mRectangleEditor.setBackground(mBitmap);
							else if (type.equals("Sticker"))
								addSticker(mBitmap, "sticker");
							else
								mRectangleEditor.addItem(mBitmap, "frame");
						}
					});
				}
			}).show();
		}
	}

	/**
	 * Writes a PNG of the collage area to Config.PATH_FILE_ROOT, then shows it ("SAVE") or shares
	 * it ("SHARE"); mIBitmap, when given, gets the captured bitmap and mIClose runs afterwards.
	 */
	public void capture(String fileName, final String action, final IBitmap mIBitmap,
			final IClose mIClose) {
		// Captures only the editor's rectangle, so the top bar is left out of the file.
		mScreenCapture.capture((int) mRectangleEditor.getX(), (int) mRectangleEditor.getY(),
				(int) mRectangleEditor.getWidth(), (int) mRectangleEditor.getHeight(),
				Config.PATH_FILE_ROOT + fileName, new IScreenCaptureCallback() {

					@Override
					public void onScreenCaptured(String pFilePath) {
						// The bitmap for mIBitmap is decoded again from the file the capture has
						// just written.
						if (mIBitmap != null)
							mIBitmap.onCompleted(BitmapFactory.decodeFile(pFilePath));
						if (mIClose != null)
							mIClose.onClose();
						// Any action other than "SAVE" shares the file, with a store link built
						// from the package name.
						if (action.equals("SAVE"))
							showFragmentTopLayer(new FragmentSave(MainGame.this, pFilePath, "Save"));
						else
							UtilLib.shareImageAndText(MainGame.this, pFilePath, getPackageName(),
									"Photo create by https://play.google.com/store/apps/details?id="
											+ getPackageName());
					}

					@Override
					public void onScreenCaptureFailed(String pFilePath, Exception pException) {
						UtilLib.showToast(MainGame.this, "Save not success!");
					}
				});
	}

	void showFragmentTopLayer(Fragment mFragment) {
		setVisiableTopLayerMain(View.VISIBLE);
		// Replacing the fragment in container_share keeps a single top-layer fragment at a time.
		getFragmentManager().beginTransaction().replace(R.id.container_share, mFragment).commit();
	}

	public void showCropImageSave(Bitmap mBitmap) {
		// With isSave true the crop is written as a new PNG, and the toast shows its path.
		showFragmentTopLayer(new FragmentCropImage_MyPhoto(this, mBitmap, true, new ISaveCrop() {

			@Override
			public void onSave(Bitmap mBitmap, String filePath) {
				setVisiableTopLayerMain(View.GONE);
				UtilLib.showToast(MainGame.this, filePath);
			}
		}));
	}

	public void showDialogIntruction() {
		new DialogIntruction(this).show();
	}

	public void setVisiableTopLayerMain(final int visiable) {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				topLayerMain.setVisibility(visiable);
			}
		});
	}

	public void setTextTitleTopLayerMain(final String txt) {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				txtTitleTopLayerMain.setText(txt);
			}
		});
	}

	/** Back closes the top layer when it shows, else goes back to the menu. */
	@Override
	public void onBackPressed() {
		if (topLayerMain.getVisibility() == View.VISIBLE) {
			setVisiableTopLayerMain(View.GONE);
		} else {
			// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing StartScene in the
			// task instead of stacking another one on top.
			startActivity(new Intent(this, StartScene.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		}
	}
}
