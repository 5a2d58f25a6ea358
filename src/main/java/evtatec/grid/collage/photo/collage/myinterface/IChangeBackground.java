/*
 * A callback that receives an int colour through onColorClick.
 */
package evtatec.grid.collage.photo.collage.myinterface;

public interface IChangeBackground {
	void onColorClick(int color);
}
