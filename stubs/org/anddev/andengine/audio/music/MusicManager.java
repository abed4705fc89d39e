// Stand-in for the engine's music manager: the engine makes it when its options need music.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
