/*
 * Builds the landscape main menu on AndEngine. onLoadEngine sizes the camera to the display and
 * derives scale factors against an 800×480 reference. onLoadResources loads the background, the
 * logo, three two-frame button strips and a font whose size and label offsets depend on that
 * scale, and onLoadScene places them all. The engine calls these in that order, and each step
 * reads fields the previous one set. Pressing a button vibrates, shows its pressed frame and then
 * either opens the game or score screen, finishing this activity, or shows an information dialog;
 * the logo opens a store search.
 */
package com.dordabex.barcenasgate;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

public class main extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	protected static final int MENU_PLAY = 0;
	protected static final int MENU_SCORES = MENU_PLAY + 1;
	protected static final int MENU_INFO = MENU_PLAY + 2;
	protected Camera mCamera;
	protected Scene mMainScene;
	
	/**
	 * Display size divided by the 800×480 reference layout; a 1280×720 display gives 1.6 and 1.5.
	 * Every sprite is scaled by 1.5 times these values.
	 */
	float SPRITE_X_SCALE;
	float SPRITE_Y_SCALE;

	private TextureRegion mBackgroundRegion;
	private TextureRegion mLogoTextureRegion;
	private TiledTextureRegion mBotonPlayTextureRegion;
	private TiledTextureRegion mBotonScoreTextureRegion;
	private TiledTextureRegion mBotonInfoTextureRegion;
	private TiledSprite botonPlay;
	private TiledSprite botonScore;
	private TiledSprite botonInfo;
	private BitmapTextureAtlas mBackgroundTexture;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private Font mFont;
	private Text textPlay;
	private Text textScores;
	private Text textInfo;
	private BitmapTextureAtlas mFontTexture;
	Dialog dialogInfo;
	/**
	 * Offsets for the button rows and labels; the font branch in onLoadResources sets them, so
	 * they are only meaningful after it runs.
	 */
	private int xPad = 0;
	private int yPad = 0;

	/**
	 * Static so other classes can read the display size through getWidth and getHeight; both stay
	 * 0 until onLoadEngine runs.
	 */
	static int cameraWidth;
	static int cameraHeight;
	
	public Engine onLoadEngine() {

		Display display = getWindowManager().getDefaultDisplay();

		cameraWidth = display.getWidth();
		cameraHeight = display.getHeight();

		// Float division keeps the fraction: 1024/800f is 1.28, while integer division would give
		// 1.
		SPRITE_X_SCALE = cameraWidth / 800f;
		SPRITE_Y_SCALE = cameraHeight / 480f;

		// The camera covers exactly the display in pixels, so scene coordinates are screen pixels,
		// and the ratio policy keeps the display's own aspect ratio.
		mCamera = new Camera(0, 0, cameraWidth, cameraHeight);
		// true requests full screen; the orientation is fixed to landscape, matching the wide
		// 800×480 reference.
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						cameraWidth, cameraHeight), mCamera));
	}

	public void onLoadResources() {

		// ////////////////////////////////////////////////
		// TODOS GRÁFICOS CONTROL RESOLUCION
		// //////////////////////////////////////////////////////////////////////

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// 512×512 atlas holding the background image at its top-left corner; it is loaded into the
		// texture manager before any sprite draws from it.
		this.mBackgroundTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this, "fondo.jpg", 0,
						0);

		mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);

		// One atlas holds the logo at 0,0 and three copies of the button strip at y 128, 256 and
		// 384. Each strip is cut into 1 column and 2 rows: tile 0 is the normal frame and tile 1
		// the pressed one, so the regions must not overlap inside 512×512.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLogoTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"logodrink.png", 0, 0);
		this.mBotonPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"bototiled.png", 0, 128, 1, 2);
		this.mBotonScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"bototiled.png", 0, 256, 1, 2);
		this.mBotonInfoTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"bototiled.png", 0, 384, 1, 2);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		// Only a display exactly 800 wide takes the 31 px font with no vertical shift. Any other
		// width, larger or smaller, gets the 19 px font with xPad 30 and yPad -10, which moves the
		// labels right and all three buttons up by 10 px.
		if (SPRITE_X_SCALE == 1f) {

			mFontTexture = new BitmapTextureAtlas(256, 128,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			xPad = 1;
			mFont = FontFactory.createFromAsset(this.mFontTexture, main.this,
					"gfx/kidkosmici.ttf", 31f, true, Color.rgb(255, 255,
							255));
		} else {

			mFontTexture = new BitmapTextureAtlas(128, 128,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			xPad = 30;
			yPad = -10;
			mFont = FontFactory.createFromAsset(this.mFontTexture, main.this,
					"gfx/kidkosmici.ttf", 19f, true, Color.rgb(255, 255,
							255));
		}

		// The font atlas and the font are registered separately, and the Text labels built in
		// onLoadScene draw from them. enableVibrator follows so that the later mEngine.vibrate
		// calls have a vibrator.
		mEngine.getTextureManager().loadTexture(mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		// ACTIVA VIBRATOR
		enableVibrator();
		
	}

	/**
	 * Runs after onLoadResources, so the regions, font, xPad and yPad are already set; the scene
	 * returned here is the one the engine shows.
	 */
	public Scene onLoadScene() {

		// ////////////////////////////////////////////////
		// ESCENA RESOLUCION
		// //////////////////////////////////////////////////////////////////////

		this.mMainScene = new Scene();
		// The background sprite is stretched to the full camera size, whatever the pixel size of
		// fondo.jpg.
		this.mMainScene
				.setBackground(new SpriteBackground(new Sprite(0, 0,
						cameraWidth, cameraHeight, this.mBackgroundRegion)));

		// Placed 45 px from the right and bottom edges, measured with the unscaled region size.
		Sprite logo = new Sprite(cameraWidth - 45 - mLogoTextureRegion.getWidth(), cameraHeight - 45 - mLogoTextureRegion.getHeight(), mLogoTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A press gives 38 ms of vibration; a release opens a store search. Returning true
				// consumes the touch in either case.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					mEngine.vibrate(38);
					break;

				case TouchEvent.ACTION_UP:
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://search?q=DordaBex")));
					} catch (ActivityNotFoundException e) {
						// No app store is installed.
						e.printStackTrace();
					}
					break;
				}

				return true;
			};
		};
		// 1.5 times the display scale; on a 1280-wide display that is 1.5 × 1.6 = 2.4
		// horizontally.
		logo.setScale(SPRITE_X_SCALE*1.5f, SPRITE_Y_SCALE*1.5f);
		this.mMainScene.attachChild(logo);
		// The sprite gets onAreaTouched calls only once it is registered as a touch area;
		// attaching it only makes it drawn.
		this.mMainScene.registerTouchArea(logo);

		// The buttons stand at a fraction of the width. For example, 800 wide gives 800*0.3 = 240,
		// and 1280 wide gives 1280*0.3 = 384.
		botonPlay = new TiledSprite(cameraWidth * 0.3f,
				cameraHeight * 0.2f+yPad, this.mBotonPlayTextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The game opens on the press, not the release, and finish() closes this menu so
				// Back from the game does not return to this instance.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					setCurrentTileIndex(1);
					mEngine.vibrate(38);
					startActivity(new Intent(main.this, game.class));
					finish();
					break;

				case TouchEvent.ACTION_UP:
					setCurrentTileIndex(0);
					break;
				}
				return true;
			};
		};
		botonPlay.setScale(SPRITE_X_SCALE*1.5f, SPRITE_Y_SCALE*1.5f);
		mMainScene.attachChild(botonPlay);
		mMainScene.registerTouchArea(botonPlay);

		// Rows sit at 0.2, 0.37 and 0.55 of the height; on a 480 px display that is 96, 177.6 and
		// 264, each then shifted by yPad.
		botonScore = new TiledSprite(cameraWidth * 0.3f,
				cameraHeight * 0.37f+yPad, this.mBotonScoreTextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					setCurrentTileIndex(1);
					mEngine.vibrate(38);
					startActivity(new Intent(main.this, score.class));
					finish();
					break;

				case TouchEvent.ACTION_UP:
					setCurrentTileIndex(0);
					break;
				}

				return true;
			};
		};
		botonScore.setScale(SPRITE_X_SCALE*1.5f, SPRITE_Y_SCALE*1.5f);
		mMainScene.attachChild(botonScore);
		mMainScene.registerTouchArea(botonScore);

		botonInfo = new TiledSprite(cameraWidth * 0.3f,
				cameraHeight * 0.55f+yPad, this.mBotonInfoTextureRegion) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Unlike the other two buttons, this one stays in the menu. A new dialog is built
				// on every press and stored in dialogInfo.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					mEngine.vibrate(38);
					setCurrentTileIndex(1);
					// Touches come on the engine thread; the dialog is built and shown on the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialogInfo = new Dialog(main.this);

							// The content view has to be set first, because findViewById then
							// searches the dialogo layout for the text and image views.
							dialogInfo.setContentView(R.layout.dialogo);
							dialogInfo.setTitle(R.string.app_name);

							TextView text = (TextView) dialogInfo
									.findViewById(R.id.text);
							text.setText(getResources().getText(R.string.dialogInfo));
							ImageView image = (ImageView) dialogInfo
									.findViewById(R.id.image);
							image.setImageResource(R.drawable.ic_launcher);

							dialogInfo.show();
						}
					});
					break;

				case TouchEvent.ACTION_UP:
					setCurrentTileIndex(0);
					break;
				}

				return true;
			};
		};
		botonInfo.setScale(SPRITE_X_SCALE*1.5f, SPRITE_Y_SCALE*1.5f);
		mMainScene.attachChild(botonInfo);
		mMainScene.registerTouchArea(botonInfo);

		// textos!!
		this.textPlay = new Text(botonPlay.getX()+xPad, botonPlay.getY() - mFont.getLineHeight()/2+30,
				this.mFont, getString(R.string.play), HorizontalAlign.CENTER);
		// Each label starts at its button's unscaled x plus xPad and at the button's y minus half
		// the font line height plus 30, so on an 800-wide display Play's label starts at 240 + 1.
		this.textScores = new Text(botonScore.getX()+xPad, botonScore.getY() - mFont.getLineHeight()/2+30,
				this.mFont, getString(R.string.scores), HorizontalAlign.CENTER);
		this.textInfo = new Text(botonInfo.getX()+xPad, botonInfo.getY() - mFont.getLineHeight()/2+30,
				this.mFont, getString(R.string.info), HorizontalAlign.CENTER);
		
		this.mMainScene.attachChild(this.textPlay);
		this.mMainScene.attachChild(this.textScores);
		this.mMainScene.attachChild(this.textInfo);

		return mMainScene;
	}

	public void onLoadComplete() {

	}

	/**
	 * Returns false for every item, reporting that the click was not handled.
	 */
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		return false;

	}

	/**
	 * Return the display size recorded by onLoadEngine, or 0 before it has run.
	 */
	public static int getWidth() {
		return cameraWidth;
	}

	public static int getHeight() {
		return cameraHeight;
	}

}
