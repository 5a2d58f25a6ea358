/*
 * A listener for a sprite's touch phases: down, up, move, click and moving out; each is given the
 * sprite and returns one.
 */
package evtatec.grid.collage.photo.collage.myinterface;

import org.andengine.entity.sprite.Sprite;

public interface IButtonSprite {
	Sprite onDown(Sprite mSprite);

	Sprite onUp(Sprite mSprite);

	Sprite onMove(Sprite mSprite);

	Sprite onClick(Sprite mSprite);

	Sprite onMoveOut(Sprite mSprite);
}
