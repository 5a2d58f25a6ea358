/*
 * Builds the dark top toolbar of the editor. Once it is attached to the scene, it loads its
 * textures and places square Save, Share and Instruction buttons from the right edge and a Back
 * button at the left. It then adds two toggle tabs for frame and sticker mode. The buttons report
 * taps to onClick, which sends each one to its MainGame action. The tabs share the type field so
 * that only one is drawn in the active colour; picking frame calls registerClip and picking
 * sticker calls unRegisterClip. Layout reads the loaded textures, so loadResource must run before
 * any button or tab is built.
 */
package evtatec.grid.collage.photo.collage.components;

import evtatec.grid.collage.photo.collage.Config;
import evtatec.grid.collage.photo.collage.MainGame;
import evtatec.grid.collage.photo.collage.base.BaseButton;
import evtatec.grid.collage.photo.collage.myinterface.IButtonSprite;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectangleTop extends RectangleBase implements IButtonSprite {
	Scene mScene;
	Font mFont;
	RectangleEditor mRectangleEditor;
	
	ITextureRegion mbtnSaveTTR;
	ITextureRegion mBackTTR;
	ITextureRegion mShareTTR;
	ITextureRegion mIntructionTTR;
	ITextureRegion mStickerTTR;
	ITextureRegion mFrameTTR;
	BaseButton btnSave;
	BaseButton btnShare;
	BaseButton btnIntruction;
	BaseButton btnBack;
	Rectangle mRectangleSticker;
	Rectangle mRectangleFrame;
	
	/**
	 * FRAME and STICKER are the two values type takes. It starts as FRAME, which matches the frame
	 * tab being coloured active when it is built.
	 */
	final int FRAME=0;
	final int STICKER=1;
	int type=FRAME;
	
	public RectangleTop(MainGame pMainGame, Scene pScene, Font pFont,
			float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pMainGame, pScene, pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		
		// Colour channels are written as 0-255 values and divided by 255 to get the 0-1 floats
		// that setColor expects.
		float R = 16.f / 255.f;
		float G = 27.f / 255.f;
		float B = 29.f / 255.f;
		setColor(R,G, B);
		
		this.mScene = pScene;
		this.mFont = pFont;
		
	}

	/**
	 * All regions go into the atlas list held by the base class. The button icons load at 100x100
	 * and the tab labels at 150x150.
	 */
	@Override
	public void loadResource() {
		mbtnSaveTTR = mMainGame.loadTextureRegion("Top/", "btnSave.png", 100, 100,
				mListBitmapTextureAtlas);
		mBackTTR=mMainGame.loadTextureRegion("Top/", "btnBack.png", 100, 100,
				mListBitmapTextureAtlas);
		mShareTTR=mMainGame.loadTextureRegion("Top/","btnShare.png", 100, 100,
				mListBitmapTextureAtlas);
		mIntructionTTR=mMainGame.loadTextureRegion("Top/","btnIntruction.png", 100, 100,
				mListBitmapTextureAtlas);
		
		mFrameTTR=mMainGame.loadTextureRegion("Top/","txtFrame.png", 150, 150,
				mListBitmapTextureAtlas);
		mStickerTTR=mMainGame.loadTextureRegion("Top/","txtSticker.png", 150, 150,
				mListBitmapTextureAtlas);
	}

	@Override
	public void onAttached() {
		super.onAttached();
		loadResource();
		
		// Buttons are squares whose side is the bar height. Save sits flush with the right edge,
		// and each next button goes its own width plus a 10 px gap further left. For example, a
		// 720x80 bar puts Save at x=640, Share at 550 and Instruction at 460.
		float pHeight = getHeight();
		float pWidth = pHeight;
		float pY = 0f;
		float pX = getWidth() - pWidth;
		btnSave = new BaseButton(pX, pY, pWidth, pHeight, mbtnSaveTTR,
				mVertexBufferObjectManager);
		attachChild(btnSave);
		// Each button reports taps to this toolbar's onClick, and it must be registered as a scene
		// touch area to receive touch events at all.
		btnSave.setmIButtonSprite(this);
		mScene.registerTouchArea(btnSave);
		
		pX = btnSave.getX()-btnSave.getWidth()-10;
		btnShare = new BaseButton(pX, pY, pWidth, pHeight, mShareTTR,
				mVertexBufferObjectManager);
		attachChild(btnShare);
		btnShare.setmIButtonSprite(this);
		mScene.registerTouchArea(btnShare);
		
		pX = btnShare.getX()-btnShare.getWidth()-10;
		btnIntruction = new BaseButton(pX, pY, pWidth, pHeight, mIntructionTTR,
				mVertexBufferObjectManager);
		attachChild(btnIntruction);
		btnIntruction.setmIButtonSprite(this);
		mScene.registerTouchArea(btnIntruction);
		
		pX = 0;
		pY = 0;
		btnBack = new BaseButton(pX, pY, pWidth, pHeight, mBackTTR,
				mVertexBufferObjectManager);
		attachChild(btnBack);
		btnBack.setmIButtonSprite(this);
		mScene.registerTouchArea(btnBack);
		
		// This must come after btnBack exists, because the frame tab is placed from Back's x and
		// width.
		iniBtnFrameSticker();
	}
	
	public void iniBtnFrameSticker()
	{
		// Tabs are 90% of the bar height with a 5% margin above and below, and are 1.5 times as
		// wide as the bar is high. For an 80 px bar that gives 120x72 tabs at y=4.
		final float pYStart = (getHeight()/10f)/2f;
		final float pW = getHeight()*1.5f;
		final float pH = getHeight()-(getHeight()/10f);
		// The frame tab starts 10 px plus the margin past the Back button's right edge.
		mRectangleFrame = new Rectangle(btnBack.getX()+btnBack.getWidth()+10f+pYStart, pYStart,
				pW, pH, mVertexBufferObjectManager)
		{
			// A tap counts only if the finger never comes within 1 px of the tab's edge, or
			// crosses it, between down and up. Each down resets the flag.
			boolean isClick=true;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					isClick = true;
				} else if (pSceneTouchEvent.isActionUp()) {
					if (isClick) {
						
						// Tapping the tab that is already active does nothing, so registerClip is
						// not called again and the animation does not replay.
						if(type!=FRAME)
						{
							type=FRAME;
							setColorActive(mRectangleFrame);
							setColorNotActive(mRectangleSticker);
							animation(this);
							mMainGame.registerClip();
						}

					}
				} else if (pSceneTouchEvent.isActionMove()) {
					if (pTouchAreaLocalX < 1 || pTouchAreaLocalX > getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > getHeight() - 1) {
						isClick = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {

				}
				// Returning true marks every touch event as handled by this tab.
				return true;
			}
		};
		setColorActive(mRectangleFrame);
		attachChild(mRectangleFrame);
		mScene.registerTouchArea(mRectangleFrame);
		final float pWTXT = pW;
		// The label keeps the texture's aspect ratio at the tab's width, is centred in the tab,
		// and is scaled to 0.8 so a border shows around it.
		final float pHTXT = (pW*mFrameTTR.getHeight()/mFrameTTR.getWidth());
		float pX=mRectangleFrame.getWidth()/2f-pWTXT/2f;
		float pY=mRectangleFrame.getHeight()/2f-pHTXT/2f;
		Sprite txtFrame = new Sprite(pX, pY, pWTXT, pHTXT, mFrameTTR, mVertexBufferObjectManager);
		txtFrame.setScale(0.8f);
		mRectangleFrame.attachChild(txtFrame);

		// The sticker tab sits directly to the right of the frame tab with no gap.
		mRectangleSticker = new Rectangle(mRectangleFrame.getX()+mRectangleFrame.getWidth(), pYStart,
				pW, pH, mVertexBufferObjectManager)
		{
			boolean isClick=true;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					isClick = true;
				} else if (pSceneTouchEvent.isActionUp()) {
					if (isClick) {
						
						if(type!=STICKER)
						{
							type=STICKER;
							setColorActive(mRectangleSticker);
							setColorNotActive(mRectangleFrame);
							animation(this);
							mMainGame.unRegisterClip();
						}
					}
				} else if (pSceneTouchEvent.isActionMove()) {
					if (pTouchAreaLocalX < 1 || pTouchAreaLocalX > getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > getHeight() - 1) {
						isClick = false;
					}
				} else if (pSceneTouchEvent.isActionOutside()) {

				}
				return true;
			}
		};
		setColorNotActive(mRectangleSticker);
		attachChild(mRectangleSticker);
		mScene.registerTouchArea(mRectangleSticker);
		// The sticker label reuses the size and offsets that were computed from the frame texture.
		Sprite txtSticker = new Sprite(pX, pY, pWTXT, pHTXT, mStickerTTR, mVertexBufferObjectManager);
		txtSticker.setScale(0.8f);
		mRectangleSticker.attachChild(txtSticker);
	}
	
	/**
	 * Puts the toolbar in sticker mode from code. Unlike the tab's touch handler, it does not call
	 * MainGame's unRegisterClip.
	 */
	public void setSticker()
	{
		type=STICKER;
		
		setColorActive(mRectangleSticker);
		setColorNotActive(mRectangleFrame);
		animation(mRectangleSticker);
	}
	
	/**
	 * Fades from transparent to opaque over 1 s while scaling 0.8 to 1.2 and back to 1 in two
	 * half-second steps, so both effects end together.
	 */
	public void animation(Rectangle mRectangle) {
		AlphaModifier mAlphaModifier=new AlphaModifier(1, 0f, 1f);
		ScaleModifier mScaleModifier1=new ScaleModifier(0.5f, 0.8f,1.2f);
		ScaleModifier mScaleModifier2=new ScaleModifier(0.5f, 1.2f,1f);
		SequenceEntityModifier mEntityModifier=new SequenceEntityModifier(mScaleModifier1, mScaleModifier2);
		ParallelEntityModifier mParallelEntityModifier=new ParallelEntityModifier(mAlphaModifier, mEntityModifier);
		
		mRectangle.registerEntityModifier(mParallelEntityModifier);
		
	}
	
	public void setColorActive(Rectangle mRectangle)
	{
		float R = 10f / 255.f;
		float G = 113.f / 255.f;
		float B = 161f / 255.f;
		mRectangle.setColor(R,G, B);
		
	}
	
	public void setColorNotActive(Rectangle mRectangle)
	{
		float R = 49.f / 255.f;
		float G = 48.f / 255.f;
		float B = 48.f / 255.f;
		
		mRectangle.setColor(R,G, B);
		
	}

	@Override
	public Sprite onDown(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onUp(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onMove(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onClick(Sprite mSprite) {
		// Save and Share both capture to a file named with the NAME_PHOTO_SAVE prefix plus the
		// current time in milliseconds; only the mode string passed to capture differs.
		if(mSprite==btnSave)
		{
			mMainGame.capture(Config.NAME_PHOTO_SAVE+System.currentTimeMillis()+".png", "SAVE", null, null);
		}else if (mSprite==btnBack) {
			mMainGame.onBackPressed();
		}else if (mSprite==btnIntruction) {
			mMainGame.showDialogIntruction();
		}else if (mSprite==btnShare) {
			mMainGame.capture(Config.NAME_PHOTO_SAVE+System.currentTimeMillis()+".png", "SHARE", null, null);
		}
		return null;
	}

	@Override
	public Sprite onMoveOut(Sprite mSprite) {

		return null;
	}

	public RectangleEditor getmRectangleEditor() {
		return mRectangleEditor;
	}

	public void setmRectangleEditor(RectangleEditor mRectangleEditor) {
		this.mRectangleEditor = mRectangleEditor;
	}

	

}
