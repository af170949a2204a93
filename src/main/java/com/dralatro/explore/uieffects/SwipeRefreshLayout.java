package com.dralatro.explore.uieffects;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Wraps one scrollable child (a ListView). Pulling the child down past its top starts a refresh
 * (OnRefreshListener), pulling it up past its bottom starts a load of more rows (OnLoadListener);
 * which of the two are allowed is set by the Mode. A coloured ripple bar along the top or the
 * bottom edge follows the pull and runs while refreshing or loading.
 */
public class SwipeRefreshLayout extends ViewGroup {

	/**
	 * The pulls the layout answers. DISABLED is also the currentMode when no pull is under way.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	/**
	 * Animation listener with empty callbacks; subclasses override what they need.
	 */
	class BaseAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/** A pull that is let go before the trigger distance springs back after this many ms. */
	private static final long RETURN_TO_ORIGINAL_POSITION_TIMEOUT = 300;
	private static final float ACCELERATE_INTERPOLATION_FACTOR = 1.5f;
	private static final float DECELERATE_INTERPOLATION_FACTOR = 2f;
	private static final float PROGRESS_BAR_HEIGHT = 4;
	private static final float MAX_SWIPE_DISTANCE_FACTOR = .6f;
	private static final int REFRESH_TRIGGER_DISTANCE = 120;

	Mode mode = Mode.PULL_FROM_START;
	/** The side of the pull under way; DISABLED when none. */
	Mode currentMode = Mode.DISABLED;
	RippleAnimator topProgressBar;
	RippleAnimator bottomProgressBar;
	View target;
	int originalOffsetTop;
	int from;
	int currentOffsetTop;
	/** Progress the bar had when a shrink animation started. */
	float startProgress;
	/** Progress the bar shows now, 0 to 1. */
	float currentProgress;
	/** 1 for a pull down from the top, -1 for a pull up from the bottom, 0 for none. */
	int direction;
	int animationDuration;
	final Interpolator interpolator;
	private final AccelerateInterpolator accelerateInterpolator;

	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;
	private boolean refreshing;
	private boolean loading;
	private boolean returningToStart;
	private int touchSlop;
	private float distanceToTrigger = -1;
	private int progressBarHeight;
	private float downY;
	private float lastY;

