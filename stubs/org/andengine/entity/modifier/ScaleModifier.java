// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): an inert modifier record.
package org.andengine.entity.modifier;

public class ScaleModifier implements IEntityModifier {
	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
	}
}
