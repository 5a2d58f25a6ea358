// Stand-in for the maker's library gioi.developer.mylib (not available): helpers.
package gioi.developer.mylib.util;

import java.io.File;
import java.security.MessageDigest;
import java.util.Random;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.Toast;

public class UtilLib {
	// App-store stand-in: never finds a newer version, so does nothing.
	public static void checkVersioncodeForUpdate(Activity a) {
	}

	public static boolean haveNetworkConnection(Context c) {
		NetworkInfo n = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return n != null && n.isConnected();
	}

	public static String md5(String s) {
		try {
			StringBuilder r = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
				r.append(String.format("%02x", b));
			return r.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static int getRandomIndex(int min, int max) {
		return min + new Random().nextInt(max - min + 1);
	}

	public static void showDetailApp(Context c, String packageName) {
		c.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
	}

	public static void showToast(Context c, String s) {
		Toast.makeText(c, s, Toast.LENGTH_SHORT).show();
	}

	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}

	public static void shareImageAndText(Context c, String path, String subject, String text) {
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("image/*");
		i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		i.putExtra(Intent.EXTRA_SUBJECT, subject);
		i.putExtra(Intent.EXTRA_TEXT, text);
		c.startActivity(Intent.createChooser(i, "Share"));
	}

	public static void nextChoseLiveWallpaper(Activity a, Class<?> service) {
		Intent i = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(a, service));
		a.startActivity(i);
	}
}
