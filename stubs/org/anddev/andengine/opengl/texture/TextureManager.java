// Stand-in for the engine's texture manager: without OpenGL there is no texture to upload.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	public void loadTexture(final BitmapTextureAtlas pTexture) {
	}
}
