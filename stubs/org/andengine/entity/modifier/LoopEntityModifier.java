// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): an inert modifier record.
package org.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
	public LoopEntityModifier(IEntityModifier pEntityModifier) {
	}
}
