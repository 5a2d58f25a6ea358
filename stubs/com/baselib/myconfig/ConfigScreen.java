// Stand-in for the maker's library com.baselib (not available): screen size holder.
package com.baselib.myconfig;

import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

import android.app.Activity;

public class ConfigScreen {
	public static int SCREENWIDTH, SCREENHEIGHT;
	public static RatioResolutionPolicy mRatioResolutionPolicy;
	public static ScreenOrientation mScreenOrientation;

	public static void ini(Activity a) {
		SCREENWIDTH = a.getResources().getDisplayMetrics().widthPixels;
		SCREENHEIGHT = a.getResources().getDisplayMetrics().heightPixels;
	}
}
