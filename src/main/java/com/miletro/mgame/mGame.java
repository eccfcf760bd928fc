/*
 * Android activity that stores its running instance in the static context field.
 */
package com.miletro.mgame;

import android.app.Activity;
import android.os.Bundle;

public class mGame extends Activity {
	public static mGame context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
}
