/*
 * Plays one raw sound at a time through a shared player, releasing any earlier one first.
 */
package com.tortemex.massage;

import android.content.Context;
import android.media.MediaPlayer;

public class Music {

	private static MediaPlayer player;

	public static void play(Context context, int resource) {
		stop(context);
		player = MediaPlayer.create(context, resource);
		player.start();
	}

	public static void stop(Context context) {
		if(player != null){
			player.stop();
			player.release();
			player = null;
		}
	}
}
