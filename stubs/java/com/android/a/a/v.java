/*
 * Stand-in name for Volley.newRequestQueue (served com.mcxiaoke.volley:library): a started queue
 * with a disk cache in the app's cache folder and the given HTTP stack.
 */
package com.android.a.a;

import android.content.Context;

import com.android.a.p;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;

import java.io.File;

public final class v {

	private v() {
	}

	public static p a(Context context, HttpStack stack) {
		p queue = new p(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(stack));
		queue.start();
		return queue;
	}
}
