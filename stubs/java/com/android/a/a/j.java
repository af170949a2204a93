/*
 * Stand-in name for Volley's ImageLoader (served com.mcxiaoke.volley:library):
 * a(url, d) = get, a(ImageView, defaultRes, errorRes) = getImageListener, a(ImageView) shows the
 * loaded bitmap in the view. j.d = ImageListener (a(c) = onResponse, a(w) = onErrorResponse),
 * j.c = ImageContainer (a() = getBitmap).
 */
package com.android.a.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.a.w;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class j extends ImageLoader {

	public j(RequestQueue queue, ImageCache cache) {
		super(queue, cache);
	}

	public ImageContainer a(String url, d listener) {
		return get(url, listener);
	}

	public static d a(final ImageView view, final int defaultImageResId, final int errorImageResId) {
		final ImageListener listener = getImageListener(view, defaultImageResId, errorImageResId);
		return new d() {
			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				listener.onResponse(response, isImmediate);
			}

			@Override
			public void a(c container) {
			}

			@Override
			public void a(w error) {
				listener.onErrorResponse(error);
			}
		};
	}

	public static d a(final ImageView view) {
		return new d() {
			@Override
			public void a(c container) {
				if (container.a() != null) {
					view.setImageBitmap(container.a());
				}
			}

			@Override
			public void a(w error) {
			}
		};
	}

	public static final class c {
		private final ImageContainer container;

		c(ImageContainer container) {
			this.container = container;
		}

		public Bitmap a() {
			return container.getBitmap();
		}
	}

	public interface d extends ImageListener {
		void a(c container);

		void a(w error);

		@Override
		default void onResponse(ImageContainer response, boolean isImmediate) {
			a(new c(response));
		}

		@Override
		default void onErrorResponse(VolleyError error) {
			a(error instanceof w ? (w) error : new w(error.toString()));
		}
	}
}
