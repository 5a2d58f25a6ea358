// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): screen orientation option.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
