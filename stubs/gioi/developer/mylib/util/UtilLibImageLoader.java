// Stand-in for the maker's library gioi.developer.mylib (not available): shared ImageLoader.
package gioi.developer.mylib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UtilLibImageLoader {
	public static ImageLoader getImageLoader(Context context) {
		if (!ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true)
							// callbacks in order on the UI thread, also for loads started elsewhere
							.cacheOnDisk(true).handler(new Handler(Looper.getMainLooper())).build()).build());
		return ImageLoader.getInstance();
	}

	public static void destroy() {
		ImageLoader.getInstance().destroy();
	}
}
