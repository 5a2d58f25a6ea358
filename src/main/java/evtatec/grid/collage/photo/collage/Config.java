package evtatec.grid.collage.photo.collage;

import android.os.Environment;

public class Config {
	public static String PATH_FILE_ROOT = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/GridCollage/";
	public static String PATH_FILE_TMP = PATH_FILE_ROOT + "tmp/";
	public static final String NAME_FILE_TMP_DOWNLOAD = "tmp_download.jpg";
	public static final String NAME_PHOTO_SAVE = "collage_";
	public static String keyAdmob_Baner = "";
	public static String keyAdmob_FullBaner = "";
	/** Host of the remote frames, backgrounds and stickers; runs and tests point it at this machine. */
	public static String API_HOST = "http://203.0.113.10";

	/** Grid frames: each cell is {x, y, width, height} as fractions of the square collage area. */
	public static final float[][][] FRAMES = {
			{ { 0, 0, .5f, 1 }, { .5f, 0, .5f, 1 } },
			{ { 0, 0, 1, .5f }, { 0, .5f, 1, .5f } },
			{ { 0, 0, .5f, .5f }, { .5f, 0, .5f, .5f }, { 0, .5f, .5f, .5f }, { .5f, .5f, .5f, .5f } },
			{ { 0, 0, 1 / 3f, 1 }, { 1 / 3f, 0, 1 / 3f, 1 }, { 2 / 3f, 0, 1 / 3f, 1 } },
			{ { 0, 0, .5f, 1 }, { .5f, 0, .5f, .5f }, { .5f, .5f, .5f, .5f } },
			{ { 0, 0, 1, .5f }, { 0, .5f, .5f, .5f }, { .5f, .5f, .5f, .5f } } };
}
