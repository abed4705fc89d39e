/*
 * Drives the splash, menu, game and score screens under Robolectric as a player would, reading
 * private fields by reflection to find where to touch and what to check. touch() turns camera
 * coordinates into render-view pixels, and tap() is a down then an up at one point. Game time
 * moves as idle() advances the main looper, where the Engine stub's update ticks run; playGame
 * first makes every MediaPlayer report the song length a test wants. Screens within a test share
 * the score database, so game tests read back what the game stored.
 */
package com.dordabex.barcenasgate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** One test a job of the screens, driven as a player would: touches, keys and time. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void splashZoomsTheLogoInThenOpensTheMainMenu() {
		// Read before create, so the marks below count from the splash's start, however far
		// showing the window moves the clock.
		long created = SystemClock.uptimeMillis();
		ActivityController<splash> controller = Robolectric.buildActivity(splash.class).create();
		ImageView logo = (ImageView) controller.get().findViewById(R.id.logo);
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertTrue(logo.getAnimation() instanceof ScaleAnimation);
		// Showing the window runs the zoom through here, which moves the clock on.
		splash activity = controller.start().resume().visible().get();

		// Up to 2.2 s after creation no screen may be started; 200 ms more, at 2.4 s, and the main
		// menu must be.
		idle(created + 2200 - SystemClock.uptimeMillis());
		assertNull(shadowOf(activity).getNextStartedActivity());
		idle(200);
		assertStarted(activity, main.class);
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		TextureRegion logo = ReflectionHelpers.getField(activity, "mLogoTextureRegion");
		// The logo button's right and bottom edges sit 45 units in from the camera's bottom-right
		// corner; the point touched is its centre.
		float x = main.getWidth() - 45 - logo.getWidth() / 2f;
		float y = main.getHeight() - 45 - logo.getHeight() / 2f;
		// ACTION_DOWN only vibrates, for 38 ms, and starts nothing; the store search opens on
		// ACTION_UP.
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(38, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		touch(activity, MotionEvent.ACTION_UP, x, y);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=DordaBex", store.getDataString());

		tapEntity(activity, "botonInfo");
		// The info button shows a dialog whose text view holds the dialogInfo string.
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text);
		assertEquals(activity.getString(R.string.dialogInfo), text.getText().toString());

		tapEntity(activity, "botonPlay");
		assertStarted(activity, game.class);

		// A new menu, since the first one is finishing after opening the game.
		activity = Robolectric.buildActivity(main.class).setup().get();
		tapEntity(activity, "botonScore");
		assertStarted(activity, score.class);
	}

	@Test
	@Config(qualifiers = "w2560dp-h1440dp-mdpi")
	public void mainMenuButtonsStayOnAWideScreen() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// On a 2560x1440 dp screen each button still covers its own left edge at mid-height but
		// not the camera's right edge, so none stretches across the width.
		for (String field : new String[] { "botonPlay", "botonScore", "botonInfo" }) {
			IEntity button = ReflectionHelpers.getField(activity, field);
			float y = button.getY() + button.getHeight() / 2;
			assertTrue(field, button.contains(button.getX(), y));
			assertFalse(field, button.contains(main.getWidth(), y));
		}
	}

	@Test
	public void touchedEnvelopeScoresOnce() {
		game activity = startGame(60000);
		// Gives the game 1.5 s to drop envelopes before the sweep.
		idle(1500);
		float[] point = touchAnEnvelope(activity);
		assertNotNull("no envelope fell", point);
		int points = ReflectionHelpers.getField(activity, "puntos");
		// One envelope is worth 100 or 200, and the label shows the total with a euro sign, such
		// as "200€".
		assertTrue(points == 100 || points == 200);
		assertEquals(points + "\u20AC", shownScore(activity));

		// Tapping the same point again must not score a second time.
		tap(activity, point[0], point[1]);
		assertEquals(points, (int) ReflectionHelpers.getField(activity, "puntos"));
	}

	@Test
	public void menuKeyTogglesPauseAndThePauseMenuResumesOrQuits() {
		game activity = startGame(60000);
		Music music = ReflectionHelpers.getField(activity, "backgroundMusic");
		Display display = activity.getWindowManager().getDefaultDisplay();
		idle(1000);

		pressMenu(activity);
		assertFalse(music.isPlaying());
		// While paused, music is stopped and the scene's child count stays the same over 2 s, so
		// nothing is added.
		int envelopes = children(activity.mMainScene);
		idle(2000);
		assertEquals(envelopes, children(activity.mMainScene));
		pressMenu(activity);
		assertTrue(music.isPlaying());

		pressMenu(activity);
		// The two items stand one under the other about the centre: resume above, quit below.
		tap(activity, display.getWidth() / 2f, display.getHeight() / 2f - 19);
		assertTrue(music.isPlaying());
		idle(1000);
		// Once resumed, 1 s more adds children beyond the count taken at the pause.
		assertTrue(children(activity.mMainScene) > envelopes);

		pressMenu(activity);
		tap(activity, display.getWidth() / 2f, display.getHeight() / 2f + 19);
		assertStarted(activity, main.class);
		// Quitting through the pause menu stores no score.
		DBA db = new DBA(activity).open();
		assertEquals(0, db.getCount());
		db.close();
	}

	@Test
	public void leavingAndComingBackKeepsThePauseAsItWas() {
		ActivityController<game> controller = playGame(60000);
		Music music = ReflectionHelpers.getField(controller.get(), "backgroundMusic");
		// Leaving and coming back while playing leaves the music playing.
		controller.pause().stop().restart().start().resume();
		assertTrue(music.isPlaying());

		pressMenu(controller.get());
		// Paused before leaving, the game comes back still paused with the music silent, and the
		// menu key resumes it.
		controller.pause().stop().restart().start().resume();
		assertFalse(music.isPlaying());
		pressMenu(controller.get());
		assertTrue(music.isPlaying());
	}

	@Test
	public void songEndStoresTheScoreAndOpensTheScoreList() {
		// A 3 s song: 1.5 s to drop an envelope, then 2 s more runs past its end, since the
		// sweep's taps move no time.
		game activity = startGame(3000);
		idle(1500);
		assertNotNull("no envelope fell", touchAnEnvelope(activity));
		String shown = shownScore(activity);
		idle(2000);

		Intent next = assertStarted(activity, score.class);
		// The score screen gets the label's text, such as "100€", as the points extra, while the
		// best stored row holds the plain puntos number.
		assertEquals(shown, next.getStringExtra("points"));
		DBA db = new DBA(activity).open();
		Cursor scores = db.getAllScores();
		assertTrue(scores.moveToFirst());
		assertEquals((int) ReflectionHelpers.getField(activity, "puntos"), scores.getInt(1));
		db.close();
	}

	@Test
	public void scoreListShowsStoredScoresBestFirstAndBackOpensTheMenu() {
		// Scores are stored before the list opens; the score screen must read them back.
		DBA db = new DBA(Robolectric.buildActivity(Activity.class).get()).open();
		db.insertScore("ana", 300);
		db.insertScore("bea", 500);
		db.close();

		score activity = Robolectric.buildActivity(score.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.ListView01);
		assertEquals(2, list.getChildCount());
		// Rows come best first with their rank: 1º for 500, then 2º for 300.
		assertRow(list.getChildAt(0), "1º", "bea", "500");
		assertRow(list.getChildAt(1), "2º", "ana", "300");

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertStarted(activity, main.class);
	}

	private static game startGame(final int songMillis) {
		return playGame(songMillis).get();
	}

	private static ActivityController<game> playGame(final int songMillis) {
		// Every MediaPlayer source reports a song of songMillis, so the game's music ends after
		// that much looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(songMillis, 0));
		return Robolectric.buildActivity(game.class).setup();
	}

	/** Sweeps taps over where envelopes fall until one scores; the point that scored, or null. */
	private static float[] touchAnEnvelope(final game activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		// Rows 10 units apart, columns 5 apart from 10% to 80% of the width; it stops at the first
		// tap that makes puntos non-zero, so puntos must be 0 before the sweep.
		for (float y = 0; y < display.getHeight(); y += 10) {
			for (float x = display.getWidth() * 0.1f; x < display.getWidth() * 0.8f; x += 5) {
				tap(activity, x, y);
				if ((int) ReflectionHelpers.getField(activity, "puntos") > 0) {
					return new float[] { x, y };
				}
			}
		}
		return null;
	}

	private static String shownScore(final game activity) {
		return ((ChangeableText) ReflectionHelpers.getField(activity, "score")).getText();
	}

	private static int children(final Scene scene) {
		// Counts the scene's direct children through the Entity stub's private mChildren list.
		return ((List<IEntity>) ReflectionHelpers.getField(scene, "mChildren")).size();
	}

	private static void tapEntity(final main activity, final String field) {
		IEntity entity = ReflectionHelpers.getField(activity, field);
		// Taps the entity's centre in camera coordinates.
		tap(activity, entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
	}

	private static void tap(final BaseGameActivity activity, final float x, final float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** A touch on the render view, at a point given in the camera's coordinates (the display's). */
	private static void touch(final BaseGameActivity activity, final int action, final float x, final float y) {
		View view = ReflectionHelpers.getField(activity, "mRenderSurfaceView");
		Display display = activity.getWindowManager().getDefaultDisplay();
		// Scales camera units to view pixels by view size over display size, the inverse of
		// Engine.onTouch; a point comes back unchanged only when the camera is as large as the
		// display.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / display.getWidth(),
				y * view.getHeight() / display.getHeight(), 0));
	}

	private static void pressMenu(final Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
	}

	private static Intent assertStarted(final Activity activity, final Class<?> screen) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// Each screen change tested here also finishes the screen it leaves.
		assertTrue(activity.isFinishing());
		return started;
	}

	private static void assertRow(final View row, final String position, final String name, final String points) {
		assertEquals(position, ((TextView) row.findViewById(R.id.item_pos)).getText().toString());
		assertEquals(name, ((TextView) row.findViewById(R.id.item_title)).getText().toString());
		assertEquals(points, ((TextView) row.findViewById(R.id.item_subtitle)).getText().toString());
	}

	private static void idle(final long millis) {
		// Runs the main looper's tasks falling due in the next millis and moves the clock on; the
		// Engine stub ticks every 16 ms there, so game time passes with it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
