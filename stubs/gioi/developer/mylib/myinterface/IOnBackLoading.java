// Stand-in for the maker's library gioi.developer.mylib (not available).
package gioi.developer.mylib.myinterface;

public interface IOnBackLoading {
	void onBack();
}
