/*
 * Stand-in for the wheel library's numeric adapter (kankan.wheel.widget.adapters.NumericWheelAdapter,
 * not served on Maven), under the obfuscated name the code uses: kankan.wheel.widget.a.c.
 * Written from its callers: c(context, max) gives the numbers 0..max; a(int) sets the text size in
 * pixels; a() is called before it with no effect the callers show.
 */
package kankan.wheel.widget.a;

import android.content.Context;

public class c {

	private final Context context;
	private final int minValue;
	private final int maxValue;
	private int textSize;

	public c(Context context, int maxValue) {
		this.context = context;
		this.minValue = 0;
		this.maxValue = maxValue;
		this.textSize = (int) (20 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public void a() {
	}

	/** Text size of the numbers, in pixels. */
	public void a(int textSize) {
		this.textSize = textSize;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return Integer.toString(minValue + index);
	}

	public int getTextSize() {
		return textSize;
	}

	public Context getContext() {
		return context;
	}
}
