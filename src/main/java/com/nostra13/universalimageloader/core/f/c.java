/*
 * Implements each a_2 callback declared here as empty, so subclasses override only those they
 * need.
 */
package com.nostra13.universalimageloader.core.f;

/**
 * 空实现
 */
public class c implements a_2 {
	@Override
	public void a() {
	}

	@Override
	public void a(com.nostra13.universalimageloader.core.a.b loadingInfo) {
	}

	@Override
	public void b() {
	}
}
