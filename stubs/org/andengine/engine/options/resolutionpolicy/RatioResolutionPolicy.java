// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): a plain holder of the resolution policy.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
