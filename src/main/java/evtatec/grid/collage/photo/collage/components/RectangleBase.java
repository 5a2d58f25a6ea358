/*
 * Base for the editor's screen areas: an AndEngine Rectangle that keeps the game, the scene and
 * the vertex buffer manager. Subclasses use them to build entities and register touch areas, and
 * there is a list for texture atlases. Each subclass implements loadResource to load its textures.
 */
package evtatec.grid.collage.photo.collage.components;

import evtatec.grid.collage.photo.collage.MainGame;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;

/**
 * Area of the editor screen that loads its own textures.
 */
public abstract class RectangleBase extends Rectangle {
	protected MainGame mMainGame;
	protected Scene mScene;
	protected ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
	protected VertexBufferObjectManager mVertexBufferObjectManager;

	public RectangleBase(MainGame pMainGame, Scene pScene, float pX, float pY, float pWidth,
			float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.mMainGame = pMainGame;
		this.mScene = pScene;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public abstract void loadResource();
}
