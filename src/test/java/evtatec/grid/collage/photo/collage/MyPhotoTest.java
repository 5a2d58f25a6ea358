/*
 * Tests the photo album opened from the start menu. The tests cover listing saved PNGs newest
 * first, showing the delete instruction only on the first visit, marking photos by long press and
 * deleting them through a yes/no dialog, and showing one photo to share, set as live wallpaper,
 * crop or delete. They also check back handling, recreation, the rules for the crop region and the
 * live wallpaper's drawing. Test PNGs encode each pixel's own coordinates in its colour, so a crop
 * or a stretch can be checked by reading single pixels.
 */
package evtatec.grid.collage.photo.collage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import evtatec.grid.collage.photo.collage.dialog.DialogIntructionDeletePhoto;
import evtatec.grid.collage.photo.collage.livewallpaper.MainLiveWallpaperService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

public class MyPhotoTest extends BaseTest {

	static ActivityController<MyPhoto> album() {
		StartScene s = StartSceneTest.start();
		// Child 4 of the start menu's rectangle opens the album. The controller is returned so
		// that a test can recreate the activity.
		tap(engineView(s), s.mRectangle.getChildByIndex(4));
		ActivityController<MyPhoto> c = Robolectric.buildActivity(MyPhoto.class, shadowOf(s).getNextStartedActivity()).setup();
		idle();
		return c;
	}

	static MyPhoto open() {
		return album().get();
	}

	/** How many list fragments the album's container shows. */
	static int lists(MyPhoto a) {
		// Counting children checks that a rebuild replaces the list fragment rather than stacking
		// a second one.
		return ((ViewGroup) a.findViewById(R.id.container)).getChildCount();
	}

