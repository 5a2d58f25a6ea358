/*
 * Builds the collage from three child layers attached in order: background, cells, items. Items
 * therefore draw over cell photos, which draw over the background. Touch routing follows isClip:
 * setFrame, addItem and setClip register either the cells or the non-frame items with the scene,
 * never both. A cell tap stores its index in cellSelect and opens the photo dialog. The chosen
 * bitmap comes back through setPhoto(Bitmap), which centre-crops it into that cell.
 */
package evtatec.grid.collage.photo.collage.components;

import android.graphics.Bitmap;
import android.graphics.Color;

import evtatec.grid.collage.photo.collage.Config;
import evtatec.grid.collage.photo.collage.ItemEditor;
import evtatec.grid.collage.photo.collage.MainGame;
import evtatec.grid.collage.photo.collage.dialog.DialogChoosePhoto;

import gioi.developer.mylib.util.UtilLib;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;

/**
 * The collage area: its background colour or image, the cells of the chosen grid frame with their
 * photos, then stickers, text and frame images over them in the order added. In Frame mode (clip)
 * the cells take touches; otherwise stickers and text do, and a drag moves them.
 */
public class RectangleEditor extends RectangleBase {
	public int colorBackground = Color.WHITE;
	Entity mLayerBackground = new Entity();
	Entity mLayerCell = new Entity();
	Entity mLayerItem = new Entity();
	ArrayList<Rectangle> mListCell = new ArrayList<Rectangle>();
	ArrayList<ItemEditor> mListItem = new ArrayList<ItemEditor>();
	ItemEditor mItemFrame;
	/**
	 * Starts in Frame mode, where the cells take touches.
	 */
	boolean isClip = true;
	/**
	 * Index of the cell last tapped, which setPhoto(Bitmap) fills.
	 */
	int cellSelect;

	public RectangleEditor(MainGame pMainGame, Scene pScene, float pX, float pY, float pWidth,
			float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pMainGame, pScene, pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		attachChild(mLayerBackground);
		attachChild(mLayerCell);
		attachChild(mLayerItem);
	}

	@Override
	public void loadResource() {
	}

