/*
 * Renders a weekly timetable as a grid that can scroll vertically, and lets the user add, drag,
 * merge and delete courses by touch. onDraw paints the grid (drawGrid) and the course blocks
 * (drawCourses) once into an off-screen bitmap, then copies that bitmap to the screen, shifted by
 * offsetY when there are more than ten rows; redraw repaints the bitmap after edits. The shared
 * state is courselist, indexed [row][day], where a cell's state (0 treated as empty, 1 selected, 2
 * placed) and score (non-zero marks the head of a merged run) decide what is drawn and how touches
 * act. onTouchEvent drives selection, the long-press-then-drag sequence and delete mode, and calls
 * addCourse and removeCourse, which keep runs of same-named courses merged within the sections
 * rows 0–3, 4–7 and 8 onward. encodeCourses serialises the placed courses into one string.
 */
package cn.dorvemex.biaoge.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.listener.FileCache;
import com.dralatro.config.DensityUtil;
import cn.dorvemex.biaoge.model.Course;

import java.util.Calendar;

public class TableView extends View {
	private Paint paint = new Paint();
	/**
	 * Canvas wrapping bitmap; every drawing helper paints into it rather than into the view's
	 * canvas, and drawGrid does nothing while it is null.
	 */
	private Canvas canvas;
	/**
	 * Indexed [row][day], with day 0 for Monday through 6 for Sunday to match dayNames; initView
	 * fills every slot with an empty Course, so state checks on a freshly built view always find
	 * an object.
	 */
	public Course[][] courselist;

	/**
	 * Off-screen image of the whole table, taller than the view when there are more than ten rows;
	 * onDraw blits it shifted up by offsetY.
	 */
	public Bitmap bitmap;
	public Context context;
	/**
	 * Alias of this view; drawGrid and onTouchEvent read its width and height, and setView can
	 * replace it.
	 */
	View view = this;
	/**
	 * 课表的行数
	 */
	public int periodCount = 12;

	private String path;
	private boolean pathFromSdcard = false;
	/**
	 * True while a finger drag scrolls the page; onDraw then derives offsetY from the finger
	 * position instead of reusing the stored value.
	 */
	private boolean pageDragging = false;

	/********************** 基本属性 **********************/

	public Course current = new Course();
	/**
	 * Drag phase: 0 idle, 1 waiting for the long-press timeout, 2 drag just started (the course is
	 * lifted out on the next move), above 2 dragging; each drawn move increments it.
	 */
	int dragState = 0;
	/**
	 * Set once the stretch link to the origin cell breaks (dragRadius below 18); after that the
	 * circle and link are not drawn and release drops the course at the finger.
	 */
	private boolean dragCancelled;
	/**
	 * Radius of the circle left at the origin cell during a drag; it shrinks as the finger moves
	 * away.
	 */
	float dragRadius = 40.0f;
	Path dragPath = new Path();
	/**
	 * Delete mode: drawCourses adds close icons to blocks, and a tap on an icon asks for
	 * confirmation.
	 */
	boolean deleting;
	private boolean shaking;
	/**
	 * Size of the close icon last decoded in drawCourses; onTouchEvent uses it for the delete hit
	 * test, so it stays 0 until a block has been drawn in delete mode.
	 */
	private int bitmapWidth;
	private int bitmapHeight;

	/**
	 * Header and left column sizes in pixels, recomputed from 33 dp and 40 dp on every onDraw, so
	 * values passed to setLeftWidth or setUpHeight are overwritten at the next draw.
	 */
	public int leftWidth;
	public int upHeight;
	/**** 手势相关 ****/
	public float touchX;
	public float touchY;
	private boolean outside = false;
	/**
	 * Pixel distance the finger may move while waiting for a long press before the press is
	 * cancelled.
	 */
	private int touchSlop = 20;
	/**
	 * downY and dragStartOffsetY are captured at ACTION_DOWN; onDraw computes the scroll as
	 * dragStartOffsetY + downY − touchY.
	 */
	private int downY;
	private int downX;
	private float dragStartOffsetY;
	private int backpath;
	/**
	 * Column headers, Monday first, in the same order as the second index of courselist.
	 */
	public String[] dayNames = { "周一", "周二", "周三", "周四", "周五", "周六",
			"周日" };
	private OnCourseDateChangedListener onCourseDateChanged;

	private boolean sharing;
	View anchorView;
	PopupWindow popupWindow;
	/**
	 * 课表行数
	 */
	public int courseLine;
	/**
	 * Vertical scroll in pixels, kept by onDraw between 0 and periodHeight × (courseLine − 10); it
	 * is added to touch Y to turn screen coordinates into table coordinates.
	 */
	public float offsetY = 0.0f;
	/**
	 * Row count the bitmap was built for; a mismatch with courseLine in onDraw rebuilds the
	 * bitmap.
	 */
	public int lastcourseLine;
	/**
	 * Receives message 547 after resetCourses and message 548 (arg1 column, arg2 row) when an
	 * already selected empty cell is tapped again.
	 */
	public Handler handler;
	public TableView(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		initView();
	}

