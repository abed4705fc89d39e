package com.dordabex.barcenasgate;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The Class Sonido.
 */
public class Sonido {

	/** The ctx. */
	private Context ctx;
	
	/** The splash sound. */
	private MediaPlayer splashSound;

	/**
	 * Instantiates a new sonido.
	 * 
	 * @param c
	 *            the context
	 */
	public Sonido(Context c) {
		ctx = c;
		this.inicializaSound();
	}

	/**
	 * Inicializa sound.
	 */
	private void inicializaSound() {
		// MediaPlayer.create returns null when creation fails, so getSplashSound can return null.
		splashSound = creaSound(splashSound, R.raw.splash);
	}

	/**
	 * Crea sound.
	 * 
	 * @param sound
	 *            the sound
	 * @param rUid
	 *            the raw resource id
	 * @return the media player
	 */
	private MediaPlayer creaSound(MediaPlayer sound, int rUid) {
		return MediaPlayer.create(ctx, rUid);
	}

	/**
	 * Gets the splash sound.
	 * 
	 * @return the splashSound
	 */
	public MediaPlayer getSplashSound() {
		return splashSound;
	}

}
