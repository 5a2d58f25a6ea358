/*
 * Wraps one private SharedPreferences file named "SharePref". Its typed getters return the given
 * default when a key is absent. Its setters save through apply, which writes to disk
 * asynchronously.
 */
package evtatec.grid.collage.photo.collage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {
	SharedPreferences mSharedPreferences;

	public SharePref(Context context) {
		mSharedPreferences = context.getSharedPreferences("SharePref", Context.MODE_PRIVATE);
	}

	public int getInt(String key, int defValue) {
		return mSharedPreferences.getInt(key, defValue);
	}

	public String getString(String key, String defValue) {
		return mSharedPreferences.getString(key, defValue);
	}

	public void set(String key, int value) {
		mSharedPreferences.edit().putInt(key, value).apply();
	}

	public void set(String key, String value) {
		mSharedPreferences.edit().putString(key, value).apply();
	}
}
