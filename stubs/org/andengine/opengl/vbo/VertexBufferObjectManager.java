// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): a plain holder (no vertex buffers without OpenGL).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
