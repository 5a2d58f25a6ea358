/*
 * Robolectric tests that run the collage editor MainGame and its image picker SelectImage against
 * a local content server, which is started before each test. The picker is built from the intent
 * MainGame starts for a result, and a grid item is tapped. The picker's result is then handed back
 * to MainGame, which downloads the image under a dialog. The tests check the outcome by reading
 * the editor's layers or by drawing an entity to a bitmap.
 */
package evtatec.grid.collage.photo.collage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;
import gioi.developer.mylib.GetData;

import org.andengine.entity.Entity;
import org.json.JSONObject;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

public class SelectImageTest extends BaseTest {
	/**
	 * The folder is both served and decoded directly, so a picked bitmap can be compared with its
	 * source file; the path is relative to the working directory.
	 */
	static final String C = "stubs/contentserver/content/";
	HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, and the real port is read back for
		// Config.API_HOST. Because that assignment runs before every test, it also drops the /none
		// suffix that one test adds.
		server = ContentServer.start(0, new File(C));
		Config.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static MainGame main() {
		MainGame m = Robolectric.buildActivity(MainGame.class, new Intent().putExtra("position", 0)).setup().get();
		idle();
		return m;
	}

	/** Slider i (A, R, G, B) of the last colour picker. */
	static SeekBar bar(int i) {
		ViewGroup v = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The picker view holds a preview first, then one row per channel, each a label and a
		// SeekBar, hence row i + 1 and child 1; for example, bar(2) is child 3, the green row.
		return (SeekBar) ((ViewGroup) v.getChildAt(i + 1)).getChildAt(1);
	}