	/** A 40x30 PNG whose pixel (x, y) has red x and green y. */
	static File png(String name, long time) throws Exception {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 30; y++)
				b.setPixel(x, y, Color.rgb(x, y, 0));
		// Photos are written straight into PATH_FILE_ROOT, the folder that the album lists.
		File f = new File(Config.PATH_FILE_ROOT + name);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The modification time sets the album's order; tests space the times 1000000 ms apart.
		f.setLastModified(time);
		return f;
	}

	static GridView grid(MyPhoto a) {
		// The grid's items are file paths, which the tests compare through getItemAtPosition.
		return (GridView) a.mFragmentMyPhoto.getView().findViewById(R.id.gridView);
	}

	static void answer(int button) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** Taps the photo at i: the shown photo's view. */
	static View show(MyPhoto a, int i) {
		grid(a).getChildAt(i).performClick();
		idle();
		// mFragmentSave shows the tapped photo together with its buttons.
		return a.mFragmentSave.getView();
	}

	static void press(View v, int id) {
		v.findViewById(id).performClick();
		idle();
	}

	@Test
	public void albumListsPhotosNewestFirstAndInstructsOnlyOnFirstVisit() throws Exception {
		MyPhoto a = open();
		// The first visit shows the delete instruction while the album is still empty.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof DialogIntructionDeletePhoto && d.isShowing());
		assertEquals(0, grid(a).getCount());
		File old = png("old.png", 1000000), mid = png("mid.png", 2000000), last = png("last.png", 3000000);
		a = open();
		// A second visit shows no new dialog, so the instruction appears only the first time.
		assertSame(d, ShadowDialog.getLatestDialog());
		GridView g = grid(a);
		// Photos are listed by modification time, newest first.
		assertEquals(3, g.getChildCount());
		assertEquals(last.getPath(), g.getItemAtPosition(0));
		assertEquals(mid.getPath(), g.getItemAtPosition(1));
		assertEquals(old.getPath(), g.getItemAtPosition(2));
	}

	@Test
	public void longPressMarksPhotosAndTrashDeletesThemOnYesOnly() throws Exception {
		File old = png("old.png", 1000000), last = png("last.png", 2000000);
		final MyPhoto a = open();
		View first = grid(a).getChildAt(0), second = grid(a).getChildAt(1);
		// A long press toggles both the mark and the trash icon; unmarking the last marked photo
		// hides the trash.
		first.performLongClick();
		assertEquals(View.VISIBLE, first.findViewById(R.id.icon_select).getVisibility());
		assertEquals(View.VISIBLE, a.image_trash.getVisibility());
		first.performLongClick();
		assertEquals(View.GONE, first.findViewById(R.id.icon_select).getVisibility());
		assertEquals(View.GONE, a.image_trash.getVisibility());
		second.performLongClick();
		a.image_trash.performClick();
		// Answering No leaves both files in place.
		answer(R.id.btnNo);
		idle();
		assertTrue(old.exists() && last.exists());
		a.image_trash.performClick();
		answer(R.id.btnYes);
		// After Yes the list is rebuilt, and the fragment's view may be missing in the meantime,
		// so the test polls until the list shows one photo. Only the marked, older photo is gone.
		waitFor(() -> a.mFragmentMyPhoto.getView() != null && grid(a).getChildCount() == 1);
		assertFalse(old.exists());
		assertEquals(1, lists(a));
		assertEquals(last.getPath(), grid(a).getItemAtPosition(0));
		assertEquals(View.GONE, a.image_trash.getVisibility());
	}

	@Test
	public void tapShowsPhotoToShareSetAsWallpaperAndDelete() throws Exception {
		File p = png("p.png", 1000000);
		MyPhoto a = open();
		View v = show(a, 0);
		// Showing a photo raises the top layer titled Show, with the saved-path text hidden.
		assertEquals(View.VISIBLE, a.topLayerMain.getVisibility());
		assertEquals("Show", a.txtTitleTopLayerMain.getText().toString());
		assertEquals(View.GONE, v.findViewById(R.id.txtPathSave).getVisibility());
		press(v, R.id.btnShare);
		// Share starts a chooser around an ACTION_SEND carrying the photo's file Uri, and closes
		// the shown photo.
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(p), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(View.GONE, a.topLayerMain.getVisibility());

		press(show(a, 0), R.id.btnSetLiveWallpaper);
		// Set as live wallpaper stores the path under keyBg, where MainLiveWallpaperService reads
		// it, then opens the live wallpaper chooser preset to that service.
		assertEquals(p.getPath(), new SharePref(a).getString("keyBg", null));
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(new ComponentName(a, MainLiveWallpaperService.class),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		press(show(a, 0), R.id.btnDeleteAndAlbum);
		// Delete asks first; Yes removes the file, closes the photo and empties the list.
		answer(R.id.btnYes);
		idle();
		assertFalse(p.exists());
		assertEquals(View.GONE, a.topLayerMain.getVisibility());
		assertEquals(0, grid(a).getCount());
	}

	/** A drag between two points in image pixels; the region it chose. */
	static Rect drag(FragmentCropImage_MyPhoto c, float x1, float y1, float x2, float y2) {
		View v = c.mCropView;
		// scale() maps image pixels to view pixels. Example: with scale 2, image point (10.5, 5.5)
		// is touched at view (21, 11). Only down and up events are sent.
		float s = c.mCropView.scale();
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1 * s, y1 * s, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2 * s, y2 * s, 0));
		return c.mCropView.getRegion();
	}

	@Test
	public void backClosesLayersInTurnAndCropSavesChosenRegionAsNewPhoto() throws Exception {
		File p = png("p.png", 1000000);
		MyPhoto a = open();
		press(show(a, 0), R.id.btnCrop);
		FragmentCropImage_MyPhoto c = a.mFragmentCropImage_MyPhoto;
		FragmentSave f = a.mFragmentSave;
		// Back closes the crop layer first, leaving the shown photo, and the next back closes that
		// without finishing the activity.
		a.onBackPressed();
		idle();
		assertFalse(c.isAdded());
		assertTrue(f.isAdded());
		a.onBackPressed();
		idle();
		assertFalse(f.isAdded() || a.isFinishing());

		press(show(a, 0), R.id.btnCrop);
		c = a.mFragmentCropImage_MyPhoto;
		assertEquals(View.VISIBLE, a.topLayerMain.getVisibility());
		// The half-pixel points fall inside pixels (10, 5) and (30, 20), giving the region 10,5 to
		// 30,20, which is 20×15 pixels.
		drag(c, 10.5f, 5.5f, 30.5f, 20.5f);
		press(c.getView(), R.id.btnSaveCrop);
		// Saving the crop closes the top layer and rebuilds the list with the new file first.
		assertEquals(View.GONE, a.topLayerMain.getVisibility());
		assertEquals(1, lists(a));
		assertEquals(2, grid(a).getChildCount());
		String saved = (String) grid(a).getItemAtPosition(0);
		assertTrue(saved.startsWith(Config.PATH_FILE_ROOT) && !saved.equals(p.getPath()));
		Bitmap b = BitmapFactory.decodeFile(saved);
		assertEquals(20, b.getWidth());
		assertEquals(15, b.getHeight());
		// Because of the gradient, crop pixel (0, 0) reads rgb(10, 5, 0), the source pixel at the
		// region's corner.
		assertEquals(Color.rgb(10, 5, 0), b.getPixel(0, 0));
		a.onBackPressed();
		// With no layer open, back finishes the album.
		assertTrue(a.isFinishing());
	}

	@Test
	public void recreatedAlbumShowsThePhotoAgainAndStillDeletes() throws Exception {
		File p = png("p.png", 1000000);
		ActivityController<MyPhoto> c = album();
		show(c.get(), 0);
		// The recreated activity restores the shown photo; the later steps use its new fields to
		// check that deleting still works.
		final MyPhoto a = c.recreate().get();
		idle();
		assertEquals(View.VISIBLE, a.topLayerMain.getVisibility());
		assertEquals("Show", a.txtTitleTopLayerMain.getText().toString());
		a.onBackPressed();
		idle();
		assertFalse(a.isFinishing());
		grid(a).getChildAt(0).performLongClick();
		a.image_trash.performClick();
		answer(R.id.btnYes);
		waitFor(() -> !p.exists() && a.mFragmentMyPhoto.getView() != null && grid(a).getCount() == 0);
	}

	@Test
	public void cropRegionIsOrderedAndKeptInsideTheImage() throws Exception {
		png("p.png", 1000000);
		MyPhoto a = open();
		press(show(a, 0), R.id.btnCrop);
		FragmentCropImage_MyPhoto c = a.mFragmentCropImage_MyPhoto;
		// A reversed drag is put in order, points past the image clamp to 40 or 30 or to 0, and an
		// empty drag selects the whole image. Example: (20.5, 10.5) to (60, 45) gives 20,10 to
		// 40,30.
		assertEquals(new Rect(10, 5, 30, 20), drag(c, 30.5f, 20.5f, 10.5f, 5.5f));
		assertEquals(new Rect(20, 10, 40, 30), drag(c, 20.5f, 10.5f, 60, 45));
		assertEquals(new Rect(0, 0, 15, 12), drag(c, 15.5f, 12.5f, -5, -5));
		assertEquals(new Rect(0, 0, 40, 30), drag(c, 12, 12, 12, 12));
		// Saving closes the crop fragment.
		press(c.getView(), R.id.btnSaveCrop);
	}

	@Test
	public void deletingPhotosAlreadyGoneStillRebuildsTheList() throws Exception {
		File p = png("p.png", 1000000), q = png("q.png", 2000000);
		final MyPhoto a = open();
		// The newest photo, q, is marked and then deleted outside the album; Yes on the trash must
		// still rebuild the list.
		grid(a).getChildAt(0).performLongClick();
		assertTrue(q.delete());
		a.image_trash.performClick();
		answer(R.id.btnYes);
		waitFor(() -> a.mFragmentMyPhoto.getView() != null && grid(a).getChildCount() == 1);
		assertEquals(View.GONE, a.image_trash.getVisibility());
		// p is marked, then shown, and then deleted outside the album before its own delete is
		// confirmed.
		grid(a).getChildAt(0).performLongClick();
		View v = show(a, 0);
		assertTrue(p.delete());
		press(v, R.id.btnDeleteAndAlbum);
		answer(R.id.btnYes);
		idle();
		assertEquals(View.GONE, a.topLayerMain.getVisibility());
		assertEquals(0, grid(a).getCount());
		// No photo is marked any more (MyPhoto.refresh keeps the trash).
		assertEquals(View.GONE, a.image_trash.getVisibility());
	}

	@Test
	public void wallpaperFillsItsSurfaceWithTheStoredPhoto() throws Exception {
		File p = png("p.png", 1000000);
		new SharePref(RuntimeEnvironment.getApplication()).set("keyBg", p.getPath());
		final Bitmap screen = Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888);
		// The proxy holder returns a canvas on an 80×120 bitmap for lockCanvas and null for every
		// other call, so the drawing can be read back afterwards.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { SurfaceHolder.class },
				(proxy, m, args) -> m.getName().equals("lockCanvas") ? new Canvas(screen) : null);
		Robolectric.setupService(MainLiveWallpaperService.class).onCreateEngine()
				.onSurfaceChanged(holder, 0, 80, 120);
		// The 40×30 photo is stretched 2× across and 4× down. Screen (79, 0) samples source (39,
		// 0), (0, 119) samples (0, 29), and (40, 60) samples (20, 15).
		assertEquals(Color.rgb(39, 0, 0), screen.getPixel(79, 0));
		assertEquals(Color.rgb(0, 29, 0), screen.getPixel(0, 119));
		assertEquals(Color.rgb(20, 15, 0), screen.getPixel(40, 60));
	}
}
