// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): a plain font holder.
package org.andengine.opengl.font;

public class Font {
}
