// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): an inert modifier record.
package org.andengine.entity.modifier;

public class DelayModifier implements IEntityModifier {
	public DelayModifier(float pDuration) {
	}
}
