// Stand-in for the engine's font manager: without OpenGL there are no glyphs to upload.
package org.anddev.andengine.opengl.font;

public class FontManager {

	public void loadFont(final Font pFont) {
	}
}
