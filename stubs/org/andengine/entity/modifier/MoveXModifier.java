// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): an inert modifier record.
package org.andengine.entity.modifier;

public class MoveXModifier implements IEntityModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
	}
}
