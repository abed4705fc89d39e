/*
 * Shows a zooming logo and plays a splash sound, then after 2.3 seconds replaces itself with the
 * main menu.
 */
package com.dordabex.barcenasgate;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class splash extends Activity {

	ImageView logo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.splash);
		
		logo = (ImageView) findViewById(R.id.logo);
		animateLogo(); 
		
		// Any failure creating or playing the sound is swallowed, so the splash still moves on.
		try {
			Sonido sonido = new Sonido(this);
			sonido.getSplashSound().start();
		} catch (Exception e) {
		}
		
		// The Handler is created on the UI thread, so the delayed start runs there; finishing the
		// splash keeps Back from returning to it.
		Handler handler = new Handler();
		handler.postDelayed(getRunnableStartApp(), 2300);
		

	}
	
	public void animateLogo() {
		Animation a = AnimationUtils.loadAnimation(this, R.anim.targetzoomin);

		logo.setVisibility(View.VISIBLE);
		logo.startAnimation(a);
	}
	
	private Runnable getRunnableStartApp() {
		return new Runnable() {
			public void run() {
				Intent inicia = new Intent(splash.this, main.class);
				startActivity(inicia);
				splash.this.finish();
			}
		};
	}

}
