/*
 * Drives MainActivity under Robolectric and checks its skin images, its saved skin preference, its
 * sound and its vibration. Each test builds an activity, clicks its views and reads state back
 * through Robolectric shadows. Setup registers the ring sound so the shadow player can create it.
 * It also keeps the most recently created player in a field so that tests can check whether it
 * started or ended.
 */
package com.tortemex.massage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MediaPlayer player;

	@Before
	public void registerRing() {
		// Without this media info the shadow player can't prepare the ring resource; the arguments
		// give a 500 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.tortemex.massage/" + R.raw.ring),
				new ShadowMediaPlayer.MediaInfo(500, 0));
		// Each new MediaPlayer overwrites the field, so tests always see the latest one.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
	}

	private static int resId(Drawable drawable) {
		// Reports the resource id the drawable was loaded from, so skins compare as plain ids.
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static void assertSkin(Activity activity, int background, int switchImage) {
		assertEquals(background, resId(activity.findViewById(R.id.rootLayout).getBackground()));
		assertEquals(switchImage, resId(((ImageView) activity.findViewById(R.id.switchImg)).getDrawable()));
	}

	private static ShadowVibrator vibrator(Activity activity) {
		return shadowOf((Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE));
	}

	@Test
	public void launchShowsFullScreenDefaultSkin() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		// FLAG_FULLSCREEN is one bit among the window flags, so it is masked out before the check.
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertSkin(activity, R.drawable.bg1, R.drawable.normal1);
	}

	@Test
	public void skinButtonFlipsSavesAndRestoresSkin() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.hfBtn).performClick();
		assertSkin(activity, R.drawable.bg, R.drawable.normal);
		assertFalse(activity.getPreferences(Activity.MODE_PRIVATE).getBoolean("skin", true));

		// A fresh activity must read the saved preference and come up in the flipped skin.
		assertSkin(Robolectric.setupActivity(MainActivity.class), R.drawable.bg, R.drawable.normal);
	}

	@Test
	public void switchStartsAndStopsMassage() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.switchImg).performClick();
		assertSkin(activity, R.drawable.bg1, R.drawable.pressed1);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		assertTrue(vibrator(activity).isVibrating());
		// Android reads this as a 100 ms wait, 400 ms on, 100 ms off and 400 ms on.
		assertArrayEquals(new long[] {100, 400, 100, 400}, vibrator(activity).getPattern());
		// Repeat index 2 loops from the 100 ms pause, so buzzing continues until cancelled.
		assertEquals(2, vibrator(activity).getRepeat());

		activity.findViewById(R.id.switchImg).performClick();
		assertSkin(activity, R.drawable.bg1, R.drawable.normal1);
		assertFalse(vibrator(activity).isVibrating());
	}

	@Test
	public void leavingStopsVibrationAndSound() {
		// Stopping an activity that never played anything must not fail.
		Robolectric.buildActivity(MainActivity.class).setup().stop();

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.switchImg).performClick();
		controller.pause().stop();
		assertFalse(vibrator(controller.get()).isVibrating());
		// END means the player was released, not just stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		controller.restart().resume();
		assertSkin(controller.get(), R.drawable.bg1, R.drawable.normal1);
		controller.get().findViewById(R.id.switchImg).performClick();
		assertTrue(vibrator(controller.get()).isVibrating());
	}
}
