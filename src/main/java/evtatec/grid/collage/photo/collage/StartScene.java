/*
 * Builds the app's opening menu as a full-screen scene. onCreate sets the ad flags, counts
 * launches in shared preferences to decide when to check for an update, and makes sure the storage
 * folders and a placeholder download file exist. onCreateEngineOptions sizes a camera to the
 * display, createResources loads the menu textures into atlases tracked in a list, and createScene
 * lays those regions out as sprites under one transparent root rectangle, so resources must be
 * loaded before the scene is built. The Start and Album buttons set the shared isClickButton flag,
 * which blocks every button until onResume clears it.
 */
package evtatec.grid.collage.photo.collage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.baselib.base.BaseGame;
import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IHandler;
import com.baselib.mylog.Log;

import evtatec.grid.collage.photo.collage.dialog.DialogAbout;

import gioi.developer.mylib.ActivityMoreApp;
import gioi.developer.mylib.DialogMoreApp;
import gioi.developer.mylib.MyLibUtil;
import gioi.developer.mylib.util.UtilLib;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.FileUtils;
import org.andengine.util.color.Color;

public class StartScene extends BaseGame {

	/**
	 * Texture regions filled by createResources; createScene reads their width and height, so they
	 * must be loaded before it runs.
	 */
	ITextureRegion bg, btnStart, btnSetting, btnAlbum, btnMore, txtArt,
			photo,btnGame;
	/**
	 * Root entity for every menu sprite, so unLoadResource can remove the whole menu by removing
	 * this one rectangle.
	 */
	Rectangle mRectangle;
	ProgressDialog mProgressDialog;
	DialogMoreApp mShowDialogApp;

	public static int PW = 0;
	/**
	 * Banner height in pixels, set in createScene from 50 dp; at a display density of 3.0 this is
	 * 150 px.
	 */
	float PH_ADMOB = 0;
	/**
	 * Every atlas created in createResources, kept so unLoadResource can unload each one.
	 */
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	/**
	 * Set when Start or Album fires; while true those buttons and More and Game return false from
	 * their touch handlers and do nothing.
	 */
	boolean isClickButton = false;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The library's ad and account settings are set before super.onCreate runs.
		MyLibUtil.clear();
		MyLibUtil.setAdmob(true);
		MyLibUtil.setStartapp(false);
		MyLibUtil.setMobilecore(false);
		MyLibUtil.setAcc(MyLibUtil.ACC.DANGVANGIOINEW);
		super.onCreate(pSavedInstanceState);
		// Holds the launch counter under the key CheckUpdate.
		final SharePref mSharePref = new SharePref(this);

		//neu vuot qua 5 lan vao ung dung thi se kiem tra cap nhat phien ban
		if(mSharePref.getInt("CheckUpdate", 6)>=5) {
			
			// The default of 6 means a first launch with no stored value also runs the check.
			// After the reset to 0, later launches store 1, 2, 3, 4 and 5, and the launch that
			// reads 5 runs the check again, so it happens once every six launches.
			handlerDoWork(new IHandler() {
				
				@Override
				public void doWork() {
					UtilLib.checkVersioncodeForUpdate(StartScene.this);	
				}
			});	
			mSharePref.set("CheckUpdate", 0);
		} else {
			mSharePref.set("CheckUpdate", mSharePref.getInt("CheckUpdate", 0)+1);
		}
		
		// Built once here and shown from onBackPressed.
		mShowDialogApp = new DialogMoreApp(this);
		//--------------------------------------Create folder data-------------------
		File mFile = new File(Config.PATH_FILE_ROOT);
		// The result of mkdirs is ignored; the exists check below decides whether the root folder
		// is usable.
		if (!mFile.isDirectory()) {
			mFile.mkdirs();
		}

