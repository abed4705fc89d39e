// Stand-in for the engine's sound factory: loads an asset into the sound manager's pool.
package org.anddev.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		final AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(sAssetBasePath + pAssetPath);
		// Not added to the manager, unlike AndEngine, which registers each sound there.
		return new Sound(pSoundManager.getSoundPool(), pSoundManager.getSoundPool().load(assetFileDescriptor, 1));
	}
}
