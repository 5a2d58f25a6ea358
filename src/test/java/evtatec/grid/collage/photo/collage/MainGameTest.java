/*
 * Tests the collage editor by reaching it as a user would: the start menu, then the frame picker,
 * then the editor. Helpers build the editor for a chosen frame, find its cells and their textures,
 * make test photos and PNG files, answer a cell's file or camera request, and save by tapping the
 * top bar. The tests cover cell layout, loading and centre-cropping photos, cancelling, which tab
 * receives touches, relaying cells after a layout change, saving and sharing, back handling and
 * layer thumbnails.
 */
package evtatec.grid.collage.photo.collage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.baselib.myconfig.ConfigScreen;

import evtatec.grid.collage.photo.collage.dialog.DialogIntruction;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class MainGameTest extends BaseTest {

	/** Menu Start, then frame n in the picker: the editor it opens. */
	static MainGame editor(int n) {
		// Child 3 of the start menu's rectangle opens the frame picker, which is then built from
		// the intent that the tap started.
		StartScene start = StartSceneTest.start();
		tap(engineView(start), start.mRectangle.getChildByIndex(3));
		SelectFrame select = Robolectric.buildActivity(SelectFrame.class,
				shadowOf(start).getNextStartedActivity()).setup().get();
		GridView grid = select.findViewById(R.id.gridView);
		// The picker shows one grid child for each entry in Config.FRAMES.
		assertEquals(Config.FRAMES.length, grid.getChildCount());
		// Clicking position n stands for choosing frame n, and the picker must pass n to the
		// editor as the "position" extra.
		grid.performItemClick(null, n, n);
		Intent intent = shadowOf(select).getNextStartedActivity();
		assertEquals(n, intent.getIntExtra("position", -1));
		MainGame game = Robolectric.buildActivity(MainGame.class, intent).setup().get();
		// Draining the looper lets work posted during setup finish before the test reads the
		// scene.
		idle();
		return game;
	}

	/**
	 * Child 1 of the editor rectangle holds the cells in frame order; child 2 holds added items
	 * such as text.
	 */
	static Entity cell(MainGame g, int i) {
		return g.mRectangleEditor.getChildByIndex(1).getChildByIndex(i);
	}

	/**
	 * A filled cell's first child is its ItemEditor, and the bitmap behind its texture is what the
	 * cell shows, so tests read pixels from it.
	 */
	static Bitmap texture(Entity cell) {
		return ((ItemEditor) cell.getChildByIndex(0)).getmITextureRegion().getTexture().getBitmap();
	}

	/** w x h, blue, with its centred square red. */
	static Bitmap photo(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		// Example: photo(300, 100) gives s = 100, so red covers x 100 to 200 on every row; the
		// blue bands at each side are what a centre crop must cut away.
		int s = Math.min(w, h);
		Canvas c = new Canvas(b);
		c.clipRect((w - s) / 2, (h - s) / 2, (w + s) / 2, (h + s) / 2);
		c.drawColor(Color.RED);
		return b;
	}

	static void png(Bitmap b, File f) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Taps cell i, then the button; the request it sends. */
	static Intent choose(MainGame g, int i, int button) {
		// Tapping a cell opens a chooser dialog. getNextStartedActivity returns null when the
		// clicked button starts nothing, as Cancel does.
		tap(engineView(g), cell(g, i));
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		return shadowOf(g).getNextStartedActivity();
	}

	/**
	 * Answers the file request the way a picker app would: the bitmap is written as a PNG to a
	 * fresh temporary file and returned as a file Uri with RESULT_OK. The request is returned so
	 * tests can check it.
	 */
	Intent pickFile(MainGame g, int i, Bitmap b) throws Exception {
		Intent r = choose(g, i, R.id.btnFile);
		File f = tmp.newFile();
		png(b, f);
		shadowOf(g).receiveResult(r, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		return r;
	}

	static File save(MainGame g) {
		// Top-bar child 0 is the save button; saving fills txtPathSave with the path that was
		// written.
		tap(engineView(g), g.mRectangleTop.getChildByIndex(0));
		String path = ((TextView) g.findViewById(R.id.txtPathSave)).getText().toString();
		// The path sits between double quotes at the end of the text. Everything after the first
		// quote is kept and the closing quote is dropped, so x "/r/a.png" gives /r/a.png.
		return new File(path.substring(path.indexOf('"') + 1, path.length() - 1));
	}

	@Test
	public void frameFromMenuOpensEditorWithItsCells() {
		MainGame g = editor(3);
		// m is the 1% margin that each cell keeps on every side of its slot.
		float w = g.mRectangleEditor.getWidth(), m = w / 100;
		assertEquals(0, g.mRectangleTop.getY(), 0);
		assertEquals(g.mRectangleTop.getHeight(), g.mRectangleEditor.getY(), 0);
		assertEquals(3, g.mRectangleEditor.getChildByIndex(1).getChildCount());
		// Frame 3 is three equal columns: cell 2 starts at 2w/3 plus the margin and is a third of
		// the width minus both margins. Example: w = 600 gives m = 6, x = 406 and a width of 188.
		assertEquals(w * 2 / 3 + m, cell(g, 2).getX(), 0.01);
		assertEquals(w / 3 - 2 * m, cell(g, 2).getWidth(), 0.01);
		ViewGroup bar = g.findViewById(R.id.layoutMenuBottom);
		String[] words = { "Layout", "Background", "Sticker", "Frame", "Text" };
		for (int i = 0; i < words.length; i++)
			assertEquals(words[i], ((TextView) bar.getChildAt(i)).getText().toString());
		// The editor is taken to be w high, and its bottom in scene units is converted to view
		// pixels by the same ratio touch() uses. The bottom bar must start at or below that point,
		// so it never covers the collage.
		float bottom = (g.mRectangleEditor.getY() + w) / ConfigScreen.SCREENHEIGHT;
		assertTrue(bar.getTop() >= bottom * engineView(g).getHeight());
	}

	@Test
	public void cellTakesPhotoFromFileOrCamera() throws Exception {
		MainGame g = editor(0);
		Intent r = pickFile(g, 0, photo(300, 100));
		// The file button asks for any image through ACTION_GET_CONTENT.
		assertEquals(Intent.ACTION_GET_CONTENT, r.getAction());
		assertEquals("image/*", r.getType());
		assertEquals("photo", ((ItemEditor) cell(g, 0).getChildByIndex(0)).type);
		Bitmap t = texture(cell(g, 0));
		// The texture matches the cell's size truncated to int. Red at both corners shows the
		// photo was cut about its centre to the cell's shape, losing the blue side bands.
		assertEquals((int) cell(g, 0).getWidth(), t.getWidth());
		assertEquals((int) cell(g, 0).getHeight(), t.getHeight());
		assertEquals(Color.RED, t.getPixel(0, 0));
		assertEquals(Color.RED, t.getPixel(t.getWidth() - 1, t.getHeight() - 1));

		r = choose(g, 1, R.id.btnCamera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.getAction());
		// The camera writes to the fixed temporary file named in EXTRA_OUTPUT. Here the test
		// writes that file itself and returns null data, so the editor must read the file rather
		// than the result intent.
		File out = new File(Config.PATH_FILE_TMP + Config.NAME_FILE_TMP_DOWNLOAD);
		assertEquals(Uri.fromFile(out), r.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		png(photo(10, 10), out);
		shadowOf(g).receiveResult(r, Activity.RESULT_OK, null);
		assertEquals(Color.RED, texture(cell(g, 1)).getPixel(5, 5));
	}

	@Test
	public void cancelLeavesCellAsItWas() throws Exception {
		MainGame g = editor(0);
		pickFile(g, 0, photo(10, 10));
		Entity placed = cell(g, 0).getChildByIndex(0);
		// Cancel starts no request and closes the chooser.
		assertNull(choose(g, 0, R.id.btnCancel));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A cancelled file request must neither add a child nor replace the photo that is already
		// placed.
		shadowOf(g).receiveResult(choose(g, 0, R.id.btnFile), Activity.RESULT_CANCELED, null);
		assertEquals(1, cell(g, 0).getChildCount());
		assertSame(placed, cell(g, 0).getChildByIndex(0));
	}

	@Test
	public void stickerTabHandsTouchToItemsFrameTabToCells() {
		MainGame g = editor(3);
		View v = engineView(g);
		// Top-bar child 5 is the sticker tab; while it is active, a tap on a cell opens no
		// chooser.
		tap(v, g.mRectangleTop.getChildByIndex(5));
		tap(v, cell(g, 0));
		assertNull(ShadowDialog.getLatestDialog());
		g.findViewById(R.id.btnText).performClick();
		idle();
		((EditText) g.findViewById(R.id.edtInput)).setText("Hi");
		g.findViewById(R.id.btnApply).performClick();
		idle();
		Entity text = g.mRectangleEditor.getChildByIndex(2).getChildByIndex(0);
		float x = text.getX();
		drag(v, text);
		// On the sticker tab, the drag reaches the text item and moves it 20 scene units to the
		// right.
		assertEquals(x + 20, text.getX(), 0.01);
		// Top-bar child 4, the frame tab, sends touches to the cells instead: the text stays where
		// it is and the touch opens a cell's chooser.
		tap(v, g.mRectangleTop.getChildByIndex(4));
		drag(v, text);
		assertEquals(x + 20, text.getX(), 0.01);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Presses at the entity's centre, moves 20 scene units right and releases there.
	 */
	static void drag(View v, Entity e) {
		float[] o = e.convertSceneCoordinatesToLocalCoordinates(0, 0);
		float x = e.getWidth() / 2 - o[0], y = e.getHeight() / 2 - o[1];
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		touch(v, MotionEvent.ACTION_MOVE, x + 20, y);
		touch(v, MotionEvent.ACTION_UP, x + 20, y);
		idle();
	}

	@Test
	public void tapOnActiveTabDoesNothing() {
		MainGame g = editor(0);
		View v = engineView(g);
		Entity frame = g.mRectangleTop.getChildByIndex(4), sticker = g.mRectangleTop.getChildByIndex(5);
		// The editor opens on the frame tab, so tapping that tab adds no modifier. A second tap on
		// the sticker tab, once it is active, adds none beyond the first tap's one.
		tap(v, frame);
		assertEquals(0, frame.getEntityModifierCount());
		tap(v, sticker);
		tap(v, sticker);
		assertEquals(1, sticker.getEntityModifierCount());
	}

	@Test
	public void pickerWithOtherExtrasOpensTheEditorAlsoWhenRecreated() {
		// recreate() rebuilds the picker from its saved state; even with an unrelated "from"
		// extra, a pick still starts the editor with the position.
		SelectFrame s = Robolectric.buildActivity(SelectFrame.class, new Intent().putExtra("from", 1)).setup().recreate().get();
		((GridView) s.findViewById(R.id.gridView)).performItemClick(null, 2, 2);
		assertEquals(2, shadowOf(s).getNextStartedActivity().getIntExtra("position", -1));
	}

	@Test
	public void layoutRelaysTheCellsWithThePickedFrame() throws Exception {
		MainGame g = editor(0);
		pickFile(g, 1, photo(10, 10));
		g.findViewById(R.id.btnLayout).performClick();
		// The Layout button opens the picker for a result and adds an "action" extra, unlike the
		// menu's plain start.
		IntentForResult r = shadowOf(g).getNextStartedActivityForResult();
		assertEquals(SelectFrame.class.getName(), r.intent.getComponent().getClassName());
		assertNotNull(r.intent.getStringExtra("action"));
		SelectFrame s = Robolectric.buildActivity(SelectFrame.class, r.intent).setup().get();
		((GridView) s.findViewById(R.id.gridView)).performItemClick(null, 2, 2);
		// In this mode the picker finishes and hands back a result instead of starting the editor;
		// the test forwards that result to the editor.
		assertTrue(s.isFinishing());
		shadowOf(g).receiveResult(r.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		assertEquals(4, g.mRectangleEditor.getChildByIndex(1).getChildCount());
		// Frame 2 is a 2×2 grid. A top-row cell's y equals its margin, so its width plus two
		// margins is half the editor. Example: w = 600 gives y = 6 and a width of 288.
		assertEquals(g.mRectangleEditor.getWidth() / 2, cell(g, 1).getWidth() + 2 * cell(g, 1).getY(), 0.01);
		// The photo picked for cell 1 is carried over into the new cell 1.
		assertEquals(Color.RED, texture(cell(g, 1)).getPixel(0, 0));
	}

	@Test
	public void saveShowsThePngThenAlbumCropAndShare() {
		MainGame g = editor(0);
		File f = save(g);
		assertEquals(new File(Config.PATH_FILE_ROOT), f.getParentFile());
		// The saved name is NAME_PHOTO_SAVE followed by exactly thirteen digits and .png, and the
		// PNG is as wide as the editor.
		assertTrue(f.getName().matches(Config.NAME_PHOTO_SAVE + "\\d{13}\\.png"));
		Bitmap png = BitmapFactory.decodeFile(f.getPath());
		assertEquals((int) g.mRectangleEditor.getWidth(), png.getWidth());
		assertEquals("Save", ((TextView) g.findViewById(R.id.txtTitleTopLayerMain)).getText().toString());
		View top = g.findViewById(R.id.topLayerMain);
		assertEquals(View.VISIBLE, top.getVisibility());
		// The delete-and-album button opens the album and hides the top layer.
		g.findViewById(R.id.btnDeleteAndAlbum).performClick();
		idle();
		assertEquals(MyPhoto.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, top.getVisibility());
		save(g);
		// Crop opens the crop fragment in container_share and leaves the top layer showing.
		g.findViewById(R.id.btnCrop).performClick();
		idle();
		assertTrue(g.getFragmentManager().findFragmentById(R.id.container_share) instanceof FragmentCropImage_MyPhoto);
		assertEquals(View.VISIBLE, top.getVisibility());

		// Top-bar child 1 shares: a chooser wraps an ACTION_SEND whose stream is an existing file
		// in the same folder as the saved photo.
		tap(engineView(g), g.mRectangleTop.getChildByIndex(1));
		Intent send = shadowOf(g).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(f.getParent(), shared.getParent());
		assertTrue(shared.isFile());
	}

	@Test
	public void savedPngHoldsPhotoInsideItsCell() throws Exception {
		MainGame g = editor(0);
		pickFile(g, 1, photo(10, 10));
		// The PNG matches the editor's coordinates, so cell 1's position in the editor indexes it
		// directly.
		Bitmap png = BitmapFactory.decodeFile(save(g).getPath());
		int x = (int) cell(g, 1).getX(), y = (int) cell(g, 1).getY();
		// A pixel just inside the cell's corner is red from the photo. Pixels two to the left or
		// two above lie in the white margin, so the photo is clipped to its cell.
		assertEquals(Color.RED, png.getPixel(x + 1, y + 1));
		assertEquals(Color.WHITE, png.getPixel(x - 2, y + 1));
		assertEquals(Color.WHITE, png.getPixel(x + 1, y - 2));
	}

	@Test
	public void instructionThenBackClosesTopLayerElseLeaves() {
		MainGame g = editor(0);
		View v = engineView(g);
		// Top-bar child 2 shows the instruction dialog.
		tap(v, g.mRectangleTop.getChildByIndex(2));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof DialogIntruction && d.isShowing());
		g.findViewById(R.id.btnText).performClick();
		idle();
		// With the text input open, back only closes the top layer.
		g.onBackPressed();
		idle();
		assertEquals(View.GONE, g.findViewById(R.id.topLayerMain).getVisibility());
		assertFalse(g.isFinishing());
		// Top-bar child 3 leaves the editor for the start menu.
		tap(v, g.mRectangleTop.getChildByIndex(3));
		assertTrue(g.isFinishing());
		assertEquals(StartScene.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void layerThumbnailIsCentreSquareScaledToPW() {
		editor(0);
		for (Bitmap b : new Bitmap[] { photo(400, 300), photo(300, 400) }) {
			// Both a landscape photo and a portrait photo give a PW×PW thumbnail with red corners,
			// so the centre square is cut out and scaled. Example: a 400×300 photo keeps x 50 to
			// 350.
			Bitmap t = new ItemLayerListView(b, "photo", "1").mBitmap;
			assertEquals(MainGame.PW, t.getWidth());
			assertEquals(MainGame.PW, t.getHeight());
			assertEquals(Color.RED, t.getPixel(0, 0));
			assertEquals(Color.RED, t.getPixel(MainGame.PW - 1, MainGame.PW - 1));
		}
	}
}
