// Stand-in for the engine's tiled texture region: the size of one tile.
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {

	public TiledTextureRegion(final int pTileWidth, final int pTileHeight) {
		super(pTileWidth, pTileHeight);
	}
}
