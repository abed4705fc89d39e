// Stand-in for the engine's sound manager: the SoundPool its sounds play in.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {

	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();

	SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}
