// Stand-in for the maker's library com.baselib (not available): logging.
package com.baselib.mylog;

public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
