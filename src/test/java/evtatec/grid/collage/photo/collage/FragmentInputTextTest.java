/*
 * Tests the text-input fragment that the editor's Text button opens into container_share. One test
 * checks that applying typed text adds one text item whose bitmap is drawn, and that applying an
 * empty input or pressing No adds nothing. The other test checks the size buttons, the style and
 * alignment buttons, the colour dialog and the font grid against the EditText they change.
 */
package evtatec.grid.collage.photo.collage;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

import org.andengine.entity.Entity;
import org.junit.Test;

import java.util.HashSet;

public class FragmentInputTextTest extends BaseTest {
	MainGame m = SelectImageTest.main();

	FragmentInputText open() {
		click(R.id.btnText);
		// The text fragment is expected in the container_share slot; the cast fails if another
		// fragment is there.
		return (FragmentInputText) m.getFragmentManager().findFragmentById(R.id.container_share);
	}

	void click(int id) {
		m.findViewById(id).performClick();
		idle();
	}

	@Test
	public void applyAddsTheTextAsAnItem() {
		// Child 2 of the editor rectangle holds added items, so applied text shows up as one of
		// its children.
		Entity items = m.mRectangleEditor.getChildByIndex(2);
		View top = m.findViewById(R.id.topLayerMain);
		EditText e = open().edtInput;
		// Opening the text input raises the shared top layer, and applying the text lowers it
		// again.
		assertEquals(View.VISIBLE, top.getVisibility());
		e.setText("Hi");
		click(R.id.btnApply);
		ItemEditor t = (ItemEditor) items.getChildByIndex(0);
		assertEquals("text", t.type);
		Bitmap b = t.mBitmap;
		// The rendered text takes the input's height and must not be blank, meaning it differs
		// from a fresh transparent bitmap of the same size and config.
		assertEquals(e.getHeight(), b.getHeight());
		assertFalse(b.sameAs(Bitmap.createBitmap(b.getWidth(), b.getHeight(), b.getConfig())));
		assertEquals(View.GONE, top.getVisibility());
		// Applying without typing, and pressing No after typing, must both leave the item count at
		// 1.
		open();
		click(R.id.btnApply);
		open().edtInput.setText("Hi");
		click(R.id.btnNo);
		assertEquals(1, items.getChildCount());
		assertEquals(View.GONE, top.getVisibility());
	}

	@Test
	public void sizeStyleAlignColourAndFont() {
		FragmentInputText f = open();
		EditText e = f.edtInput;
		// Twenty-four presses of down reach the size floor, and one press up then reads 2, so the
		// size stops at 1 for any start of 25 or less.
		for (int i = 0; i < 24; i++)
			click(R.id.btnDown);
		click(R.id.btnUp);
		assertEquals("2", f.txtSize.getText().toString());
		// The size is applied in sp, so 2 sp is 2 × scaledDensity pixels; at density 1.5 that is 3
		// px.
		assertEquals(2 * m.getResources().getDisplayMetrics().scaledDensity, e.getTextSize(), 0.01);
		// Styles are checked against the Typeface values BOLD 1, ITALIC 2 and BOLD_ITALIC 3.
		// Alignments are checked against the horizontal gravity bits under mask 7:
		// CENTER_HORIZONTAL 1, LEFT 3 and RIGHT 5.
		int[] ids = { R.id.btnB, R.id.btnI, R.id.btnBI, R.id.btnLe, R.id.btnCe, R.id.btnRi }, want = { 1, 2, 3, 3, 1, 5 };
		for (int k = 0; k < 6; k++) {
			click(ids[k]);
			assertEquals(want[k], k < 3 ? e.getTypeface().getStyle() : e.getGravity() & 7);
		}
		click(R.id.btnN);
		// btnN goes back to the plain style by clearing the typeface to null.
		assertNull(e.getTypeface());
		click(R.id.btnColor);
		// The expected 0x8000FFFF shows that the first bar sets alpha to 0x80, the second takes
		// red to 0, and green and blue stay at FF.
		SelectImageTest.bar(0).setProgress(0x80);
		SelectImageTest.bar(1).setProgress(0);
		SelectImageTest.ok();
		assertEquals(0x8000FFFF, e.getCurrentTextColor());
		click(R.id.btnColor);
		// Reopening the colour dialog starts from the current colour, so the first bar still reads
		// 0x80.
		assertEquals(0x80, SelectImageTest.bar(0).getProgress());
		HashSet<Typeface> fonts = new HashSet<>();
		// Each font cell must set a different Typeface; a set as large as the grid proves that no
		// two cells share one.
		for (int i = 0; i < f.gridView.getCount(); i++) {
			f.gridView.getChildAt(i).performClick();
			fonts.add(e.getTypeface());
		}
		assertEquals(f.gridView.getCount(), fonts.size());
	}
}
