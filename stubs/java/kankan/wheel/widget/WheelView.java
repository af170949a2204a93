/*
 * Stand-in for the wheel library's kankan.wheel.widget.WheelView (not served on Maven): a vertical
 * wheel that draws the visible items of its adapter around the current one and changes the current
 * item on vertical drag and fling. Written from its callers: fields b (space in pixels above and
 * below each item's text) and c (colour of the current item and the label), set*() as named,
 * d() = apply the settings (redraw).
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import kankan.wheel.widget.a.c;

/**
 * Has no changing, scrolling or clicking listeners, unlike the wheel library's WheelView, so
 * callers see the chosen item only by calling getCurrentItem.
 */
public class WheelView extends View {

	public int b = 4;
	public int c = Color.BLACK;

	private c adapter;
	private String label;
	private int visibleItems = 5;
	private boolean cyclic;
	private Drawable foreground;
	private int currentItem;

	/** Pixels the items are moved up from their rest place (towards the next items). */
	private int offset;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Scroller scroller;
	private int lastScrollerY;
	private boolean snapping;
	private VelocityTracker velocityTracker;
	private float lastTouchY;
	private final int minFling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setViewAdapter(c adapter) {
		this.adapter = adapter;
		setCurrentItem(currentItem);
		requestLayout();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setVisibleItems(int count) {
		this.visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	public void setWheelForeground(int resource) {
		foreground = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	public void d() {
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * With no adapter the index is stored as given, and outside cyclic mode an index past either
	 * end is clamped to the first or last item; the wheel library's WheelView leaves the current
	 * item unchanged in both cases.
	 */
	public void setCurrentItem(int index) {
		scroller.forceFinished(true);
		offset = 0;
		snapping = false;
		int count = itemsCount();
		if (count > 0) {
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0) {
				index = 0;
			} else if (index >= count) {
				index = count - 1;
			}
		}
		currentItem = index;
		invalidate();
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int textSize() {
		return adapter == null ? 24 : adapter.getTextSize();
	}

	private int itemHeight() {
		paint.setTextSize(textSize());
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		return Math.max(1, fm.bottom - fm.top + 2 * b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int wanted = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = itemsCount();
		int itemHeight = itemHeight();
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int baseline = -(fm.top + fm.bottom) / 2;
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (count == 0) {
				break;
			}
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			int y = centerY + i * itemHeight - offset;
			int distance = Math.abs(y - centerY);
			if (distance <= itemHeight / 2) {
				paint.setColor(c);
				paint.setAlpha(0xFF);
			} else {
				paint.setColor(Color.GRAY);
				int alpha = 0xFF - 0xC0 * Math.min(distance, itemHeight * half) / (itemHeight * half);
				paint.setAlpha(alpha);
			}
			// Each item is drawn as the adapter's text, unlike the wheel library's WheelView,
			// which lays out and draws the item views its adapter builds.
			canvas.drawText(adapter.getItemText(index).toString(), centerX, y + baseline, paint);
		}
		if (foreground != null) {
			foreground.setBounds(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2);
			foreground.draw(canvas);
		}
		if (label != null && count > 0) {
			paint.setColor(c);
			paint.setAlpha(0xFF);
			paint.setTextSize(textSize() * 2 / 3);
			float numberWidth = paint.measureText("00") * 3 / 2;
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(label, centerX + numberWidth * 3 / 4, centerY + baseline, paint);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(textSize());
		}
	}

	/** Moves the items up by dy pixels, changing the current item for each whole item passed. */
	private void scrollItems(int dy) {
		int itemHeight = itemHeight();
		int count = itemsCount();
		offset += dy;
		int steps = offset / itemHeight;
		if (steps != 0 && count > 0) {
			int index = currentItem + steps;
			offset -= steps * itemHeight;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				index = index < 0 ? 0 : count - 1;
				offset = 0;
				scroller.forceFinished(true);
			}
			currentItem = index;
		}
		if (!cyclic && count > 0) {
			// no room to move past the first or last item
			if (currentItem == 0 && offset < 0 || currentItem == count - 1 && offset > 0) {
				offset = 0;
			}
		}
		invalidate();
	}

	private void snap() {
		int itemHeight = itemHeight();
		int target = 0;
		if (offset > itemHeight / 2) {
			target = itemHeight;
		} else if (offset < -itemHeight / 2) {
			target = -itemHeight;
		}
		if (target == offset) {
			return;
		}
		snapping = true;
		lastScrollerY = 0;
		scroller.startScroll(0, 0, 0, target - offset, 200);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			scrollItems(y - lastScrollerY);
			lastScrollerY = y;
			if (!scroller.isFinished()) {
				postInvalidate();
				return;
			}
		}
		if (scroller.isFinished() && offset != 0 && !snapping) {
			snap();
		} else if (scroller.isFinished()) {
			snapping = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			snapping = false;
			lastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollItems((int) (lastTouchY - event.getY()));
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(velocity) > minFling) {
				snapping = false;
				lastScrollerY = 0;
				scroller.fling(0, 0, 0, (int) -velocity, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				invalidate();
			} else {
				snap();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
