/*
 * Runs one timed round of a falling-sprite game on AndEngine. The engine is sized to the device
 * screen, then textures, fonts and sounds are loaded, and the scene starts the background song. A
 * repeating engine timer drops two kinds of sprites from the top at random positions, sizes and
 * speeds while the round is not paused. setScore updates the running total and removeSprite takes
 * a sprite off the scene. Menu or Back pauses the song and lays a translucent menu over the scene,
 * from which the player resumes or quits; when the song finishes, the total is stored and the
 * score screen opens.
 */
package com.dordabex.barcenasgate;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.IModifier;

public class game extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {

	/**
	 * Item ids for the two pause-menu entries, matched in onMenuItemClicked.
	 */
	protected static final int MENU_RESUMEGAME = 0;
	protected static final int MENU_QUIT = MENU_RESUMEGAME + 1;
	/**
	 * Ratio of the screen to an 800x480 layout: on a 1280x720 display these are 1.6 and 1.5. They
	 * scale falling sprites and the score text.
	 */
	float SPRITE_X_SCALE;
	float SPRITE_Y_SCALE;
	protected Camera mCamera;
	protected Scene mMainScene;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBackgroundTexture;

	private TextureRegion sobre1TextureRegion;
	private TextureRegion sobre2TextureRegion;
	private TextureRegion corruptoTextureRegion;
	private TextureRegion mBackgroundRegion;

	private ChangeableText score;

	private Music backgroundMusic;
	private Sound errorBeep;
	private Sound okBeep;

	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	private Font mFontPause;
	private BitmapTextureAtlas mFontPauseTexture;

	/**
	 * Running total; setScore keeps it from going below zero.
	 */
	private int puntos = 0;
	private int cameraWidth;
	private int cameraHeight;
	private int xPad = 0;
	private int yPad = 0;

	private MenuScene menuScene;
	/**
	 * True while the pause menu is up. It stops the spawn timer from adding sprites and keeps
	 * onRestart from resuming the song.
	 */
	private boolean pauseFlag;

