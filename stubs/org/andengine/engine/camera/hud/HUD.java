// Stand-in for AndEngine (an OpenGL game engine, not rebuilt here): a scene drawn over the camera.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
