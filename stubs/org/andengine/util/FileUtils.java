// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): file helpers.
package org.andengine.util;

import android.content.Context;

public class FileUtils {
	public static String getAbsolutePathOnExternalStorage(Context pContext, String pFilePath) {
		return pContext.getExternalFilesDir(null).getAbsolutePath() + "/" + pFilePath;
	}
}
