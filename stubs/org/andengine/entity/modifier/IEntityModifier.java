// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): entity modifiers are inert records here (no animation).
package org.andengine.entity.modifier;

public interface IEntityModifier {
}
