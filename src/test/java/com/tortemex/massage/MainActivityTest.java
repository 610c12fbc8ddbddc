package com.tortemex.massage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static void assertSkin(Activity activity, int background, int switchImage) {
		assertEquals(background, resId(activity.findViewById(R.id.rootLayout).getBackground()));
		assertEquals(switchImage, resId(((ImageView) activity.findViewById(R.id.switchImg)).getDrawable()));
	}

	@Test
	public void launchShowsFullScreenDefaultSkin() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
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

		assertSkin(Robolectric.setupActivity(MainActivity.class), R.drawable.bg, R.drawable.normal);
	}
}
