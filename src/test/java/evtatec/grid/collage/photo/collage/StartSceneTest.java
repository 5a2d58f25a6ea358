/*
 * Robolectric tests of the start menu StartScene, launched through the package's launch intent.
 * They check its seven menu entities, the folders it creates or falls back from, and what each tap
 * on the engine view starts. They also cover the about dialog's intents, the exit dialog on back,
 * and an update counter kept in SharePref across launches.
 */
package evtatec.grid.collage.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;


import gioi.developer.mylib.ActivityMoreApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class StartSceneTest extends BaseTest {

	static StartScene start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The cast fails if the manifest's launcher activity is not StartScene.
		StartScene activity = (StartScene) Robolectric.buildActivity(StartScene.class, launch).setup().get();
		idle();
		return activity;
	}

	/** The README's start command runs this: it draws the menu to target/start.png. */
	@Test
	public void startShowsMenuAndMakesFolders() throws Exception {
		StartScene activity = start();
		assertEquals(7, activity.mRectangle.getChildCount());
		assertTrue(new File(Config.PATH_FILE_ROOT).isDirectory());
		// Start must create the root folder and the download file under the tmp path.
		assertTrue(new File(Config.PATH_FILE_TMP + Config.NAME_FILE_TMP_DOWNLOAD).isFile());

		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream does not create a
		// missing target folder.
		File png = new File("target/start.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Start screen drawn to " + png);
	}

	@Test
	public void rootThatCannotBeMadeFallsBackToAppStorage() throws Exception {
		// A path under a regular file can never be made, so start must fall back to the app's
		// external files folder with a trailing slash and use it as the tmp path too.
		Config.PATH_FILE_ROOT = tmp.newFile("plain-file").getPath() + "/root/";
		StartScene activity = start();
		assertEquals(activity.getExternalFilesDir(null).getAbsolutePath() + "/", Config.PATH_FILE_ROOT);
		assertEquals(Config.PATH_FILE_ROOT, Config.PATH_FILE_TMP);
		assertTrue(new File(Config.PATH_FILE_ROOT + Config.NAME_FILE_TMP_DOWNLOAD).isFile());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		StartScene activity = start();
		View view = engineView(activity);
		tap(view, activity.mRectangle.getChildByIndex(3));
		assertEquals(SelectFrame.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onResume();
		tap(view, activity.mRectangle.getChildByIndex(4));
		assertEquals(MyPhoto.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onResume();
		tap(view, activity.mRectangle.getChildByIndex(5));
		assertEquals(ActivityMoreApp.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		tap(view, activity.mRectangle.getChildByIndex(2));
		assertEquals(ActivityMoreApp.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Child 6 opens the developer's store page through a view intent, not through an activity
		// of this app.
		tap(view, activity.mRectangle.getChildByIndex(6));
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, game.getAction());
		assertTrue(game.getDataString().contains("store/apps/developer"));
	}

	@Test
	public void pressDraggedOffAButtonOpensNothing() {
		StartScene activity = start();
		View view = engineView(activity);
		org.andengine.entity.Entity btnStart = activity.mRectangle.getChildByIndex(3);
		float x = btnStart.getX() + btnStart.getWidth() / 2, y = btnStart.getY() + btnStart.getHeight() / 2;
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		// Dragging one button width to the right before release must cancel the press, so nothing
		// is started.
		touch(view, MotionEvent.ACTION_MOVE, x + btnStart.getWidth(), y);
		touch(view, MotionEvent.ACTION_UP, x + btnStart.getWidth(), y);
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aboutDialogSendsStoreFeedbackAndDeveloperIntents() {
		StartScene activity = start();
		// The about button is the first child of menu child 1.
		tap(engineView(activity), activity.mRectangle.getChildByIndex(1).getChildByIndex(0));
		Dialog about = ShadowDialog.getLatestDialog();
		// Update and Like both open the store details page for this package.
		String store = "details?id=" + activity.getPackageName();
		about.findViewById(R.id.btnUpdate).performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith(store));
		about.findViewById(R.id.btnLike).performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith(store));
		// Feedback wraps an email SENDTO intent in a chooser, and the email's subject names the
		// package.
		about.findViewById(R.id.btnFeedback).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains(activity.getPackageName()));
		about.findViewById(R.id.btnMore).performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("store/apps/developer"));
	}

	@Test
	public void backShowsExitDialog() {
		StartScene activity = start();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Cancel keeps the app running; Exit on a second back finishes it.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void updateCheckRunsOnFirstStartThenEveryFifthCount() {
		SharePref pref = new SharePref(RuntimeEnvironment.getApplication());
		start();
		// The SharePref value persists across starts within a test: the first start stores 0, the
		// next five store 1 to 5, and the sixth wraps back to 0.
		assertEquals(0, pref.getInt("CheckUpdate", -1));
		for (int i = 1; i <= 5; i++) {
			start();
			assertEquals(i, pref.getInt("CheckUpdate", -1));
		}
		start();
		assertEquals(0, pref.getInt("CheckUpdate", -1));
	}
}