	@Override
	public Engine onLoadEngine() {
		// The camera matches the raw display size, so all positions below are in screen pixels
		// rather than a fixed virtual resolution.
		Display display = getWindowManager().getDefaultDisplay();
		cameraWidth = display.getWidth();
		cameraHeight = display.getHeight();

		SPRITE_X_SCALE = cameraWidth / 800.0f;
		SPRITE_Y_SCALE = cameraHeight / 480.0f;

		this.mCamera = new Camera(0, 0, cameraWidth, cameraHeight);
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						cameraWidth, cameraHeight), this.mCamera)
				.setNeedsSound(true).setNeedsMusic(true));
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mBackgroundTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this, "fondo.jpg",
						0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);

		mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The three sprite images share one 1024x1024 atlas at separate offsets (0,0), (0,128) and
		// (256,0), so each image has to fit its slot without overlapping the others.
		sobre1TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "sobre1.png",
						0, 0);
		sobre2TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "sobre2.jpg",
						0, 128);
		// One of two images is chosen per launch for the fixed sprite in the lower-right corner;
		// both use the same atlas slot.
		if (new Random().nextBoolean())
			corruptoTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas, this,
							"minicorrupto.png", 256, 0);
		else
			corruptoTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas, this,
							"minicospedal.png", 256, 0);

		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		// Equality holds only on displays exactly 800 pixels wide. Every other width gets the
		// smaller font sizes and atlas, and sets xPad to -10 and yPad to -5.
		if (SPRITE_X_SCALE == 1) {
			mFontTexture = new BitmapTextureAtlas(512, 256,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mFontPauseTexture = new BitmapTextureAtlas(256, 128,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mFont = FontFactory.createFromAsset(mFontTexture, this,
					"gfx/milkmoustachio.ttf", 81f, true, Color.rgb(0, 0, 0));
			mFontPause = FontFactory.createFromAsset(mFontPauseTexture, this,
					"gfx/kidkosmici.ttf", 40f, true, Color.rgb(0, 0, 0));
		} else {
			mFontTexture = new BitmapTextureAtlas(256, 256,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mFontPauseTexture = new BitmapTextureAtlas(256, 128,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			xPad = -10;
			yPad = -5;
			mFont = FontFactory.createFromAsset(mFontTexture, this,
					"gfx/milkmoustachio.ttf", 70f, true, Color.rgb(0, 0, 0));
			mFontPause = FontFactory.createFromAsset(mFontPauseTexture, this,
					"gfx/kidkosmici.ttf", 30f, true, Color.rgb(0, 0, 0));
		}
		this.mEngine.getTextureManager().loadTexture(mFontTexture);
		this.mEngine.getTextureManager().loadTexture(mFontPauseTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		this.mEngine.getFontManager().loadFont(this.mFontPause);

		enableVibrator();

		SoundFactory.setAssetBasePath("mfx/");
		try {
			errorBeep = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "errorbeep.mp3");
			okBeep = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "cash.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}

		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.backgroundMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "longsongedit.mp3");
			// Looping is off so the completion listener below fires when the song ends, which is
			// what ends the round.
			this.backgroundMusic.setLooping(false);

			// The round ends when the song finishes: store the score and show it
			this.backgroundMusic
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(final MediaPlayer mp) {

							DBA db = new DBA(game.this);
							db.open();
							// The score activity receives the on-screen text, not the integer.
							// After any hit it carries the euro sign, for example "120€", while a
							// round with no hits sends "0".
							db.insertScore("", puntos);
							db.close();

							Intent i = new Intent(game.this, score.class);
							i.putExtra("points", score.getText());
							startActivity(i);
							finish();
						}
					});

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Scene onLoadScene() {
		this.mMainScene = new Scene();

		// The 512x512 background region is stretched over the whole camera, whatever the screen
		// size.
		this.mMainScene.setBackground(new SpriteBackground(new Sprite(0, 0,
				cameraWidth, cameraHeight, mBackgroundRegion)));

		// The spawn timer is registered on the engine, not the scene, so it keeps firing while the
		// menu scene is up; pauseFlag is what stops spawning then.
		createSpriteSpawnTimeHandler();
		mMainScene.registerUpdateHandler(detect);
		this.mMainScene.attachChild(new Sprite(cameraWidth
				- corruptoTextureRegion.getWidth(), cameraHeight
				- corruptoTextureRegion.getHeight(), corruptoTextureRegion));

		// The eight-character initial string sets the text's capacity, since a ChangeableText
		// keeps the buffer size of its first text. The total plus the euro sign has to stay within
		// eight characters.
		score = new ChangeableText(0, 0, mFont, "00000000");
		score.setText("0");
		score.setScale(SPRITE_X_SCALE * 1.3f, SPRITE_Y_SCALE * 1.3f);
		// Right-aligns the text 50 pixels from the right edge. setScore repeats this after every
		// change because the width follows the text.
		score.setPosition(mCamera.getWidth() - score.getWidth() - 50, 10);
		this.mMainScene.attachChild(score);

		createMenuScene();

		// Playing here starts the round clock, since the song's end finishes the round.
		this.backgroundMusic.play();
		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	private void createSpriteSpawnTimeHandler() {
		float spawnDelay = 0.3f;

		// Repeats every 0.3 seconds. Each tick picks type 0 or 1 with equal odds and spawns it
		// unless paused.
		TimerHandler spriteTimerHandler = new TimerHandler(spawnDelay, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						if (pauseFlag == false)
							game.this.addFood(new Random().nextInt(2));
					}
				});

		getEngine().registerUpdateHandler(spriteTimerHandler);
	}

	/**
	 * Spawns one falling sprite of the given type, 0 or 1, at a random horizontal spot and size,
	 * with a random fall time.
	 */
	public void addFood(final int tipoTarget) {

		Random rand = new Random();
		food target = null;

		// x is drawn from 15% of the camera width up to 70% of it minus the region width. On an
		// 800-wide camera with a 128-wide region, that is 120 up to 432, exclusive.
		float minX = mCamera.getWidth() * 0.15f;
		// size ends up in [0.5, 1): draws under 0.5 are raised to 0.5, so sprites are never
		// smaller than half their region.
		float size = rand.nextFloat();
		if (size < 0.5f)
			size = 0.5f;
		switch (tipoTarget) {

		case 0:
			float maxX = (mCamera.getWidth() * 0.70f)
					- sobre1TextureRegion.getWidth();

			float rangeX = maxX - minX;

			float x = (int) (rand.nextInt((int) rangeX) + minX);

			// Each sprite gets its own copy of the region, its type and a reference to this
			// activity.
			target = new food(x, 0, sobre1TextureRegion.getWidth() * size,
					sobre1TextureRegion.getHeight() * size,
					sobre1TextureRegion.deepCopy(), tipoTarget, this);
			break;
		case 1:
			maxX = (mCamera.getWidth() * 0.70f)
					- sobre2TextureRegion.getWidth();

			rangeX = maxX - minX;

			x = (int) (rand.nextInt((int) rangeX) + minX);

			target = new food(x, 0, sobre2TextureRegion.getWidth() * size,
					sobre2TextureRegion.getHeight() * size,
					sobre2TextureRegion.deepCopy(), tipoTarget, this);
			break;
		}

		int minDuration = 1;
		int maxDuration = 6;
		int rangeDuration = maxDuration - minDuration;
		// nextInt(5) + 1 gives a whole fall time from 1 to 5 seconds; 6 itself is never drawn.
		int actualDuration = rand.nextInt(rangeDuration) + minDuration;

		// The sprite starts one region height above the top edge and moves to the bottom edge, so
		// it slides into view and leaves at the bottom.
		final MoveYModifier mod = new MoveYModifier(actualDuration,
				-sobre1TextureRegion.getHeight(), cameraHeight);

		target.registerEntityModifier(mod.deepCopy());

		this.mMainScene.registerTouchArea(target);
		target.setScale(SPRITE_X_SCALE, SPRITE_Y_SCALE);
		this.mMainScene.attachChild(target, 1);
	}

	private MenuScene createMenuScene() {
		// The menu overlays a half-transparent white rectangle on the whole screen. Its own
		// background is disabled, so the game stays visible beneath it.
		this.menuScene = new MenuScene(this.mCamera);

		Rectangle Rect = new Rectangle(0, 0, cameraWidth, cameraHeight);
		Rect.setColor(1, 1, 1);
		Rect.setAlpha(0.5f);
		menuScene.attachChild(Rect);
		menuScene.setMenuAnimator(new AlphaMenuAnimator(8));

		final IMenuItem resumeGameItem = new TextMenuItem(MENU_RESUMEGAME,
				mFontPause,
				this.getResources().getString(R.string.resumegame));
		this.menuScene.addMenuItem(resumeGameItem);

		final IMenuItem exitItem = new TextMenuItem(MENU_QUIT, mFontPause,
				this.getResources().getString(R.string.quit));
		this.menuScene.addMenuItem(exitItem);

		this.menuScene.buildAnimations();

		this.menuScene.setBackgroundEnabled(false);

		this.menuScene.setOnMenuItemClickListener(this);
		return this.menuScene;
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean handled = true;
		// Menu and Back both toggle pause on key-down. Returning true consumes them, so Back does
		// not close the activity.
		if ((pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_BACK)
				&& (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			if (mEngine.isRunning() && pauseFlag == false) {
				pauseMusic();
				pauseFlag = true;

				// If a child scene is already attached, back() is called on the menu instead of
				// attaching it a second time.
				if (mMainScene.hasChildScene()) {
					menuScene.back();
				} else {
					// The three flags, in AndEngine's order of modal draw, update and touch, keep
					// the game drawn underneath while updates and touches go only to the menu, so
					// falling sprites freeze in place.
					this.mMainScene.setChildScene(menuScene, false, true, true);
				}
				pauseGame();
			} else {
				// The second press resumes only while the song is stopped, and takes the same
				// steps as the resume item.
				if (backgroundMusic.isPlaying() == false) {
					unPauseGame();
					pauseFlag = false;
					resumeMusic();
					mEngine.start();
				}
			}
		} else {
			handled = super.onKeyDown(pKeyCode, pEvent);
		}

		return handled;
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {

		boolean handled = true;

		switch (pMenuItem.getID()) {
		case MENU_RESUMEGAME:
			unPauseGame();
			pauseFlag = false;
			resumeMusic();
			mEngine.start();
			break;
		case MENU_QUIT:
			// Quitting returns to the main activity and ends this one without storing the score.
			Intent i = new Intent(game.this, main.class);
			startActivity(i);
			finish();
			break;

		default:
			handled = false;
			break;
		}

		return handled;
	}

	public void pauseMusic() {
		try {
			// A null song is caught and ignored, so onStop does not fail when music loading threw
			// earlier.
			if (backgroundMusic.isPlaying())
				this.backgroundMusic.pause();
		} catch (NullPointerException NPE) {
			return;
		}
	}

	public void resumeMusic() {
		if (backgroundMusic.isPlaying() == false)
			this.backgroundMusic.resume();
	}

	public void pauseGame() {
	}

	public void unPauseGame() {
		this.mMainScene.clearChildScene();
	}

	/**
	 * Applies a score change at the touched point. It plays a beep chosen by sign, adds to the
	 * total clamped at zero, and floats a label up 100 pixels over 1.3 seconds. Example: a total
	 * of 30 and punts of -50 gives -20, stored as 0 and shown as "0€", while the floating label
	 * reads "-50€".
	 */
	public void setScore(final int punts, final float touchX, final float touchY) {

		if (punts < 0)
			errorBeep.play();
		else
			okBeep.play();

		puntos += punts;
		if (puntos < 0)
			puntos = 0;
		score.setText(puntos + "\u20AC");
		score.setPosition(mCamera.getWidth() - score.getWidth() - 50, 10);

		final Text textPoints = new Text(touchX, touchY, mFont, punts
				+ "\u20AC");

		MoveYModifier mod = new MoveYModifier(1.3f, touchY, touchY - 100);

		mod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(
					final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					final IModifier<IEntity> pModifier,
					final IEntity pItem) {
				// Detaching is posted to the update thread rather than done inside the modifier
				// callback, so the scene graph is not changed while its entities are being
				// iterated.
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mMainScene.detachChild(textPoints);
					}
				});
			}
		});

		textPoints.registerEntityModifier(mod);
		mMainScene.attachChild(textPoints);
	}

	public void removeSprite(final food _sprite) {
		// The same deferral is used for removing a sprite, so the scene is not changed while the
		// update thread walks it.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mMainScene.detachChild(_sprite);
			}
		});
	}
	
	IUpdateHandler detect = new IUpdateHandler() {
		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The song is released after the base teardown so its player does not outlive the
		// activity.
		backgroundMusic.release();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping pauses the song, and with it the round clock, since the song's end ends the
		// round.
		pauseMusic();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// A round paused from the menu stays paused until the player resumes it.
		if (pauseFlag == false)
			resumeMusic();
	}
	
	@Override
	protected void onSetContentView() {

		// The render surface is added first and the banner second, so the banner is drawn over the
		// top-left corner of the game.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);

		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT
						| Gravity.TOP);

		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// This method replaces the base class's own content setup, so the engine has to be
		// attached to the surface view here.
		mRenderSurfaceView.setRenderer(mEngine);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
}
