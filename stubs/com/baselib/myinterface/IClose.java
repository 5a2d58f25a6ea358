// Stand-in for the maker's library com.baselib (not available).
package com.baselib.myinterface;

public interface IClose {
	void onClose();
}
