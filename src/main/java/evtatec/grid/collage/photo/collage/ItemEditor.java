/*
 * An AndEngine sprite for an item placed on the editor scene, holding its source bitmap, a type
 * and an id string, and the texture atlas and region it is drawn from. Each time it is attached to
 * the scene it plays a one-second entrance animation, and unload releases its atlas.
 */
package evtatec.grid.collage.photo.collage;

import android.graphics.Bitmap;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ItemEditor extends Sprite {
	/**
	 * Source bitmap kept beside the texture; unload leaves it untouched.
	 */
	public Bitmap mBitmap;
	public String type = "";
	public String id = "";
	/**
	 * Atlas behind the region; it may be null, which unload allows.
	 */
	BitmapTextureAtlas mBitmapTextureAtlas;
	ITextureRegion mITextureRegion;
	MainGame mMainGame;

	public ItemEditor(MainGame ma, Bitmap bitmap, String type, String id,
			float pX, float pY, BitmapTextureAtlas iBitmapTextureAtlas,
			final ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.mMainGame = ma;
		this.mBitmap = bitmap;
		this.type = type;
		this.id = id;
		this.mBitmapTextureAtlas = iBitmapTextureAtlas;
		this.mITextureRegion = pTextureRegion;
	}

	@Override
	public void onAttached() {
		super.onAttached();
		// Fades from transparent to opaque over one second.
		AlphaModifier alpha = new AlphaModifier(1, 0, 1);
		// ScaleModifier(float pDuration, float pScaleFrom, float pScaleTo)
		ScaleModifier s1 = new ScaleModifier(0.5f, 0.7f, 1.3f);
		ScaleModifier s2 = new ScaleModifier(0.5f, 1.3f, 1);

		// The scale overshoots from 0.7 to 1.3 in 0.5 s, then settles to 1 in another 0.5 s.
		// Together they take one second, the same as the fade, so the parallel run ends at full
		// size and full opacity.
		SequenceEntityModifier sequence = new SequenceEntityModifier(s1, s2);

		ParallelEntityModifier parallel = new ParallelEntityModifier(alpha, sequence);
		// Registered again on every attach, so attaching the sprite again replays the animation.
		registerEntityModifier(parallel);

	}

	/**
	 * Unloads the atlas when there is one, then clears only the region field.
	 */
	public void unload() {
		if (mBitmapTextureAtlas != null)
			mBitmapTextureAtlas.unload();
		mITextureRegion = null;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public BitmapTextureAtlas getmBitmapTextureAtlas() {
		return mBitmapTextureAtlas;
	}

	public void setmBitmapTextureAtlas(
			BitmapTextureAtlas mBitmapTextureAtlas) {
		this.mBitmapTextureAtlas = mBitmapTextureAtlas;
	}

	public ITextureRegion getmITextureRegion() {
		return mITextureRegion;
	}

	public void setmITextureRegion(ITextureRegion mITextureRegion) {
		this.mITextureRegion = mITextureRegion;
	}

	public Bitmap getmBitmap() {
		return mBitmap;
	}

	public void setmBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}

	public MainGame getmMainGame() {
		return mMainGame;
	}

	public void setmMainGame(MainGame mMainGame) {
		this.mMainGame = mMainGame;
	}
}
