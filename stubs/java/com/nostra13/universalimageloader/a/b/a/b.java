/*
 * Stand-in name for Universal Image Loader's LruMemoryCache (served
 * com.nostra13.universalimageloader:universal-image-loader 1.9.5, cache.memory.impl):
 * a memory cache holding at most the given number of bytes.
 */
package com.nostra13.universalimageloader.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class b extends LruMemoryCache {

	public b(int maxSize) {
		super(maxSize);
	}
}