		mFile = new File(Config.PATH_FILE_ROOT);
		if (mFile.exists()) {
			mFile = new File(Config.PATH_FILE_TMP);
			if (!mFile.isDirectory()) {
				mFile.mkdirs();
			}
		} else {
			// Fallback when the root folder could not be made: both paths point at AndEngine's
			// external storage path for this app. Config fields are static, so every later reader
			// of these paths sees the new value.
			Config.PATH_FILE_ROOT = FileUtils.getAbsolutePathOnExternalStorage(this,"");
			Config.PATH_FILE_TMP = Config.PATH_FILE_ROOT;
			mFile = new File(Config.PATH_FILE_ROOT);
			if (!mFile.isDirectory()) {
				mFile.mkdirs();
			}
		}
		// Makes sure the placeholder download file exists; a failure to create it is only printed.
		String path = Config.PATH_FILE_TMP + Config.NAME_FILE_TMP_DOWNLOAD;
		File f = new File(path);
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// The bottom banner whose height createScene leaves free as PH_ADMOB.
		addAdmob(Config.keyAdmob_Baner, Gravity.BOTTOM);
	};

	@Override
	public EngineOptions onCreateEngineOptions() {
		setMultiTouch(true);
		mHud = new HUD();
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		ConfigScreen.SCREENHEIGHT = display.getHeight();
		ConfigScreen.SCREENWIDTH = display.getWidth();
		Log.e("", "ConfigScreen.SCREENWIDTH = " + ConfigScreen.SCREENWIDTH
				+ " ConfigScreen.SCREENHEIGHT = " + ConfigScreen.SCREENHEIGHT);
		// The camera covers the raw display size in pixels, and the ratio policy uses the same
		// numbers, so one scene unit is one screen pixel.
		mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
		ConfigScreen.mRatioResolutionPolicy = new RatioResolutionPolicy(ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT);
		ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
		this.mEngineOptions = new EngineOptions(true, ConfigScreen.mScreenOrientation,
				ConfigScreen.mRatioResolutionPolicy, mCamera);
		mEngineOptions.getAudioOptions().setNeedsSound(true);
		mEngineOptions.getAudioOptions().setNeedsMusic(true);
		mEngineOptions.getTouchOptions().setNeedsMultiTouch(isMultiTouch);
		mEngineOptions.getRenderOptions().setDithering(true);
		mEngineOptions.getRenderOptions().setMultiSampling(true);
		Log.e("", "onCreateEngineOptions");
		return this.mEngineOptions;
	}

	@Override
	public void createScene() {
		isClickButton = false;
		// With binding on action down, move and up events keep going to the sprite that got the
		// down event even after the finger leaves it, which is how the move handlers see local
		// coordinates outside the sprite.
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainScene.setOnAreaTouchTraversalFrontToBack();
		mRectangle = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT,
				getVertexBufferObjectManager());
		mRectangle.setColor(Color.TRANSPARENT);
		mainScene.attachChild(mRectangle);
		Sprite bg_SP = new Sprite(0, 0, bg, getVertexBufferObjectManager());
		bg_SP.setWidth(ConfigScreen.SCREENWIDTH);
		bg_SP.setHeight(ConfigScreen.SCREENHEIGHT);
		mRectangle.attachChild(bg_SP);

		float pWidth = ConfigScreen.SCREENWIDTH * txtArt.getWidth() / 720;
		float pHeight = pWidth * txtArt.getHeight() / txtArt.getWidth();
		float pX = 0;
		float pY = 0;
		Sprite txtArt_SP = new Sprite(pX, pY, pWidth, pHeight, txtArt,
				getVertexBufferObjectManager());
		mRectangle.attachChild(txtArt_SP);

		pWidth = ConfigScreen.SCREENWIDTH * btnSetting.getWidth() / 720;
		pHeight = pWidth * btnSetting.getHeight() / btnSetting.getWidth();
		// The settings button is vertically centred on the title bar and right-aligned. It is
		// attached to the title sprite, so these coordinates are relative to it; the title sits at
		// 0,0, so they match the screen.
		pY = txtArt_SP.getHeight() / 2 - pHeight / 2;
		pX = ConfigScreen.SCREENWIDTH - pWidth;
		Sprite btnSetting_SP = new Sprite(pX, pY, pWidth, pHeight, btnSetting,
				getVertexBufferObjectManager()) {

			// Stays true only while the finger has not left the button since the last down event;
			// the up event acts only then.
			boolean isUp = true;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setScale(0.8f);
					isUp = true;
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					if (isUp) {
						handlerDoWork(new IHandler() {
							@Override
							public void doWork() {
								DialogAbout mDialogAbout = new DialogAbout(
										StartScene.this);
								mDialogAbout.show();
							}
						});
					}
				} else if (pSceneTouchEvent.isActionMove()) {
					// A move more than 1 px outside the sprite cancels the press: the scale is
					// restored and the up event does nothing.
					if (pTouchAreaLocalX < 1
							|| pTouchAreaLocalX > getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > getHeight() - 1) {
						setScale(1f);
						isUp = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {

				}
				return true;
			}

		};
		mainScene.registerTouchArea(btnSetting_SP);
		txtArt_SP.attachChild(btnSetting_SP);
		// height kept free for the banner ad at the bottom
		PH_ADMOB = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				getResources().getDisplayMetrics());
		pWidth = ConfigScreen.SCREENWIDTH * photo.getWidth() / 720;
		pHeight = pWidth * photo.getHeight() / photo.getWidth();
		// The photo is centred just under the title; on a 1080 px screen it is 555 px square at y
		// 126.
		pX = ConfigScreen.SCREENWIDTH / 2 - pWidth / 2;
		pY = txtArt_SP.getY() + txtArt_SP.getHeight();
		Sprite photo_SP1 = new Sprite(pX, pY, pWidth, pHeight, photo,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					animationClick(this);
				}
				return true;
			}

		};
		mRectangle.attachChild(photo_SP1);
		mainScene.registerTouchArea(photo_SP1);
		// Free height between the photo's bottom edge and the banner. With a 1920 px screen, a 150
		// px banner and the photo ending at 681, this is 1089.
		float distance = ConfigScreen.SCREENHEIGHT - (PH_ADMOB + photo_SP1.getY() + photo_SP1
				.getHeight());
		
		float pY_Start=photo_SP1.getY() + photo_SP1.getHeight();
		 pWidth = ConfigScreen.SCREENWIDTH * btnStart.getWidth() / 720;
		 pHeight = pWidth * btnStart.getHeight() / btnStart.getWidth();
		 // Start sits just left of centre and Album just right. The bottom edge of this row lies
		 // in the middle of the free band: with 414 px buttons, pX is 540 - 414 = 126 and pY is
		 // 544.5 + 681 - 414 = 811.5.
		 pX=ConfigScreen.SCREENWIDTH/2-pWidth;
		 pY=distance/2+pY_Start-pHeight;
		
		Sprite btnStart_SP = new Sprite(pX, pY, pWidth, pHeight, btnStart,
				getVertexBufferObjectManager()) {

			boolean isUp = true;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Returning false once a button has fired lets the touch pass through, so a second
				// tap cannot open another activity.
				if(isClickButton) return false;
				if (pSceneTouchEvent.isActionDown()) {
					animation(this, 1f, 0.8f);
					isUp = true;
				} else if (pSceneTouchEvent.isActionUp()) {

					if (isUp) {
						// Set before starting the next activity; onResume clears it when the user
						// comes back to this menu.
						isClickButton = true;
						animation(this, 0.8f, 1f);
						nextSelectFrame();
					}

				} else if (pSceneTouchEvent.isActionMove()) {
					if (pTouchAreaLocalX < 1
							|| pTouchAreaLocalX > getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > getHeight() - 1) {
						if (isUp) {
							// The release animation runs only on the first move outside the
							// button, because isUp turns false right after.
							animation(this, 0.8f, 1f);
						}
						isUp = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {

				}
				return true;
			}

		};
		mainScene.registerTouchArea(btnStart_SP);
		mRectangle.attachChild(btnStart_SP);
		pX=ConfigScreen.SCREENWIDTH/2;
		// Album reuses Start's size and row, so it lies beside Start, to the right of the centre
		// line.
		Sprite btnAlbum_SP = new Sprite(pX, pY, pWidth, pHeight, btnAlbum,
				getVertexBufferObjectManager()) {

			boolean isUp = true;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(isClickButton) return false;
				if (pSceneTouchEvent.isActionDown()) {

					animation(this, 1f, 0.8f);
					isUp = true;
				} else if (pSceneTouchEvent.isActionUp()) {

					if (isUp) {
						isClickButton = true;
						animation(this, 0.8f, 1f);
						nextMyPhoto();
					}

				} else if (pSceneTouchEvent.isActionMove()) {
					if (pTouchAreaLocalX < 1
							|| pTouchAreaLocalX > getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > getHeight() - 1) {
						if (isUp) {
							animation(this, 0.8f, 1f);
						}
						isUp = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {

				}
				return true;
			}

		};
		mainScene.registerTouchArea(btnAlbum_SP);
		mRectangle.attachChild(btnAlbum_SP);

		pX = ConfigScreen.SCREENWIDTH / 2 - pWidth;
		// The second row starts at the middle of the free band, 681 + 544.5 = 1225.5 in the
		// example, directly under the first row.
		pY = pY_Start + distance / 2;
		Sprite btnMore_SP = new Sprite(pX, pY, pWidth, pHeight, btnMore,
				getVertexBufferObjectManager()) {

			boolean isUp = true;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(isClickButton) return false;
				if (pSceneTouchEvent.isActionDown()) {

					animation(this, 1f, 0.8f);
					isUp = true;
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					if (isUp) {
						animation(this, 0.8f, 1f);

						nextApplicationOther();
					}

				} else if (pSceneTouchEvent.isActionMove()) {
					if (pTouchAreaLocalX < 1
							|| pTouchAreaLocalX > getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > getHeight() - 1) {
						if (isUp) {
							animation(this, 0.8f, 1f);
						}
						isUp = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {

				}
				return true;
			}

		};
		mainScene.registerTouchArea(btnMore_SP);
		mRectangle.attachChild(btnMore_SP);
		
		pX = ConfigScreen.SCREENWIDTH / 2 ;
		Sprite btnGame_SP = new Sprite(pX, pY, pWidth, pHeight, btnGame,
				getVertexBufferObjectManager()) {

			boolean isUp = true;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(isClickButton) return false;
				if (pSceneTouchEvent.isActionDown()) {

					animation(this, 1f, 0.8f);
					isUp = true;
				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					if (isUp) {
						animation(this, 0.8f, 1f);

						nextGameOther();
					}

				} else if (pSceneTouchEvent.isActionMove()) {
					if (pTouchAreaLocalX < 1
							|| pTouchAreaLocalX > getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > getHeight() - 1) {
						if (isUp) {
							animation(this, 0.8f, 1f);
						}
						isUp = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {

				}
				return true;
			}

		};
		mainScene.registerTouchArea(btnGame_SP);
		mRectangle.attachChild(btnGame_SP);
	}

	/**
	 * Short 0.05 s scale tween used for press feedback: 1 to 0.8 on touch-down and 0.8 to 1 on
	 * release or cancel.
	 */
	public void animation(Sprite mSprite, float start, float end) {
		float pDuration = 0.05f;
		ScaleModifier mScaleModifier = new ScaleModifier(pDuration, start, end);
		mSprite.registerEntityModifier(mScaleModifier);
	}

	/**
	 * Waits one second, then fades the sprite from fully clear to opaque over one second.
	 */
	public void animationStartPhoto(Sprite mSprite) {

		float pDuration = 1f;

		AlphaModifier mAlphaModifier = new AlphaModifier(pDuration, 0, 1);
		DelayModifier mDelayModifier = new DelayModifier(pDuration);
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(
				mDelayModifier, mAlphaModifier);

		mSprite.registerEntityModifier(mSequenceEntityModifier);

	}

	/**
	 * Called by the photo sprite's touch-down; it opens the more-apps activity.
	 */
	public void animationClick(Sprite mSprite) {
		nextApplicationOther();
	}

	/**
	 * Moves the sprite from x 0 to the right screen edge in one second and back in one second,
	 * repeating without end.
	 */
	public void animationPhoto(Sprite txtArt_SP) {
		MoveXModifier modifier = new MoveXModifier(1, 0, ConfigScreen.SCREENWIDTH
				- txtArt_SP.getWidth());
		MoveXModifier modifier2 = new MoveXModifier(1, ConfigScreen.SCREENWIDTH
				- txtArt_SP.getWidth(), 0);

		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(
				modifier, modifier2);
		LoopEntityModifier mlEntityModifier = new LoopEntityModifier(
				mSequenceEntityModifier);
		txtArt_SP.registerEntityModifier(mlEntityModifier);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lets the buttons respond again after returning from an activity that Start or Album
		// opened.
		isClickButton=false;
	}

	@Override
	public void createResources() {
		// Each load adds its atlas to the new list, which unLoadResource walks later. The settings
		// region comes from btnMenu.png.
		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		bg = loadTextureRegion("menu/", "bg.png", 720, 1280, mListBitmapTextureAtlas);
		btnStart = loadTextureRegion("menu/", "btnStart.png", 276, 276, mListBitmapTextureAtlas);
		btnAlbum = loadTextureRegion("menu/", "btnAlbum.png", 276, 276, mListBitmapTextureAtlas);
		btnMore = loadTextureRegion("menu/", "btnMore.png", 276, 276, mListBitmapTextureAtlas);
		btnSetting=loadTextureRegion("menu/", "btnMenu.png", 64, 64,mListBitmapTextureAtlas);
		txtArt = loadTextureRegion("menu/", "txtArt.png", 720, 84, mListBitmapTextureAtlas);
		photo = loadTextureRegion("menu/", "photo.png", 370, 370, mListBitmapTextureAtlas);
		btnGame = loadTextureRegion("menu/", "btnGame.png", 276, 276, mListBitmapTextureAtlas);
	}

	public void showLoading() {
		// Runs through handlerDoWork. Any dialog still open is dismissed first, so the field
		// refers to only one dialog, and this one cannot be cancelled by the user.
		IHandler mIHandler = new IHandler() {

			@Override
			public void doWork() {

				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
				mProgressDialog = new ProgressDialog(StartScene.this);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.show();

			}
		};

		handlerDoWork(mIHandler);
	}

	public void dismissLoading() {
		IHandler mIHandler = new IHandler() {

			@Override
			public void doWork() {

				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}

			}
		};

		// Dismisses the loading dialog through handlerDoWork and clears the field; it does nothing
		// if no dialog is shown.
		handlerDoWork(mIHandler);
	}

	public void unLoadResource() {
		// Unloads every atlas, then empties the list. Removing the root rectangle takes all the
		// menu sprites with it, because each is its child or grandchild.
		for (BitmapTextureAtlas mAtlas : mListBitmapTextureAtlas) {
			mAtlas.unload();
		}

		mListBitmapTextureAtlas.clear();
		removeEntity(mRectangle);
	}

	public void nextSelectFrame() {
		Intent mIntent = new Intent(this, SelectFrame.class);
		startActivity(mIntent);
	}

	public void nextMainGame() {
		Intent mIntent = new Intent(this, MainGame.class);
		startActivity(mIntent);
	}

	public void nextMyPhoto() {
		Intent mIntent = new Intent(this, MyPhoto.class);
		startActivity(mIntent);
	}

	/**
	 * Any exception from starting the activity is swallowed, so a failure here just leaves the
	 * menu as it is.
	 */
	public void nextApplicationOther() {
		try {
			Intent marketIntent = new Intent(this, ActivityMoreApp.class);
			startActivity(marketIntent);

		} catch (Exception e) {

		}
	}

	/**
	 * Opens a store web page through ACTION_VIEW. If no app can handle the URI, startActivity
	 * throws ActivityNotFoundException, which is swallowed, so the tap has no effect.
	 */
	public void nextGameOther() {
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
			startActivity(marketIntent);
		} catch (Exception e) {
	
		}
	}

	@Override
	public void onBackPressed() {
	
		// Back shows the more-apps dialog and does not call super, so this handler never closes
		// the activity.
		mShowDialogApp.show();
	}
	
}
