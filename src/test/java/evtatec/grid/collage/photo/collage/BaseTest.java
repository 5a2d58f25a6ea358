/*
 * Serves as the shared Robolectric base for the app's tests. Before each test it points the app's
 * photo root and temporary folders into a JUnit temporary folder. Its helpers drain the main
 * looper, poll for a condition, find the engine's render view and send touches given in scene
 * coordinates. Touches are scaled from the scene size in ConfigScreen to the view's pixel size, so
 * tests can aim at entities by their scene positions.
 */
package evtatec.grid.collage.photo.collage;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baselib.myconfig.ConfigScreen;

import org.andengine.entity.Entity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Photo folders in a temporary folder, and touches on the engine's view. */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseTest {
	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so photo files never carry
	 * over from one test to the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUpFolders() {
		// The trailing slash is needed because paths are built by appending names, as the tmp path
		// on the next line is.
		Config.PATH_FILE_ROOT = tmp.getRoot() + "/";
		Config.PATH_FILE_TMP = Config.PATH_FILE_ROOT + "tmp/";
	}

	static void idle() {
		// Runs every task currently queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Allows up to 200 rounds, 50 ms apart (about 10 seconds), before failing. Each round
		// drains the looper first so that posted results can arrive.
		for (int i = 0; i < 200; i++) {
			idle();
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		fail("timed out");
	}

	/** The engine's render view: the first view of the activity's content. */
	static View engineView(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void touch(View view, int action, float sceneX, float sceneY) {
		// Converts scene coordinates to view pixels by the ratio of view size to scene size.
		// Example: a scene 720 units wide shown in a 360-pixel view turns scene x 100 into view x
		// 50.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				sceneX * view.getWidth() / ConfigScreen.SCREENWIDTH,
				sceneY * view.getHeight() / ConfigScreen.SCREENHEIGHT, 0));
	}

	/** Presses and releases at the entity's centre. */
	static void tap(View view, Entity entity) {
		// The scene origin expressed in the entity's local frame is minus the entity's scene
		// position when the entity is neither rotated nor scaled. Subtracting it turns the local
		// centre into a scene point. Example: a 40×20 entity at scene (100, 50) gives origin
		// (-100, -50), so the tap lands at (120, 60).
		float[] origin = entity.convertSceneCoordinatesToLocalCoordinates(0, 0);
		float x = entity.getWidth() / 2 - origin[0];
		float y = entity.getHeight() / 2 - origin[1];
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
		idle();
	}
}
