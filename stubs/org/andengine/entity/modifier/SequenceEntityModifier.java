// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): an inert modifier record.
package org.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {
	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
	}
}
