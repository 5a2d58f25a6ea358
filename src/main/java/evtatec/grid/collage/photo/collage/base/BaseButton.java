/*
 * Turns AndEngine touch events on a sprite into down, move, move-out, up and click callbacks on an
 * IButtonSprite, which must be set before the first touch. isClick is reset on each down and
 * cleared once a move reaches the border. onMoveOut fires only on that first exit within a
 * gesture.
 */
package evtatec.grid.collage.photo.collage.base;

import evtatec.grid.collage.photo.collage.myinterface.IButtonSprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite button that reports its touches to an IButtonSprite; a click is a release that never left
 * the button.
 */
public class BaseButton extends Sprite {
	IButtonSprite mIButtonSprite;
	boolean isClick = true;

	public BaseButton(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			isClick = true;
			mIButtonSprite.onDown(this);
		} else if (pSceneTouchEvent.isActionMove()) {
			// A one-pixel inner border counts as outside, so a move onto the edge already cancels
			// the click.
			if (pTouchAreaLocalX < 1 || pTouchAreaLocalX > getWidth() - 1 || pTouchAreaLocalY < 1
					|| pTouchAreaLocalY > getHeight() - 1) {
				if (isClick)
					mIButtonSprite.onMoveOut(this);
				isClick = false;
			} else {
				mIButtonSprite.onMove(this);
			}
		} else if (pSceneTouchEvent.isActionUp()) {
			// onUp always runs, before onClick, even when the click was cancelled.
			mIButtonSprite.onUp(this);
			if (isClick)
				mIButtonSprite.onClick(this);
		}
		return true;
	}

	public void setmIButtonSprite(IButtonSprite mIButtonSprite) {
		this.mIButtonSprite = mIButtonSprite;
	}
}
