/*
 * Shows a dialog with a transparent background while an image at the given URL downloads. The
 * constructor hands the work to MainGame's doBackGround, which runs downloadImgByUrl through
 * Universal Image Loader. Progress updates become a whole percent that setPercent writes to the
 * text and the progress bar. On success the bitmap goes to the IBitmap callback; on failure a
 * toast is shown through MainGame's handler. In both cases the dialog closes.
 */
package evtatec.grid.collage.photo.collage.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IDoBackGround;
import com.baselib.myinterface.IHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import evtatec.grid.collage.photo.collage.MainGame;
import evtatec.grid.collage.photo.collage.R;
import evtatec.grid.collage.photo.collage.myinterface.IBitmap;

import gioi.developer.mylib.util.UtilDialog;
import gioi.developer.mylib.util.UtilLib;
import gioi.developer.mylib.util.UtilLibImageLoader;

public class DialogDownloadImage extends Dialog {
	MainGame mMainGame;
	IBitmap mDownloadImage; 
	TextView txtPercent;
	ProgressBar progressBar;
	public DialogDownloadImage(MainGame context,final String url, IBitmap mDownloadImage) {
		super(context);
		UtilDialog.setBackGroundTras(this);
		this.mMainGame=context;
		this.mDownloadImage=mDownloadImage;

		setContentView(R.layout.dialog_download);
		txtPercent=(TextView) findViewById(R.id.txtPercent);
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		// The bar is three quarters of the screen width, divided before multiplying; a 1080 px
		// screen gives 270*3 = 810 px.
		progressBar.getLayoutParams().width = (ConfigScreen.SCREENWIDTH/4)*3;
		
		mMainGame.doBackGround(new IDoBackGround() {
			
			@Override
			public void onDoBackGround(boolean isCancelled) {
				downloadImgByUrl(url);
				
			}
			
			@Override
			public void onComplelted() {
				
			}
		});
		
	}
	
	public void downloadImgByUrl(String url) {

		// Null target size and null options mean the loader's default decoding settings apply.
		UtilLibImageLoader.getImageLoader(mMainGame).loadImage(url, null, null, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
				
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// The toast goes through handlerDoWork so that it is shown from MainGame's handler
				// and not directly from the loader's callback.
				mMainGame.handlerDoWork(new IHandler() {
					
					@Override
					public void doWork() {
						UtilLib.showToast(mMainGame, "Download image not success!");						
					}
				});
				dismiss();
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// The callback gets the bitmap before the dialog closes.
				mDownloadImage.onCompleted(loadedImage);
				dismiss();
				
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				
				
			}
		}, new ImageLoadingProgressListener() {
			
			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				// Casting to float before dividing keeps the fraction; 512 of 2048 gives 25, where
				// integer division would give 0.
				int percent=(int)(((float)current) /total*100);
				setPercent(txtPercent,percent);
				
			}
		});
		
		
	}

	public void setPercent(final TextView txtPercent, final int percent) {
		mMainGame.handlerDoWork(new IHandler() {
			
			@Override
			public void doWork() {
				// View.post queues the text and bar update on the UI thread, where view changes
				// must happen.
				txtPercent.post(new Runnable() {
					
					@Override
					public void run() {
						txtPercent.setText(percent+"/100%");
						progressBar.setSecondaryProgress(percent);
					}
				});
				
			}
		});
		
	}

	

}
