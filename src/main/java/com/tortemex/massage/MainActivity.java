/*
 * Shows a full-screen switch: tapping the switch image plays a raw sound through Music and starts
 * a repeating vibration, and tapping it again cancels the vibration. A second button flips between
 * two skins and saves the choice in the activity's private preferences. setSkin reads both flags,
 * so it runs after every change to either one.
 */
package com.tortemex.massage;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends Activity implements OnClickListener{

	private FrameLayout rootLayout;
	private ImageView switchImage;
	private Button hfBtn;
	private boolean on = false;
	private boolean defaultSkin = true;
	private SharedPreferences sharedPreferences;
	private Vibrator vibrator;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_main);
		switchImage = (ImageView) findViewById(R.id.switchImg);
		hfBtn = (Button) findViewById(R.id.hfBtn);
		hfBtn.setOnClickListener(this);
		switchImage.setOnClickListener(this);
		rootLayout = (FrameLayout) findViewById(R.id.rootLayout);
		sharedPreferences = getPreferences(MODE_PRIVATE);
		// With nothing saved yet, the bg1 skin is used.
		defaultSkin = sharedPreferences.getBoolean("skin", true);
		setSkin();
		UmengUpdateAgent.update(this);

	}

	@Override
	public void onStop() {
		super.onStop();
		if(vibrator != null)
			vibrator.cancel();
		Music.stop(this);
		// Resetting here makes the next switch tap turn things on again, and setSkin shows the
		// unpressed image.
		on = false;
		setSkin();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.switchImg:
			on = !on;
			setSkin();
			if(on){
				Music.play(this, R.raw.ring);

				vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
				// Waits 100 ms, vibrates 400 ms, pauses 100 ms, then vibrates 400 ms.
				long[] pattern = {100, 400, 100, 400};
				// Repeat index 2 restarts the pattern from the 100 ms pause, so it runs until
				// cancel is called.
				vibrator.vibrate(pattern, 2);
			}else{
				// This branch is reached only after a tap that set on to true, and that tap also
				// assigned vibrator.
				vibrator.cancel();
			}
			break;
		case R.id.hfBtn:
			defaultSkin = !defaultSkin;
			sharedPreferences.edit().putBoolean("skin",defaultSkin).commit();
			setSkin();
			break;

		}

	}

	/**
	 * Picks one of four image pairs from defaultSkin and on.
	 */
	private void setSkin() {
		if(defaultSkin){
			rootLayout.setBackgroundResource(R.drawable.bg1);
			if(on)
				switchImage.setImageResource(R.drawable.pressed1);
			else
				switchImage.setImageResource(R.drawable.normal1);
		}else{
			rootLayout.setBackgroundResource(R.drawable.bg);
			if(on)
				switchImage.setImageResource(R.drawable.pressed);
			else
				switchImage.setImageResource(R.drawable.normal);
		}


	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