	static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	static int pixel(Entity e) {
		// The bitmap has the entity's size and the canvas is shifted by minus its position, so the
		// entity is drawn from the origin; one pixel just inside its top-left corner is read.
		Bitmap b = Bitmap.createBitmap((int) e.getWidth(), (int) e.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.translate(-e.getX(), -e.getY());
		e.draw(c);
		return b.getPixel(1, 1);
	}

	static Dialog background(MainGame m, int button) {
		m.findViewById(R.id.btnBackground).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(button).performClick();
		return d;
	}

	static SelectImage build(Intent i) {
		return Robolectric.buildActivity(SelectImage.class, i).setup().get();
	}

	static SelectImage open(Intent i) throws Exception {
		SelectImage s = build(i);
		// The fragment appears only after the category list arrives, so the wait needs both the
		// fragment and its view.
		waitFor(() -> s.mFragmentImage != null && s.mFragmentImage.getView() != null);
		return s;
	}

	static SelectImage open(MainGame m, int button) throws Exception {
		m.findViewById(button).performClick();
		return open(shadowOf(m).getNextStartedActivityForResult().intent);
	}

	/** Taps image i, hands the result to MainGame, waits for the download. */
	static void pick(MainGame m, SelectImage s, int i) throws Exception {
		((GridView) s.mFragmentImage.getView().findViewById(R.id.gridView)).performItemClick(null, i, i);
		// Delivers the request, the picker's result code and its result data to MainGame as if
		// SelectImage had finished. The dialog shown next is the download dialog, and the wait
		// ends when it closes.
		shadowOf(m).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		Dialog d = ShadowDialog.getLatestDialog();
		waitFor(() -> !d.isShowing());
	}

	static Entity layer(MainGame m, int i) {
		return m.mRectangleEditor.getChildByIndex(i);
	}

	@Test
	public void backgroundColorFromPicker() {
		MainGame m = main();
		assertFalse(background(m, R.id.btnColor).isShowing());
		// Red 0x33, green 0x66 and blue 0x99, with alpha left untouched, must fill the editor with
		// 0xFF336699.
		bar(1).setProgress(0x33);
		bar(2).setProgress(0x66);
		bar(3).setProgress(0x99);
		ok();
		assertEquals(0xFF336699, pixel(m.mRectangleEditor));
		// The reopened picker starts from the chosen colour, so green still reads 0x66.
		background(m, R.id.btnColor);
		assertEquals(0x66, bar(2).getProgress());
		assertFalse(background(m, R.id.btnCancel).isShowing());
	}

	@Test
	public void backgroundImageFromServer() throws Exception {
		MainGame m = main();
		background(m, R.id.btnIamge);
		SelectImage s = open(shadowOf(m).getNextStartedActivityForResult().intent);
		LinearLayout rows = s.layoutListMenuLeft;
		// There is one row per Background folder that holds a PNG; the first, Colors, is shown at
		// start with its 3 images.
		assertEquals(2, rows.getChildCount());
		assertEquals(View.VISIBLE, rows.getVisibility());
		waitFor(() -> ((ImageView) rows.getChildAt(1).findViewById(R.id.icon_folder)).getDrawable() != null);
		assertEquals("Colors", s.txtTitle.getText().toString());
		assertEquals(3, ((GridView) s.mFragmentImage.getView().findViewById(R.id.gridView)).getCount());
		rows.getChildAt(1).performClick();
		waitFor(() -> s.mFragmentImage.getView() != null);
		assertEquals("Dots", s.txtTitle.getText().toString());
		// Switching category replaces the grid fragment instead of stacking a second one.
		assertEquals(1, ((ViewGroup) s.findViewById(R.id.container)).getChildCount());
		// The server sorts file names, so item 1 in Dots is 2.png.
		pick(m, s, 1);
		assertTrue(((ItemEditor) layer(m, 0).getChildByIndex(0)).mBitmap.sameAs(BitmapFactory.decodeFile(C + "Background/Dots/2.png")));
	}

	@Test
	public void stickerIsDraggedInStickerMode() throws Exception {
		MainGame m = main();
		pick(m, open(m, R.id.btnSticker), 0);
		ItemEditor st = (ItemEditor) layer(m, 2).getChildByIndex(0);
		assertEquals("sticker", st.type);
		assertEquals(0xFF0A71A1, pixel(m.mRectangleTop.getChildByIndex(5)));
		// Presses at the sticker's centre, with the editor's y offset added, then moves 30 units
		// right; the centre must follow within 1 unit.
		float x = st.getX() + st.getWidth() / 2, y = m.mRectangleEditor.getY() + st.getY() + st.getHeight() / 2;
		touch(engineView(m), MotionEvent.ACTION_DOWN, x, y);
		touch(engineView(m), MotionEvent.ACTION_MOVE, x + 30, y);
		assertEquals(x + 30, st.getX() + st.getWidth() / 2, 1);
	}

	@Test
	public void frameCoversTheCollageAndReplacesTheLast() throws Exception {
		MainGame m = main();
		pick(m, open(m, R.id.btnFrame), 0);
		// The second frame replaces the first, so layer 2 keeps one child, stretched to the
		// editor's height.
		pick(m, open(m, R.id.btnFrame), 1);
		assertEquals(1, layer(m, 2).getChildCount());
		ItemEditor f = (ItemEditor) layer(m, 2).getChildByIndex(0);
		assertEquals("frame", f.type);
		assertEquals(m.mRectangleEditor.getHeight(), f.getHeight(), 0);
		assertTrue(f.mBitmap.sameAs(BitmapFactory.decodeFile(C + "Frame/Borders/2.png")));
	}

	@Test
	public void offlineDialogAndCachedSecondVisit() throws Exception {
		Intent i = open(main(), R.id.btnSticker).getIntent();
		// With the server stopped, the recreated picker can show Shapes only from what the first
		// visit kept.
		server.stop(0);
		SelectImage s = Robolectric.buildActivity(SelectImage.class, i).setup().recreate().get();
		assertEquals("Shapes", s.txtTitle.getText().toString());
		assertEquals(1, ((ViewGroup) s.findViewById(R.id.container)).getChildCount());
		// With no active network the next build must show the no-connection alert, and its OK
		// finishes the picker.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		s = build(i);
		assertEquals("Not connect Internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		ok();
		assertTrue(s.isFinishing());
	}

	@Test
	public void downloadFailsWithToastOrShowsProgress() throws Exception {
		MainGame m = main();
		m.nextSelectImage("Background");
		Intent i = shadowOf(m).getNextStartedActivityForResult().intent, r = new Intent().putExtra("type", "Background");
		String c = Config.API_HOST + "/content/";
		// -1 is Activity.RESULT_OK. The server answers none.png with 404, so a toast is shown and
		// the background layer stays empty.
		shadowOf(m).receiveResult(i, -1, r.putExtra("link", c + "none.png"));
		Dialog d = ShadowDialog.getLatestDialog();
		waitFor(() -> !d.isShowing());
		assertEquals("Download image not success!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, layer(m, 0).getChildCount());
		// putExtra overwrites the link on the same intent. The wait ends once the image is in the
		// layer and the percent text reads 100/100%.
		shadowOf(m).receiveResult(i, -1, r.putExtra("link", c + "Background/Colors/1.png"));
		TextView percent = ShadowDialog.getLatestDialog().findViewById(R.id.txtPercent);
		waitFor(() -> layer(m, 0).getChildCount() == 1 && percent.getText().toString().equals("100/100%"));
	}

	@Test
	public void parseDataEmptyOneBrokenAndFailedFetch() throws Exception {
		// The list URL now answers 404, so GetData gives null: the loading dialog closes, the menu
		// keeps one child and no grid fragment is made.
		Config.API_HOST += "/none";
		SelectImage s = build(new Intent().putExtra("type", "Frame"));
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		assertEquals(1, s.layout_menu.getChildCount());
		assertNull(s.mFragmentImage);
		// org.json accepts the unquoted keys and values. The four cases are an empty list, one
		// row, a good row followed by one without link_icon (which adds no row), and no data key
		// at all.
		String[] data = { "{data:[]}", "{data:[{link_icon:x,name:A}]}", "{data:[{link_icon:x,name:A},{name:B}]}", "{}" };
		int[] rows = { 0, 1, 1, 0 };
		for (int k = 0; k < 4; k++) {
			LinearLayout l = new LinearLayout(s);
			JSONObject first = s.parseData(l, new JSONObject(data[k]), "Frame");
			assertEquals(rows[k] == 0 ? null : "A", first == null ? null : first.get("name"));
			assertEquals(rows[k], l.getChildCount());
			assertEquals(k < 2 ? View.GONE : View.VISIBLE, l.getVisibility());
		}
	}

	@Test
	public void serverListsTheGivenCategoryFolder() throws Exception {
		File dir = tmp.newFolder("c"), b = new File(dir, "Sticker/B");
		new File(dir, "Sticker/A").mkdirs();
		b.mkdirs();
		new File(dir, "Sticker/x.txt").createNewFile();
		new File(b, "x.txt").createNewFile();
		Files.write(new File(b, "1.png").toPath(), new byte[] { 7 });
		HttpServer local = ContentServer.start(0, dir);
		String h = "http://127.0.0.1:" + local.getAddress().getPort(), png = h + "/content/Sticker/B/1.png";
		// Only B is listed, because A holds no PNG and a plain file lists no children. B's icon
		// and its only image are therefore both 1.png; the replace undoes escaped slashes in the
		// JSON text.
		assertEquals("{\"data\":[{\"name\":\"B\",\"link_icon\":\"" + png + "\",\"images\":[\"" + png + "\"]}]}",
				GetData.getData(h + "/API/Android/Sticker/list_sticker_ExampleCollage.php", 5000).toString().replace("\\/", "/"));
		assertArrayEquals(new byte[] { 7 }, new URL(png).openStream().readAllBytes());
		local.stop(0);
	}
}
