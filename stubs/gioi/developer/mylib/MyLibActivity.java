// Stand-in for the maker's library gioi.developer.mylib (not available): base activity.
package gioi.developer.mylib;

public class MyLibActivity extends android.app.Activity {
}
