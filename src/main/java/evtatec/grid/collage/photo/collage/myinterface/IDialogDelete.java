/*
 * A listener with one method for the yes answer and one for the no answer of a delete dialog.
 */
package evtatec.grid.collage.photo.collage.myinterface;

public interface IDialogDelete {
	void OnYesClick();

	void OnNoClieck();
}