	public TableView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		initView();
	}

	public TableView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		this.context = paramContext;
		initView();
	}
	 Vibrator vibrator;
	/**
	 * Posted on ACTION_DOWN over a placed course, and removed if the finger moves past touchSlop
	 * or lifts before the timeout.
	 */
	public Runnable longPressRunnable;
	public final boolean isDeleting() {
		return deleting;
	}

	/**
	 * Only changes the flag; the close icons appear or disappear after the next redraw.
	 */
	public void setDeleting(boolean deleting) {
		this.deleting = deleting;
	}

	public void setUpHeight(int upHeight) {
		this.upHeight = upHeight;
	}

	private void initView() {
		// The Vibrator and the ShakeTask are skipped in the layout editor, where isInEditMode is
		// true.
		if (!isInEditMode()) {
			
			vibrator = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			longPressRunnable = new ShakeTask(
					TableView.this);
		}
		this.paint = createPaint();
		deleting = false;
		dragCancelled = false;
		pageDragging = false;
		shaking = false;
		this.setSharing(false);

		// Init the course list
		courselist = new Course[periodCount][7];
		// Fills all periodCount × 7 slots, so later getState calls on a new view find an object in
		// every cell.
		for (int i1 = 0; i1 < periodCount; i1++) {
			for (int i2 = 0; i2 < 7; i2++) {
				if (courselist[i1][i2] == null)
					courselist[i1][i2] = new Course();
			}
		}
	}
	/**
	 * Column and row sizes, computed in onDraw only while still 0; the row height is recomputed
	 * afterwards only when courseLine changes.
	 */
	public int dayWidth=0;
	public int periodHeight=0;
	/**
	 * Builds the table bitmap on the first draw, rebuilds it when courseLine changes, then copies
	 * it to the screen. Up to 10 rows, the rows share the height below the header; beyond 10, each
	 * row gets a tenth of it and the bitmap grows by the extra rows. For example, height 1600,
	 * header 120 and 16 rows give rows of 148 px and a bitmap 1600 + 6 × 148 = 2488 px tall.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		leftWidth = DensityUtil.dpToPx(getContext(), 33);
		upHeight = DensityUtil.dpToPx(getContext(), 40);
		// courseLine is read from the application's maxWeeks on every draw, so changing that value
		// changes the row count on the next frame.
		courseLine=SuperScheduleApplication.getInstance().maxWeeks;
		// Integer division drops the remainder: width 1080 with a 99 px left column gives 981 / 7
		// = 140 px per day.
		if (dayWidth == 0) {
			dayWidth = (getWidth() - leftWidth)
					/ 7;
		
		}
		
		if (periodHeight == 0) {
			if(courseLine<=10){
				periodHeight=(getHeight() - upHeight)/courseLine;
			}else
			    periodHeight = (getHeight() - upHeight) / 10;
		}
		// First draw: there is no bitmap yet, so it is sized and the grid and courses are painted
		// once; later frames reuse it.
		if(bitmap==null){
			
			
			if(courseLine<=10)
				bitmap=Bitmap.createBitmap(getWidth(), getHeight(), Config.ARGB_4444);
			else
				bitmap=Bitmap.createBitmap(getWidth(), getHeight()+(courseLine-10)*periodHeight,Config.ARGB_4444);
			this.canvas = new Canvas(bitmap);
			lastcourseLine=courseLine;
			drawGrid();
			drawCourses();
		}else if(courseLine!=lastcourseLine){
			if(courseLine<=10){
				periodHeight=(getHeight() - upHeight)/courseLine;
			}else
			    periodHeight = (getHeight() - upHeight) / 10;
			bitmap.recycle();
			if(courseLine<=10)
				bitmap=Bitmap.createBitmap(getWidth(), getHeight(), Config.ARGB_4444);
			else
				bitmap=Bitmap.createBitmap(getWidth(), getHeight()+(courseLine-10)*periodHeight,Config.ARGB_4444);
			this.canvas = new Canvas(bitmap);
			drawGrid();
			drawCourses();
			lastcourseLine=courseLine;
		}
		// Ten rows or fewer fit on screen, so the bitmap is drawn unshifted and offsetY has no
		// effect.
		if(courseLine<=10)
			canvas.drawBitmap(bitmap, 0, 0, paint);
		else{
			// Without a page drag, the last offset is kept.
			if(!pageDragging){
				canvas.drawBitmap(bitmap, 0, -offsetY, paint);
				Log.i("dragDis", offsetY +",1"+ pageDragging);
			}else{
				// Moving the finger up scrolls the content up: from offset 0, a finger moving from
				// Y 500 to Y 400 gives offsetY 100.
				offsetY=dragStartOffsetY+downY-touchY;
				if(offsetY<=0){
					offsetY=0;
				}
				// The upper bound is the height of the rows beyond the tenth, so at full scroll
				// the last row ends at the bottom of the view.
				if(offsetY>(periodHeight)*(courseLine-10)){
					offsetY=(periodHeight)*(courseLine-10);
				}
				canvas.drawBitmap(bitmap, 0, -offsetY, paint);
				Log.i("dragDis", offsetY +",2"+ pageDragging);
			}
		}
	}

	/**
	 * Fresh fill paint with no transfer mode; clearCanvas calls it to discard the CLEAR mode it
	 * set.
	 */
	private static Paint createPaint() {
		Paint paint = new Paint();
		paint.setXfermode(null);
		paint.setColor(android.R.color.white);
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(1.0F);
		paint.setStrokeCap(Paint.Cap.ROUND);
		return paint;
	}

	/**
	 * draw the grid background and the date headers.
	 */
	private void drawGrid() {
		// Paints the header band and left column, separator lines, section lines, row numbers, the
		// month label and this week's dates into the bitmap; it needs canvas, so before onDraw
		// creates the bitmap it returns at once.
		if (null == canvas)
			return;
		paint.setColor(getResources().getColor(R.color.white));
		paint.setAlpha(123);
		// The header and left column are tinted white at alpha 123 over whatever lies beneath.
		canvas.drawRect(new RectF(0, 0, view.getWidth(), upHeight), paint);
		canvas.drawRect(new RectF(0, upHeight, leftWidth, canvas.getHeight()),
				paint);

		paint.setStrokeWidth(2f);
		paint.setAlpha(255);
		paint.setColor(getResources().getColor(R.color.linegray));
		canvas.drawLine(0, upHeight, getWidth(), upHeight, paint);
		canvas.drawLine(leftWidth, 0, leftWidth, canvas.getHeight(), paint);

		// Column separators cross only the header; inside the grid, cells are marked by the
		// crosses drawn below.
		for (int column = 1; column < 7; column++) {
			canvas.drawLine(leftWidth + dayWidth * column, 0, leftWidth
					+ dayWidth * column, upHeight, paint);
		}

		// Row separators likewise cross only the left column.
		for (int i = 1; i < courseLine; i++) {
			canvas.drawLine(0, upHeight + periodHeight * i, leftWidth, upHeight
					+ periodHeight * i, paint);
		}

		// Thicker lines after rows 4 and 8 mark the sections rows 0–3, 4–7 and 8 onward, which
		// addCourse and removeCourse use as merge boundaries.
		paint.setStrokeWidth(4f);
		paint.setColor(getResources().getColor(R.color.centerline));
		canvas.drawLine(0, upHeight + periodHeight * 4, leftWidth, upHeight
				+ periodHeight * 4, paint);
		canvas.drawLine(0, upHeight + periodHeight * 8, leftWidth, upHeight
				+ periodHeight * 8, paint);

		paint.setStrokeWidth(2.5f);
		// Draws a 12-pixel cross at each interior corner where a row boundary meets a column
		// boundary.
		for (int i = 1; i < courseLine; i++) {
			for (int j = 1; j < 7; j++) {
				canvas.drawLine(
						leftWidth + (dayWidth) * j - 6,
						upHeight + (periodHeight) * i,
						leftWidth + (dayWidth) * j + 6,
						upHeight + (periodHeight) * i, paint);
				canvas.drawLine(leftWidth + (dayWidth) * j, upHeight
						+ (periodHeight) * i - 6, leftWidth + (dayWidth) * j,
						upHeight + (periodHeight) * i + 6, paint);
			}
		}

		paint.setStrokeWidth(1);
		paint.setAlpha(123);
		paint.setColor(getResources().getColor(R.color.today));
		paint.ascent();
		paint.descent();
		// ascent is negative and descent positive, so this sum is negative; subtracting half of it
		// moves the baseline down to centre the text vertically.
		float small = paint.descent() + paint.ascent();
		// 根据密度不通，获得月字的大小
		paint.setTextSize(DensityUtil.spToPx(getContext(), 10));
		float small2 = paint.measureText("月");
		/*
		 * 获得当前日期
		 */
		Calendar now = Calendar.getInstance();
		int factMonth = now.get(Calendar.MONTH);
		// 获得所具体看哪个月
		int month = factMonth + 1;

		// Zero-pads the month to two digits, so 3 becomes 03.
		String sMonth = "" + month;
		if (sMonth.length() == 1) {
			sMonth = "0" + sMonth;
		}
		// 月 sits at the right of the left column with half a character of margin, and the month
		// number is drawn just to its left.
		canvas.drawText("月", leftWidth - 3 * small2 / 2, upHeight / 2 - small
				/ 2, paint);

		// 设置月份的大小
		paint.setTextSize(DensityUtil.spToPx(getContext(), 15));
		float midHeight = paint.measureText(sMonth);
		float small3 = paint.ascent() + paint.descent();
		canvas.drawText(sMonth, leftWidth - 3 * small2 / 2 - midHeight, upHeight
				/ 2 - small / 2, paint);

		// 设置颜色为weeknumber
		paint
				.setColor(getResources().getColor(R.color.weeknumber));
		// 左侧的行号
		for (int i = 0; i < courseLine; i++) {
			// Row numbers 1 to courseLine are centred horizontally in the left column and
			// vertically in each row.
			float small4 = paint.measureText((i + 1) + "");
			small3 = paint.ascent() + paint.descent();
			canvas.drawText((i + 1) + "", leftWidth / 2 - small4 / 2
					, upHeight + (periodHeight) * i + (periodHeight) / 2
							- small3 / 2, paint);
		}

		// /////////////////////////////////////////
		int day = now.get(Calendar.DAY_OF_MONTH);
		int weekInt = now.get(Calendar.DAY_OF_WEEK);
		// 判断是今天是当前星期的第几天
		// 星期天为1，星期一为2
		int week = 0;
		// Maps Calendar's Sunday-first numbering to a Monday-first column index 0–6 that matches
		// dayNames.
		switch (weekInt) {
		case Calendar.MONDAY:
			week = 0;
			break;
		case Calendar.TUESDAY:
			week = 1;
			break;
		case Calendar.WEDNESDAY:
			week = 2;
			break;
		case Calendar.THURSDAY:
			week = 3;
			break;
		case Calendar.FRIDAY:
			week = 4;
			break;
		case Calendar.SATURDAY:
			week = 5;
			break;
		case Calendar.SUNDAY:
			week = 6;
			break;
		}
		// 本周每一天的日期
		int sunday;
		// Day of month for each column; today's column is set directly and the others are filled
		// by stepping one day at a time from now.
		int[] days = new int[7];
		days[week] = day;
		boolean bl_month = false;// 用于检查日期跨月时显示为月初或月末其中的一个即可
		int index = -1;
		String month1 = null;
		// Steps forward to Sunday; the first day found in another month records its column in
		// index and its month in month1.
		long next = now.getTimeInMillis();
		for (int i = week + 1; i < 7; i++) {
			next += 24 * 60 * 60 * 1000;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(next);
			// 获取该天所属的月份
			sunday = calendar.get(Calendar.MONTH) + 1;
			if (sunday != month && !bl_month) {
				bl_month = true;
				if (sunday < 10) {
					index = i;
					month1 = "0" + sunday;
				} else {
					index = i;
					month1 = "" + sunday;
				}
			}
			days[i] = calendar.get(Calendar.DATE);
		}
		String sBeforeMonth=null;
		long before = now.getTimeInMillis();
		// Steps back to Monday; only if the forward pass found no month change does the nearest
		// earlier day in another month set index and sBeforeMonth, because bl_month is shared
		// between both passes.
		for (int i = week - 1; i >= 0; i--) {
			before -= 24 * 60 * 60 * 1000;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(before);
			// 获取该天所属的月份
			sunday = calendar.get(Calendar.MONTH) + 1;
			if (sunday != month && !bl_month) {
				bl_month = true;
				if (sunday < 10) {
					index = i;
					sBeforeMonth= "0" + sunday;
				} else {
					index = i;
					sBeforeMonth= "" + sunday;
				}
			}
			days[i] = calendar.get(Calendar.DATE);
		}
		String date = null;
		// Each label is month-day using the current month, unless a month boundary was found:
		// columns up to index take the earlier month, and columns from index on take the later
		// one. For example, if today is Wednesday (week 2) and Saturday falls in the next month,
		// index is 5, so Saturday and Sunday show month1.
		for (int i = 0; i < 7; i++) {
			date = sMonth + "-" + days[i];
			if (bl_month) {
				if (index < week) {
					if (i <= index) {
						date = sBeforeMonth + "-" + days[i];
				}
				}
				if (index > week) {
					if (index <= i) {
						date = month1 + "-" + days[i];
					}
				}
			}
			// Today's column gets the today colour and a 2 sp underline along the bottom edge of
			// the header, drawn with a local Paint that hides the field.
			if (days[i] == day) {
				paint.setColor(getResources()
						.getColor(R.color.today));
				Paint paint = new Paint();
				paint.setColor(getResources().getColor(
						R.color.today));
				paint.setStrokeWidth(DensityUtil.spToPx(getContext(), 2));
				canvas.drawLine(leftWidth + (dayWidth) * i,
						upHeight, leftWidth + (dayWidth) * (i + 1),
						upHeight, paint);

			} else {
				paint.setColor(getResources().getColor(
						R.color.date_number));
			}
			if (date.length() == 1) {
				date = "0" + date;
			}
			paint.setTextSize(DensityUtil.spToPx(getContext(), 10));
			float dateX = paint.measureText(date);
			paint.ascent();
			paint.descent();
			// The date is centred in its column with its baseline 6 dp above the header line; the
			// weekday name above it has its baseline 6 dp plus the text height below the top.
			canvas.drawText(date, leftWidth + (dayWidth) * (2 * i + 1) / 2
					- dateX / 2, upHeight - (DensityUtil.dpToPx(getContext(), 6)),
					paint);
			paint.setTextSize(DensityUtil.spToPx(getContext(), 15));
			float weekDayX = paint.measureText(dayNames[i]);
			float weekDayY = paint.ascent() + paint.descent();
			if (days[i] == day) {
				paint.setColor(getResources().getColor(
						R.color.today));
			} else {
				paint.setColor(getResources().getColor(
						R.color.weeknumber));
			}
			canvas.drawText(dayNames[i], leftWidth + (dayWidth) * (2 * i + 1)
					/ 2 - weekDayX / 2, DensityUtil.dpToPx(getContext(), 6)
					- weekDayY, paint);
		}
		paint.setColor(getResources().getColor(
				R.color.weeknumber));
	}

	/**
	 * draw course blocks
	 */
	private void drawCourses() {
		// Paints one rounded block for each head cell (state 2 and a non-zero score) spanning
		// isEnabled() rows; the merged cells below a head have score 0 and are covered by its
		// block.
		Log.i("drawCourse", "drawCourse");
		setCourselist(courselist);
		for (int i = 0; i < courseLine; i++) {
			for (int day = 6; day >= 0; day--) {
				if (courselist[i][day].getState() == 2
						&& courselist[i][day].getScore() != 0) {
					Course block = courselist[i][day];
					if (canvas != null) {
						// The position comes from the course's own day and period, not from the
						// loop indices.
						int left = leftWidth + (block.getDay()) * dayWidth;
						int top = upHeight
								+ (block.getPeriod()) * periodHeight;
						int length = block.isEnabled();
						// Clips a block that would run past the last row: with courseLine 10,
						// period 8 and length 3, 8 + 1 + 3 > 10, so length becomes 3 − (8 + 3 −
						// 10) = 2.
						if (block.getPeriod() + 1 + length > courseLine) {
							length -= block.getPeriod() + length - courseLine;
						}
						String name = block.getName();
						// Fifteen single-character names map onto five fixed colours; any other
						// name uses getIcon() as a colour resource id.
						if (name.equals("语") || name.equals("劳")
								|| name.equals("历")) {
							paint.setColor(getResources().getColor(
									R.color.chinese));
						} else if (name.equals("英") || name.equals("物")
								|| name.equals("音")) {
							paint.setColor(getResources().getColor(
									R.color.english));
						} else if (name.equals("数") || name.equals("生")
								|| name.equals("政")) {
							paint.setColor(getResources()
									.getColor(R.color.math));
						} else if (name.equals("品") || name.equals("体")
								|| name.equals("地")) {
							paint.setColor(getResources().getColor(
									R.color.morality));
						} else if (name.equals("美") || name.equals("班")
								|| name.equals("化")) {
							paint.setColor(getResources()
									.getColor(R.color.art));
						} else {
							paint.setColor(getResources().getColor(
									block.getIcon()));
						}
						// The block is inset 1 px at the top-left and 2 px at the bottom-right,
						// with a corner radius of 10.
						canvas.drawRoundRect(new RectF(left + 1, top + 1, left
								+ dayWidth - 2, top + length * periodHeight
								- 2), 10.0f, 10.0f, paint);
						paint.setARGB(255, 255, 255, 255);
						paint.setTextSize(DensityUtil.spToPx(getContext(), 20));
						name = block.getName();
						// Width in units, where a CJK character counts 2 and an ASCII one 1; names
						// of up to 4 units fit on one centred line.
						int count = getTextWidthUnits(name);
						float nameW = paint.measureText("语文");
						FontMetrics metrics = paint.getFontMetrics();
						// nameH is negative because ascent is negative, so subtracting it in the
						// centring formula moves the baseline down by half the text height.
						float nameH = metrics.ascent + metrics.descent;
						Log.i("textHeight", nameH + "");
						if (count <= 4) {
							nameW = paint.measureText(name);
							canvas.drawText(name, left + dayWidth / 2 - nameW
									/ 2, top
									+ (length * periodHeight - nameH) / 2,
									paint);
						} else {
							// Longer names are split after the first 4 units. 高等数学 splits into 高等
							// and 数学; for a语文, the characters a and 语 reach 3 and 文 reaches 5, so
							// the last character is given back and the lines are a语 and 文.
							count = 0;
							// count用于记录当前起始位置在原始字符串中的位置
							int sum = 0;
							// sum用于记录字数
							char[] chars = name.toCharArray();
							for (int i4 = 0; i4 < chars.length; i4++) {
								if (count >= 4)
									break;
								if ((char) ((byte) chars[i4]) != chars[i4]) {
									// 不等则表示是中文了
									count += 2;
									sum++;
								} else {
									count += 1;
									sum++;
								}
							}
							if (count == 5) {
								sum--;
							}
							nameW = paint.measureText(name.substring(0, sum));
							// The first part has its baseline at the block's vertical centre; the
							// rest is drawn one text height plus 10 px lower.
							canvas.drawText(name.substring(0, sum), left
									+ dayWidth / 2 - nameW / 2,
									top + length * periodHeight / 2, paint);
							nameW = paint.measureText(name.substring(sum,
									name.length()));
							canvas.drawText(name.substring(sum, name.length()),
									left + dayWidth / 2 - nameW / 2, top
											+ (length * periodHeight) / 2
											- nameH + 10, paint);

						}
						// In delete mode, a close icon covers the block's top-right corner, from
						// two thirds of its width left of the right edge to one third right, and
						// from a third of its height above the top to two thirds below; its size
						// is kept for onTouchEvent's hit test.
						if (deleting) {
							int x = leftWidth + (block.getDay() + 1)
									* dayWidth;
							int y = upHeight + (block.getPeriod())
									* periodHeight;
							Bitmap bit = BitmapFactory.decodeResource(context
									.getResources(), R.drawable.close_course);
							bitmapWidth = bit.getWidth();
							bitmapHeight = bit.getHeight();
							Rect frame = new Rect(0, 0, bitmapWidth,
									bitmapHeight);
							Rect target = new Rect(x - bitmapWidth / 3 * 2, top
									- bitmapHeight / 3, x + bitmapWidth / 3, y
									+ bitmapHeight / 3 * 2);
							canvas.drawBitmap(bit, frame, target, paint);
							// The icon is decoded again for each block and recycled right after it
							// is drawn.
							bit.recycle();
						}
					}
					Log.v("tablelog", "the courseLine is " + courseLine);
					Log.i("xp", "横坐标为" + courselist[i][day].getDay());
					Log.i("yp", "纵坐标为" + courselist[i][day].getPeriod());
				}

			}
		}
	}

	/**
	 * remove all courses and notify the handler.
	 */
	public final void resetCourses() {
		// Only placed courses (state 2) are replaced, so a selected empty cell keeps state 1;
		// after repainting, delete mode ends and the handler, if one is set, gets message 547.
		for (int i = 0; i < periodCount; i++) {
			for (int j = 0; j < 7; j++) {
				if (courselist[i][j] != null && courselist[i][j].getState() == 2) {
					courselist[i][j] = new Course();
				}
			}
		}
		this.redraw();
		deleting = false;
		if(handler!=null){
		Message message = new Message();
		message.what = 547;
		handler.sendMessage(message);
		}
	}

	/**
	 * clear contents of canvas.
	 */
	private void clearCanvas() {
		// Drawing the paint with the CLEAR mode erases the whole bitmap to transparent; the paint
		// is then replaced, because the mode would otherwise erase every later draw.
		if (null != canvas) {
			paint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
			canvas.drawPaint(paint);
			invalidate();
			paint = createPaint();
		}
	}

	/**
	 * Full repaint of the bitmap in the order erase, grid, courses, so that blocks cover the grid
	 * crosses.
	 */
	public final void redraw() {
		clearCanvas();
		drawGrid();
		drawCourses();
		invalidate();
	}

	public final void cancelSelection() {
		// Reverts only the cell last selected in onTouchEvent, and only while it is still in state
		// 1; before any selection this checks cell [0][0].
		if (courselist[selectedRow][selectedCol].getState() == 1) {
			courselist[selectedRow][selectedCol].setState(0);
		}
	}
	public Canvas getMcanvas() {
		return canvas;
	}

	public void setMcanvas(Canvas mcanvas) {
		this.canvas = mcanvas;
	}

	public int getCourseLine() {
		return courseLine;
	}

	public void setCourseLine(int courseLine) {
		this.courseLine = courseLine;
	}

	public Paint getMpaint() {
		return paint;
	}

	public void setMpaint(Paint mpaint) {
		this.paint = mpaint;
	}

	public Bitmap getMbitmap() {
		return bitmap;
	}

	public void setMbitmap(Bitmap mbitmap) {
		this.bitmap = mbitmap;
	}

	public Course[][] getCourselist() {
		return courselist;
	}

	public void setCourselist(Course[][] courselist) {
		this.courselist = courselist;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
	public float getLeftWidth() {
		return leftWidth;
	}

	public void setLeftWidth(int leftWidth) {
		this.leftWidth = leftWidth;
	}

	public float getUpHeight() {
		return upHeight;
	}

	
	int touchRow;
	int touchCol;
	private int selectedCol;

	private int selectedRow;
	
	/**
	 * Declares no methods; an instance is only stored and returned through the getter and setter.
	 */
	public interface OnCourseDateChangedListener {
	}
  /**添加课程**/
	public final void addCourse(String name, int day, int period, int type) {

		// Places a head course (state 2, score 1) at [period][day], then merges it with same-named
		// placed courses directly above and below it within its section, so a run of equal courses
		// draws as one block. A type of 819 leaves the type the Course was constructed with.
		Course course = new Course(day, period, name);
		if (type != 819)
			course.setType(type);
		course.setState(2);
		course.setScore(1);
		courselist[period][day] = course;
		// 当前课所在时段的上下边界
		int nextTopPeriod = 0;
		// Section bounds for period: rows 0–3, rows 4–7, or row 8 to the last row.
		int nextBottomPeriod = courseLine - 1;
		if (period < 4) {
			nextBottomPeriod = 3;
		} else if (period < 8) {
			nextTopPeriod = 4;
			nextBottomPeriod = 7;
		} else {
			nextTopPeriod = 8;
			nextBottomPeriod = courseLine - 1;
		}

		// 处理删除隔断问题
		if (period != 3 && period != 7 && period < courseLine - 1) {
			if (courselist[period + 1][day] != null
					&& courselist[period + 1][day].getState() == 2
					&& courselist[period + 1][day].getName().equals(name)) {
				int heightSum = courselist[period + 1][day].isEnabled() + 1;
				courselist[period][day].setEnabled(heightSum);
				courselist[period][day].setRoom(courselist[period + 1][day]
						.getRoom());
				courselist[period+1][day].setScore(0);
				courselist[period+1][day].setRoom("");
			}
		}

		// 判断是否在同一断中往上有舔边
		for (int i = period - 1; i >= nextTopPeriod; i--) {
			if (courselist[i][day] == null) {
				break;
			}
			if (courselist[i][day].getState() == 2
					&& name.equals(courselist[i][day].getName())) {
				if (courselist[period][day].getScore() == 1) {
					courselist[period][day].setScore(0);
					for (int x = 0; x < courselist[period][day].isEnabled(); x++) {
						courselist[period + x][day].setType(courselist[i][day]
								.getType());
					}
				}
				int heightSum = courselist[i][day].isEnabled()
						+ courselist[period][day].isEnabled();
				courselist[i][day].setEnabled(heightSum);
			} else {
				break;
			}
		}
		// 往下检索所有相连课程，更新
		for (int i = period + 1; i <= nextBottomPeriod; i++) {
			if (courselist[i][day] == null) {
				break;
			}
			if (courselist[i][day].getState() == 2
					&& name.equals(courselist[i][day].getName())) {
				courselist[i][day].setType(course.getType());
			} else {
				break;
			}
		}
		FileCache.enable();
	}

	/**
	 * 删除课程，并处理课程碰撞事件
	 */
	public final void removeCourse(int x, int y) {
		// x is the column and y the row. A same-named course just below becomes a head again
		// (score 1), so it is drawn on its own.
		if (y < courseLine - 1) {
			// 判断下边课程
			if (courselist[y + 1][x] != null
					&& courselist[y + 1][x].getState() == 2
					&& courselist[y + 1][x].getName().equals(
							courselist[y][x].getName())) {
				courselist[y + 1][x].setScore(1);
			}
		}

		// Same-named cells above lose the removed course's height; the walk stops at rows 3 and 7,
		// which end the previous section.
		for (int m = y - 1; m >= 0; m--) {
			if (m != 3 && m != 7) {
				if (courselist[m][x] != null
						&& courselist[m][x].getState() == 2
						&& courselist[m][x].getName().equals(
								courselist[y][x].getName())) {
					int current = courselist[m][x].isEnabled()
							- courselist[y][x].isEnabled();
					courselist[m][x].setEnabled(current);
				} else
					break;
			} else {
				break;
			}
		}
		// 处理课表的item数据，填充空余位置
		courselist[y][x] = new Course();
	}

	/**
	 * Handles taps, long-press drags, delete taps and page scrolling. The cases fall through on
	 * purpose: ACTION_DOWN continues into ACTION_MOVE unless it has returned, and ACTION_MOVE
	 * continues into ACTION_UP when the touch is outside the grid.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While sharing, any touch shows a notice dialog, and the event is not consumed.
		if (sharing) {
			final AlertDialog disabled = new AlertDialog.Builder(context)
					.create();
			disabled.setCancelable(false);
			disabled.show();
			disabled.getWindow().setContentView(R.layout.dialog_explore);
			TextView textView = (TextView) disabled.getWindow().findViewById(
					R.id.txt_title);
			textView.setText("分享状态下不能进入编辑状态！5秒后自动恢复！");
			disabled.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							disabled.dismiss();
						}
					});
			disabled.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							disabled.dismiss();
						}
					});
		} else {
			touchX = event.getX();
			touchY = event.getY();
			// Outside the grid: during an active drag (dragState above 2) the point is pinned to
			// the nearest edge so the block stays visible; otherwise the touch is flagged as
			// outside.
			if ((touchX < leftWidth) || (touchX > view.getWidth())
					|| (touchY < upHeight) || (touchY > view.getHeight())) {
				if (dragState > 2) {
					if (touchX < leftWidth)
						touchX = leftWidth;
					if (touchX > view.getWidth())
						touchX = view.getWidth();
					if (touchY < upHeight)
						touchY = upHeight;
					if (touchY > view.getHeight())
						touchY = view.getHeight();
				} else {
					outside = true;
				}
			} else {
				outside = false;
			}

			// Finds the cell under the finger; offsetY converts screen Y to table Y. With rows of
			// 148 px, a 120 px header and offsetY 148, a touch at Y 200 lands in row (200 + 148 −
			// 120) / 148 = 1.
			touchCol = (int) ((touchX - leftWidth) / (dayWidth));
			touchRow = (int) ((touchY + offsetY - upHeight) / (periodHeight));
			if (touchCol >= 7) {
				touchCol = 6;
			}
			if (touchRow >= courseLine) {
				touchRow = courseLine - 1;
			}
			Path thisPath = new Path();
			thisPath.moveTo(touchX, touchY+offsetY);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 获取touch坐标
				pageDragging=false;
				// 是否点击删除
				if (deleting) {
					// Delete tap test on every head cell: the touch must fall within (w + h) / 2
					// of the close icon's centre, which is w/6 left of the block's right edge and
					// h/6 below its top.
					for (int i = 0; i < courseLine; i++) {
						for (int j = 0; j < 7; j++) {
							if (courselist[i][j].getState() == 2
									&& courselist[i][j].getScore() == 1) {
								final float x = leftWidth + (j + 1) * dayWidth
										- bitmapWidth / 6;
								final int y = upHeight + (i) * periodHeight
										+ bitmapHeight / 6;
								double distance = Math.pow(Math.abs(touchX
										- x), 2)
										+ Math.pow(Math.abs(touchY+offsetY - y), 2);
								if (distance < Math.pow((bitmapHeight + bitmapWidth) / 2, 2)) {
									cancelSelection();
									final AlertDialog dialog1 = new AlertDialog.Builder(
											context).create();
									setShaking(true);
									dialog1.setCancelable(false);
									dialog1.show();
									dialog1.getWindow().setContentView(
											R.layout.dialog_explore);
									TextView txt_title = (TextView) dialog1
											.getWindow().findViewById(
													R.id.txt_title);
									txt_title.setText("真的要删除这门课吗？");
									dialog1.getWindow().findViewById(
											R.id.bt_cancel).setOnClickListener(
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													setShaking(false);
													dialog1.dismiss();
												}
											});
									dialog1.getWindow().findViewById(
											R.id.bt_confirm)
											.setOnClickListener(
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
															setShaking(false);
															dialog1.dismiss();
															// Recovers the cell from the icon centre: for column
															// 2, with dayWidth 140 and an icon 60 px wide, x −
															// leftWidth = 420 − 10 = 410, and 410 / 140 = 2.
															removeCourse(
																	(int) (x - leftWidth)
																			/ dayWidth,
																	(y - upHeight)
																			/ periodHeight);
															redraw();
														}
													});
									return true;
								}
							}
						}
					}
				}
				// Start point and scroll offset for onDraw's page drag.
				downX = (int) touchX;
				downY = (int) touchY;
				dragStartOffsetY = offsetY;
				// 在区域内但超出课表范围时不处理
				if (!outside && (touchRow >= courseLine || touchCol >= 7)) {
					return true;
				}
				if (touchRow < 0 || touchCol < 0) {
					return false;
				}
				// Tap on an empty cell: in delete mode it only leaves delete mode; otherwise the
				// previous selection is dropped and this cell is marked selected (state 1), with a
				// highlight and an add icon.
				if (courselist[touchRow][touchCol].getState() == 0) {
					// 空课点击 ADD
					if (deleting) {
						deleting = false;
						if (null != popupWindow) {
							popupWindow.dismiss();
						}
						redraw();
					} else {
						cancelSelection();
						// The highlight is drawn into the cleared bitmap first, and the grid and
						// courses are painted on top, so the lines and crosses stay visible over
						// it.
						clearCanvas();
						// 1表示已经点击，等待后续行为
						courselist[touchRow][touchCol]
								.setState(1);
						Bitmap bitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.table_courseadd);
						paint.setARGB(204, 179, 208, 214);
						canvas
								.drawRect(
										new RectF(
												(leftWidth + (dayWidth)
														* touchCol),
												(upHeight + (periodHeight)
														* touchRow),
												(leftWidth + (dayWidth)
														* (touchCol + 1)),
												(upHeight + (periodHeight)
														* (touchRow + 1))),
										paint);
						canvas
								.drawBitmap(
										bitmap,
										new Rect(
												0,
												0,
												bitmap.getWidth(),
												bitmap.getHeight()),
										new RectF(
												leftWidth
														+ ((dayWidth)
																* touchCol + dayWidth / 4),
												upHeight
														+ ((periodHeight)
																* touchRow + periodHeight / 4),
												leftWidth
														+ ((dayWidth)
																* (touchCol + 1) - dayWidth / 4),
												upHeight
														+ ((periodHeight)
																* (touchRow + 1) - periodHeight / 4)),
										paint);
						invalidate();// 刷新
						bitmap.recycle();
						drawGrid();
						drawCourses();
						invalidate();
						// 设置当前课程为选中
						selectedCol = touchCol;
						selectedRow = touchRow;
					}
					return true;
				} else if (courselist[touchRow][touchCol].getState() == 1) {
					// 开始编辑课程
					Message message = new Message();
					message.what = 548;
					message.arg1 = touchCol;
					message.arg2 = touchRow;
					handler.sendMessage(message);
					return true;
				} else if (courselist[touchRow][touchCol].getState() == 2) {
					// On a placed course: outside delete mode, a long press must elapse before
					// dragging; in delete mode, the drag starts at once with current set to the
					// touched course.
					if (!deleting) {
						cancelSelection();
						longPressX = (int) touchX;
						longPressY = (int) touchY;
						// 长按超时后执行 longPressRunnable
						postDelayed(longPressRunnable, ViewConfiguration
								.getLongPressTimeout());
						dragState = 1;
					} else {
						// 快速拖动以跳过长按阶段
						current = courselist[touchRow][touchCol];
						cancelSelection();
						dragState = 2;
					}
				}
				// 继续按 ACTION_MOVE 处理
			case MotionEvent.ACTION_MOVE:
				if (!outside) {
					// Moving past touchSlop before the timeout cancels the long press.
					if (dragState == 1) {// 判断是否移出点击范围
						if (Math.abs(longPressX - touchX) > touchSlop
								|| Math.abs(longPressY - touchY) > touchSlop) {
							removeCallbacks(longPressRunnable);
						}
					} else if (dragState > 1) {
						// The first move of a drag lifts out the course in the cell under the
						// finger: same-named cells above lose its height, a same-named cell below
						// becomes a head again, the cell is emptied, and current is cut to one
						// row.
						if (dragState == 2) {// 开始拖动
							// 往上检索所有相连课程，更新
							int m = touchRow - 1;
							while (m >= 0) {
								if (m == 3 || m == 7) {
									break;
								}
								if (courselist[m][touchCol] == null
										|| courselist[m][touchCol].getState() != 2
										|| !(courselist[m][touchCol].getName()
												.equals(courselist[touchRow][touchCol]
														.getName()))) {
									break;
								}

								int jian = courselist[m][touchCol].isEnabled()
										- current.isEnabled();
								courselist[m][touchCol].setEnabled(jian);
								m--;
							}
							// 判断下边课程
							if (touchRow < courseLine - 1) {
								if (courselist[touchRow + 1][touchCol] != null
										&& courselist[touchRow + 1][touchCol]
												.getName()
												.equals(courselist[touchRow][touchCol]
														.getName())) {
									courselist[touchRow + 1][touchCol]
											.setScore(1);
								}
							}
							courselist[touchRow][touchCol] = new Course();
							current.setEnabled(1);
						}
						thisPath.lineTo(touchX, touchY+offsetY);
						// The bitmap is repainted on each move and the floating block is drawn on
						// top, so the previous frame's block disappears.
						redraw();
						// Draw the dragged course block.
						paint.setColor(getResources().getColor(
								current.getIcon()));
						paint.setAlpha(133);
						canvas.drawRoundRect(new RectF((touchX - dayWidth / 2),
								touchY+offsetY - periodHeight / 2, (touchX + dayWidth
										/ 2), touchY+offsetY + periodHeight / 2), 10.0f, 10.0f,
								paint);
						paint.setARGB(255, 255, 255, 255);
						// The text size here is 46 px, unlike drawCourses, which uses 20 sp.
						paint.setTextSize(46);
						String name = current.getName();
						// 字宽超过4个单位时分两行显示
						int count1 = getTextWidthUnits(name);
						float textWidth = paint.measureText("语文");
						FontMetrics fontMetrics1 = paint.getFontMetrics();
						float textHeight = fontMetrics1.ascent + fontMetrics1.descent;
						// 字数小于4个的情况下
						if (count1 <= 4) {
							textWidth = paint.measureText(name);
							canvas.drawText(current.getName(), touchX - textWidth / 2,
									touchY+offsetY - textHeight  / 2, paint);
						} else {
							// Same two-line split as in drawCourses.
							int count = 0;
							// count用于记录当前起始位置在原始字符串中的位置
							int sum = 0;
							// sum用于记录字数
							char[] chars = name.toCharArray();
							for (int i = 0; i < chars.length; i++) {
								// 达到最大以后就跳出循环
								if (count >= 4)
									break;
								if ((char) ((byte) chars[i]) != chars[i]) {
									// 不等则表示是中文了
									count = count + 2;
									sum++;
								} else {
									count = count + 1;
									sum++;
								}
							}
							if (count == 5) {
								sum--;
							}
							textWidth = paint.measureText(name.substring(0, sum));
							canvas.drawText(name.substring(0, sum), touchX - textWidth
									/ 2, touchY+offsetY, paint);
							textWidth = paint.measureText(name.substring(sum, name
									.length()));
							canvas
									.drawText(name.substring(sum, name
											.length()), touchX - textWidth / 2,
											touchY+offsetY  - textHeight / 2
											- textHeight + 10, paint);
						}
						paint.setColor(getResources().getColor(
								current.getIcon()));
						if (!dragCancelled) {
							int x = current.getDay() * dayWidth + leftWidth
									+ dayWidth / 2;
							int y = current.getPeriod() * periodHeight
									+ upHeight + periodHeight / 2;
							// The radius shrinks by 1 px for every 15 px of distance from the
							// centre of the origin cell: 150 px away gives 40 − 10 = 30, and
							// beyond 330 px it drops below 18, which breaks the link.
							dragRadius = 40
									+ ((float) -Math
											.sqrt((Math.pow((touchY+offsetY - y), 2) + Math
													.pow((touchX - x), 2)))
											/ 15f);
							if (dragRadius < 18f) {
								dragCancelled = true;
							} else {
								// Calculate the angle
								float deltaX = (float) (dragRadius * Math
										.sin(Math
												.atan((touchY+offsetY - y)
														/ (touchX - x))));
								float deltaY = (float) (dragRadius * Math
										.cos(Math
												.atan((touchY+offsetY - y)
														/ (touchX - x))));

								float cosX = x - deltaX;
								float cosY = y + deltaY;

								// Draw the stretched link between the original
								// cell and the dragged block.
								dragPath.reset();
								dragPath.moveTo(cosX, cosY);
								dragPath.quadTo((x + touchX) / 2f, (y + touchY+offsetY) / 2f, touchX
										- deltaX, touchY+offsetY + deltaY);
								dragPath.lineTo(touchX + deltaX, touchY+offsetY - deltaY);
								dragPath.quadTo((touchX + x) / 2f, (touchY+offsetY + y) / 2f, x
										+ deltaX, y - deltaY);
								dragPath.lineTo(cosX, cosY);

								paint.setAlpha(255);
								canvas.drawCircle(x, y, dragRadius, paint);
								canvas.drawPath(dragPath, paint);
							}
						}

						// Each drawn move advances dragState, so from the second move on it is
						// above 2 and edge pinning applies.
						dragState++;
					} else {
						// A move that is not part of a course drag scrolls the page.
						pageDragging=true;
					}
					invalidate();
					return true;
				}
				pageDragging=true;
				// 继续按 ACTION_UP 处理
			case MotionEvent.ACTION_UP:
				// Release stops page scrolling and settles any pending long press or drag.
				pageDragging=false;
				if (dragState == 1) {
					removeCallbacks(longPressRunnable);
					dragState = 0;
				}
				if (dragState > 1) {
					canvas
							.drawPath(thisPath, paint);
					// Link broken: the course drops into the cell under the finger, with a
					// confirmation first if a course is already there. Link intact: the course
					// returns to its original day and period.
					if (dragRadius < 18f) {
						dragCancelled = false;
						if (courselist[touchRow][touchCol].getState() == 2) {
							// 已有课程
							final AlertDialog dialog = new AlertDialog.Builder(
									context).create();
							// dragState stays above 1 until one of the dialog buttons is pressed.
							dialog.setCancelable(false);
							dialog.show();
							dialog.getWindow().setContentView(
									R.layout.dialog_explore);
							TextView textView = (TextView) dialog.getWindow()
									.findViewById(R.id.txt_title);
							textView.setText("真的要覆盖这门课吗？");
							dialog.getWindow().findViewById(R.id.bt_cancel)
									.setOnClickListener(
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													dialog.dismiss();
													// 不覆盖，课程放回原位
													addCourse(
															current.getName(),
															current.getDay(),
															current.getPeriod(),
															current.getType());
													redraw();
													dragState = 0;
												}
											});
							dialog.getWindow().findViewById(R.id.bt_confirm)
									.setOnClickListener(
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													dialog.dismiss();
													// For an overwrite, the target course is removed
													// first so its merge links are undone, then the
													// dragged course is added there and merged with its
													// neighbours.
													removeCourse(touchCol, touchRow);
													addCourse(
															current.getName(),
															touchCol,
															touchRow,
															current.getType());
													redraw();
													dragState = 0;
												}
											});
						} else {
							addCourse(current.getName(), touchCol, touchRow,
									current.getType());
							redraw();
							dragState = 0;
						}
					} else {
						addCourse(current.getName(), current.getDay(),
								current.getPeriod(), current.getType());
						redraw();
						dragState = 0;
					}
					invalidate();
				}
				break;
			default:
			}
			return true;
		}
		return false;
	}

	/**
	 * 长按的开始位置
	 */
	private int longPressX;
	private int longPressY;

	/**
	 * 编码课表：开始 + 周数 + 每门课(长度、列、行、名称、类型) + #
	 */

	public final String encodeCourses(int week) {
		// Builds 开始, a two-digit week (100 becomes 00), one entry per placed course in row-major
		// order, and a final #. Each entry is len, a column digit, a two-digit row, the name and a
		// two-digit type, where len counts the characters after it when the type is below 100.
		// Column 3, row 2, name 数学 and type 4 give 07 3 02 数学 04, so week 5 yields 开始0507302数学04#.
		String result = "";

		if (week < 10) {
			result += "0";
		}
		result += week;

		if (week == 100) {
			result = "00";
		}
		result = "开始" + result;
		// Only the first periodCount rows are scanned.
		for (int i = 0; i < periodCount; i++) {
			for (int j = 0; j < 7; j++) {
				if (courselist[i][j] != null
						&& courselist[i][j].getState() == 2) {
					int v = 1;// 分号
					int len = v + 2 + 2
							+ courselist[i][j].getName().length();
					if (len < 10) {
						result += "0";
					}
					result += len;
					result += j;
					if (i < 10) {
						result += "0";
					}
					result += i;
					result += courselist[i][j].getName();
					if (courselist[i][j].getType() < 10) {
						result += "0";
					}
					result += courselist[i][j].getType();
				}
			}
		}
		return result + "#";
	}

	public final boolean isSharing() {
		return sharing;
	}

	public void setSharing(boolean sharing) {
		this.sharing = sharing;
	}

	public int getBackpath() {
		return backpath;
	}

	public void setBackpath(int backpath) {
		this.backpath = backpath;
	}

	public final boolean isShaking() {
		return shaking;
	}

	public void setShaking(boolean shaking) {
		this.shaking = shaking;
	}

	/**
	 * onDraw reads this flag to decide whether to recompute offsetY from the finger.
	 */
	public void setPageDragging(boolean b) {
		this.pageDragging=b;
		
	}


	/**
	 * Casting to byte and back leaves ASCII characters (0–127) unchanged, so they count 1, while
	 * CJK characters such as 语 change and count 2; 语文 gives 4, and ab语 also gives 4.
	 */
	private static int getTextWidthUnits(String text) {
		char[] chars = text.toCharArray();
		int count = 0;
		for (int i = 0; i < chars.length; i++) {
			if ((char) ((byte) chars[i]) != chars[i]) {
				// 不等则表示是中文了
				count += 2;
			} else {
				count += 1;
			}
		}
		return count;
	}

	public void setPathFromSdcard(boolean pathFromSdcard) {
		this.pathFromSdcard = pathFromSdcard;
	}
	
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}


	
	
	
	public OnCourseDateChangedListener getmOnCourseDateChanged() {
		return onCourseDateChanged;
	}

	public void setmOnCourseDateChanged(
			OnCourseDateChangedListener mOnCourseDateChanged) {
		this.onCourseDateChanged = mOnCourseDateChanged;
	}

}
