// Stand-in for the maker's library gioi.developer.mylib (not available): base activity.
package gioi.developer.mylib;

public class MyLibActionBarActivity extends android.support.v4.app.FragmentActivity {
}
