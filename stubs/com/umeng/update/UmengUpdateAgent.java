/*
 * The empty update, unlike Umeng's agent, never checks for updates.
 */
package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update SDK, which no registry here serves and whose server can't be
 * reached: it asks no server and so never finds a newer version of the app.
 */
public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
