/*
 * Adds two no-argument callbacks and one loading-info callback to ImageLoadingListenerBridge.
 */
package com.nostra13.universalimageloader.core.f;

public interface a_2 extends ImageLoadingListenerBridge {

	void a();

	void a(com.nostra13.universalimageloader.core.a.b loadingInfo);

	void b();
}
