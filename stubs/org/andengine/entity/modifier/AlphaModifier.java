// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): an inert modifier record.
package org.andengine.entity.modifier;

public class AlphaModifier implements IEntityModifier {
	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
	}
}