	/** Lays out the cells of Config.FRAMES[position]; photos already placed keep their index. */
	public void setFrame(int position) {
		ArrayList<Bitmap> photos = new ArrayList<Bitmap>();
		for (Rectangle cell : mListCell) {
			// Keeps each cell's uncropped bitmap, or null for an empty cell, so it can be
			// re-cropped to the new cell shape.
			photos.add(cell.getChildCount() == 0 ? null : ((ItemEditor) cell.getChildByIndex(0)).mBitmap);
			// Each old cell is unregistered and its texture unloaded before the layer is cleared.
			mScene.unregisterTouchArea(cell);
			unload(cell);
		}
		mLayerCell.detachChildren();
		mListCell.clear();
		// The margin is 1% of the width, inset on each side. At width 720, m is 7.2, so the left
		// cell of {0, 0, .5, 1} spans x 7.2 to 352.8 and y 7.2 to 712.8.
		float m = getWidth() / 100;
		float[][] cells = Config.FRAMES[position];
		for (int i = 0; i < cells.length; i++) {
			final int index = i;
			Rectangle cell = new Rectangle(cells[i][0] * getWidth() + m, cells[i][1] * getHeight() + m,
					cells[i][2] * getWidth() - 2 * m, cells[i][3] * getHeight() - 2 * m,
					mVertexBufferObjectManager) {
				// Cleared when a move comes within one pixel of the cell edge; only a release that
				// never left the cell opens the dialog.
				boolean isClick = true;

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						isClick = true;
					} else if (pSceneTouchEvent.isActionMove()) {
						if (pTouchAreaLocalX < 1 || pTouchAreaLocalX > getWidth() - 1
								|| pTouchAreaLocalY < 1 || pTouchAreaLocalY > getHeight() - 1)
							isClick = false;
					} else if (pSceneTouchEvent.isActionUp() && isClick) {
						cellSelect = index;
						new DialogChoosePhoto(mMainGame).show();
					}
					return true;
				}
			};
			cell.setColor(0.8f, 0.8f, 0.8f);
			mLayerCell.attachChild(cell);
			mListCell.add(cell);
			// A new cell is touchable only in Frame mode, matching setClip.
			if (isClip)
				mScene.registerTouchArea(cell);
			// A photo whose index is past the new frame's cell count is dropped. Going from four
			// cells to two keeps photos 0 and 1.
			if (i < photos.size() && photos.get(i) != null)
				setPhoto(i, photos.get(i));
		}
	}

	/** Puts the photo into the cell last tapped. */
	public void setPhoto(Bitmap bitmap) {
		setPhoto(cellSelect, bitmap);
	}

	/** Centre-crops the photo to the cell's aspect ratio and scales it to the cell. */
	void setPhoto(int index, Bitmap bitmap) {
		Rectangle cell = mListCell.get(index);
		int w = (int) cell.getWidth();
		int h = (int) cell.getHeight();
		// Finds the largest centred region with the cell's ratio. For a 400x200 cell and a
		// 1000x1000 photo, cropW = min(1000, 2000) = 1000 and cropH = min(1000, 500) = 500, cut
		// from y 250.
		int cropW = Math.min(bitmap.getWidth(), bitmap.getHeight() * w / h);
		int cropH = Math.min(bitmap.getHeight(), bitmap.getWidth() * h / w);
		Bitmap crop = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropW) / 2,
				(bitmap.getHeight() - cropH) / 2, cropW, cropH);
		// The previous photo's texture is unloaded before the new item is attached.
		unload(cell);
		// The item keeps the uncropped bitmap for later re-cropping; only the resized crop becomes
		// its texture.
		ItemEditor item = newItem(bitmap, UtilLib.getResizedBitmap(crop, h, w), "photo");
		cell.attachChild(item);
	}

	ItemEditor newItem(Bitmap bitmap, Bitmap texture, String type) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(texture);
		return new ItemEditor(mMainGame, bitmap, type, type, 0, 0, atlas, new TextureRegion(atlas),
				mVertexBufferObjectManager) {
			// Offset from the touch to the item's position at the down, so a drag moves the item
			// without snapping its corner to the finger.
			float dX, dY;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					dX = pSceneTouchEvent.getX() - getX();
					dY = pSceneTouchEvent.getY() - getY();
				} else {
					// Every non-down event, up included, places the item at the touch minus that
					// offset.
					setPosition(pSceneTouchEvent.getX() - dX, pSceneTouchEvent.getY() - dY);
				}
				return true;
			}
		};
	}

	/**
	 * A "frame" covers the whole collage and replaces the previous one; a sticker or text is
	 * centred, at most half the collage wide, and takes touches outside Frame mode.
	 */
	public void addItem(Bitmap bitmap, String type) {
		ItemEditor item = newItem(bitmap, bitmap, type);
		if (type.equals("frame")) {
			if (mItemFrame != null) {
				mItemFrame.unload();
				mItemFrame.detachSelf();
			}
			mItemFrame = item;
			// The frame is never registered as a touch area, so it cannot be dragged.
			item.setSize(getWidth(), getHeight());
		} else {
			// The scale caps the longer side at half the collage width and never enlarges. A
			// 1200x600 sticker in a 720 collage scales by 360/1200 = 0.3, to 360x180.
			float scale = Math.min(1, getWidth() / 2 / Math.max(bitmap.getWidth(), bitmap.getHeight()));
			item.setSize(bitmap.getWidth() * scale, bitmap.getHeight() * scale);
			item.setPosition((getWidth() - item.getWidth()) / 2, (getHeight() - item.getHeight()) / 2);
			mListItem.add(item);
			if (!isClip)
				mScene.registerTouchArea(item);
		}
		// Items draw in the order added, later ones on top.
		mLayerItem.attachChild(item);
	}

	public void setBackground(Bitmap bitmap) {
		unload(mLayerBackground);
		ItemEditor item = newItem(bitmap, bitmap, "background");
		item.setSize(getWidth(), getHeight());
		mLayerBackground.attachChild(item);
	}

	/** The colour replaces any background image. */
	public void setBackgroundColor(int color) {
		colorBackground = color;
		unload(mLayerBackground);
		// Android colour channels of 0-255 become the 0-1 floats AndEngine uses; alpha is set
		// separately.
		setColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
		setAlpha(Color.alpha(color) / 255f);
	}

	void unload(Entity layer) {
		for (int i = 0; i < layer.getChildCount(); i++)
			((ItemEditor) layer.getChildByIndex(i)).unload();
		layer.detachChildren();
	}

	public void registerClip() {
		setClip(true);
	}

	public void unRegisterClip() {
		setClip(false);
	}

	void setClip(boolean clip) {
		isClip = clip;
		for (Rectangle cell : mListCell) {
			// Each area is unregistered first, so switching modes repeatedly never registers it
			// twice.
			mScene.unregisterTouchArea(cell);
			if (clip)
				mScene.registerTouchArea(cell);
		}
		for (ItemEditor item : mListItem) {
			mScene.unregisterTouchArea(item);
			if (!clip)
				mScene.registerTouchArea(item);
		}
	}
}
