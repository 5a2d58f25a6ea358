// Stand-in for the maker's library gioi.developer.mylib (not available): the ad calls show no ad.
package gioi.developer.mylib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import gioi.developer.mylib.myinterface.IDoBackGround;
import gioi.developer.mylib.myinterface.IHandler;
import gioi.developer.mylib.myinterface.IOnBackLoading;

public class MyLibUtil {
	public enum ACC { DANGVANGIOINEW }

	static ProgressDialog mLoading;

	public static void clear() {
	}

	public static void setAdmob(boolean b) {
	}

	public static void setStartapp(boolean b) {
	}

	public static void setMobilecore(boolean b) {
	}

	public static void setAcc(ACC acc) {
	}

	public static void iniAdmobFullBanner(Activity a, String key) {
	}

	public static void addAdmobBanner(Activity a, int layoutId, String key) {
	}

	public static void showAdmobFullBannerRandom(int n) {
	}

	public static void showAdmobFullBannerFinishActivity(Activity a) {
		a.finish();
	}

	public static void showLoading(Activity a) {
		showLoading(a, null);
	}

	public static void showLoading(Activity a, final IOnBackLoading back) {
		hideLoading();
		mLoading = new ProgressDialog(a);
		mLoading.setMessage("Loading...");
		mLoading.setCancelable(back != null);
		if (back != null)
			mLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					back.onBack();
				}
			});
		mLoading.show();
	}

	public static void hideLoading() {
		if (mLoading != null)
			mLoading.dismiss();
		mLoading = null;
	}

	public static void handlerDoWork(final IHandler h) {
		if (Looper.myLooper() == Looper.getMainLooper())
			h.doWork();
		else
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					h.doWork();
				}
			});
	}

	public static void doBackGround(final IDoBackGround b) {
		new Thread() {
			public void run() {
				b.onDoBackGround(false);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						b.onComplelted();
					}
				});
			}
		}.start();
	}
}