	private final Animation offsetAnimation = new RefreshOffsetAnimation(this);
	final Animation topProgressAnimation = new RefreshProgressAnimation(this);
	final Animation bottomProgressAnimation = new RefreshScaleAnimation(this);
	final Animation.AnimationListener progressAnimationListener = new ProgressResetAnimationListener(this);
	final Animation.AnimationListener returnToStartListener = new HideAnimationListener(this);
	private final Runnable returnToStartPosition = new RefreshPositionRunnable(this);
	private final Runnable cancel = new RefreshAnimationRunnable(this);

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
		setWillNotDraw(false);
		topProgressBar = new RippleAnimator(this);
		bottomProgressBar = new RippleAnimator(this);
		progressBarHeight = (int) (getResources().getDisplayMetrics().density * PROGRESS_BAR_HEIGHT);
		interpolator = new DecelerateInterpolator(DECELERATE_INTERPOLATION_FACTOR);
		accelerateInterpolator = new AccelerateInterpolator(ACCELERATE_INTERPOLATION_FACTOR);
	}

	/** animateOffsetToStartPosition */
	static void access$5700(SwipeRefreshLayout layout, int from, Animation.AnimationListener listener) {
		layout.animateOffsetToStartPosition(from, listener);
	}

	/** The child is back at its start: its offset is 0 again. */
	static void access$6300(SwipeRefreshLayout layout) {
		layout.currentOffsetTop = 0;
	}

	/** The bar has shrunk away: its progress is 0 again. */
	static void access$6400(SwipeRefreshLayout layout) {
		layout.currentProgress = 0;
	}

	/** A spring back starts: touches are ignored until the next ACTION_DOWN. */
	static void access$6500(SwipeRefreshLayout layout) {
		layout.returningToStart = true;
	}

	/** The pull is over: no side is pulled any more. */
	static void access$7600(SwipeRefreshLayout layout) {
		layout.direction = 0;
	}

	private void animateOffsetToStartPosition(int from, Animation.AnimationListener listener) {
		ensureTarget();
		this.from = from;
		offsetAnimation.reset();
		offsetAnimation.setDuration(animationDuration);
		offsetAnimation.setAnimationListener(listener);
		offsetAnimation.setInterpolator(interpolator);
		target.startAnimation(offsetAnimation);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(cancel);
		removeCallbacks(returnToStartPosition);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(returnToStartPosition);
		removeCallbacks(cancel);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public Mode getMode() {
		return mode;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		loadListener = listener;
	}

	/**
	 * Shows (true) or stops (false) the running bar along the top edge.
	 */
	public void setRefreshing(boolean refreshing) {
		if (this.refreshing != refreshing) {
			ensureTarget();
			currentProgress = 0;
			this.refreshing = refreshing;
			if (refreshing) {
				topProgressBar.start();
			} else {
				topProgressBar.stop();
			}
		}
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Shows (true) or stops (false) the running bar along the bottom edge.
	 */
	public void setLoading(boolean loading) {
		if (this.loading != loading) {
			ensureTarget();
			currentProgress = 0;
			this.loading = loading;
			if (loading) {
				bottomProgressBar.start();
			} else {
				bottomProgressBar.stop();
			}
		}
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Moves the child by offset pixels and remembers where its top now is.
	 */
	void setTargetOffsetTopAndBottom(int offset) {
		target.offsetTopAndBottom(offset);
		currentOffsetTop = target.getTop();
		invalidate();
	}

	private void ensureTarget() {
		if (target == null) {
			if (getChildCount() > 1 && !isInEditMode()) {
				throw new IllegalStateException("SwipeRefreshLayout can host only one direct child");
			}
			target = getChildAt(0);
			originalOffsetTop = target.getTop() + getPaddingTop();
		}
		if (distanceToTrigger == -1 && getParent() != null && ((View) getParent()).getHeight() > 0) {
			distanceToTrigger = (int) Math.min(((View) getParent()).getHeight() * MAX_SWIPE_DISTANCE_FACTOR,
					REFRESH_TRIGGER_DISTANCE * getResources().getDisplayMetrics().density);
		}
	}

	private float triggerDistance() {
		if (distanceToTrigger > 0) {
			return distanceToTrigger;
		}
		return REFRESH_TRIGGER_DISTANCE * getResources().getDisplayMetrics().density;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		topProgressBar.draw(canvas);
		bottomProgressBar.draw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();
		topProgressBar.setBounds(0, width, progressBarHeight);
		bottomProgressBar.setBounds(height - progressBarHeight, width, height);
		if (getChildCount() == 0) {
			return;
		}
		final View child = getChildAt(0);
		final int childLeft = getPaddingLeft();
		final int childTop = currentOffsetTop + getPaddingTop();
		final int childWidth = width - getPaddingLeft() - getPaddingRight();
		final int childHeight = height - getPaddingTop() - getPaddingBottom();
		child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() > 1 && !isInEditMode()) {
			throw new IllegalStateException("SwipeRefreshLayout can host only one direct child");
		}
		if (getChildCount() > 0) {
			getChildAt(0).measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
							MeasureSpec.EXACTLY));
		}
	}

	/** Whether the child can still scroll towards its top (then a pull down is its own). */
	public boolean canChildScrollUp() {
		return target != null && target.canScrollVertically(-1);
	}

	/** Whether the child can still scroll towards its bottom (then a pull up is its own). */
	public boolean canChildScrollDown() {
		return target != null && target.canScrollVertically(1);
	}

	private boolean allowsStart() {
		return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
	}

	private boolean allowsEnd() {
		return mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
	}

	/**
	 * Picks the side of a pull of yDiff pixels, or leaves direction 0 when neither side may be
	 * pulled now.
	 */
	private void chooseDirection(float yDiff) {
		if (yDiff > touchSlop && allowsStart() && !canChildScrollUp()) {
			direction = 1;
			currentMode = Mode.PULL_FROM_START;
		} else if (yDiff < -touchSlop && allowsEnd() && !canChildScrollDown()) {
			direction = -1;
			currentMode = Mode.PULL_FROM_END;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		ensureTarget();
		final int action = ev.getActionMasked();
		if (returningToStart && action == MotionEvent.ACTION_DOWN) {
			returningToStart = false;
		}
		if (!isEnabled() || returningToStart || mode == Mode.DISABLED || refreshing || loading) {
			return false;
		}
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				lastY = downY;
				direction = 0;
				currentProgress = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (direction == 0) {
					chooseDirection(ev.getY() - downY);
				}
				return direction != 0;
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || returningToStart || mode == Mode.DISABLED || refreshing || loading) {
			return false;
		}
		final int action = event.getActionMasked();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				lastY = downY;
				direction = 0;
				currentProgress = 0;
				return true;
			case MotionEvent.ACTION_MOVE: {
				final float eventY = event.getY();
				final float yDiff = eventY - downY;
				if (direction == 0) {
					chooseDirection(yDiff);
				}
				if (direction == 0) {
					return true;
				}
				final float pulled = direction > 0 ? yDiff : -yDiff;
				if (pulled > triggerDistance()) {
					if (direction > 0) {
						startRefresh();
					} else {
						startLoad();
					}
					return true;
				}
				currentProgress = accelerateInterpolator.getInterpolation(Math.max(pulled, 0) / triggerDistance());
				if (direction > 0) {
					topProgressBar.setProgress(currentProgress);
				} else {
					bottomProgressBar.setProgress(currentProgress);
				}
				updateContentOffsetTop((int) (direction > 0 ? Math.max(yDiff, 0) : Math.min(yDiff, 0)) / 2);
				if (Math.abs(eventY - downY) < touchSlop) {
					// back where the pull began: nothing to spring back yet
					removeCallbacks(cancel);
				} else {
					updatePositionTimeout();
				}
				lastY = eventY;
				return true;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (direction != 0) {
					removeCallbacks(cancel);
					post(cancel);
				}
				return true;
			default:
				break;
		}
		return true;
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallow) {
		// the child's own scrolling must not keep the pull from starting
	}

	private void startRefresh() {
		removeCallbacks(cancel);
		returnToStartPosition.run();
		setRefreshing(true);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	private void startLoad() {
		removeCallbacks(cancel);
		returnToStartPosition.run();
		setLoading(true);
		if (loadListener != null) {
			loadListener.onLoad();
		}
	}

	private void updateContentOffsetTop(int targetTop) {
		final int currentTop = target.getTop();
		int wanted = originalOffsetTop + targetTop;
		setTargetOffsetTopAndBottom(wanted - currentTop);
	}

	private void updatePositionTimeout() {
		removeCallbacks(cancel);
		postDelayed(cancel, RETURN_TO_ORIGINAL_POSITION_TIMEOUT);
	}
}
