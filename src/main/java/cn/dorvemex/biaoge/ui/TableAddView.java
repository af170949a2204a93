/*
 * Draws a weekly timetable into an offscreen bitmap and lets the user fill it: a header of dates
 * and weekday names, period numbers, the course grid, and a bottom bar of subject labels and
 * buttons. The courses array, indexed [period][day], is the model; addCourse and removeCourse edit
 * it, merging vertically adjacent cells of one name, and refresh repaints the whole bitmap.
 * onTouchEvent keeps a state machine in dragState: a label tap arms pendingCourse, which goes into
 * the selected cell on release or where a drag into the grid ends. The package's listener classes
 * change its package-private fields directly.
 */
package cn.dorvemex.biaoge.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.listener.FileCache;
import com.dralatro.config.DensityUtil;
import cn.dorvemex.biaoge.model.Course;
import cn.dorvemex.biaoge.model.IconIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 自定义课表控件 绘制课表 响应触屏事件
 */
public class TableAddView extends View {

	/**
	 * Which of the two label rows hitTestLabel last hit (0 or 1); added to Page it picks the
	 * courseNames row, e.g. page 2 with row 1 reads row 3.
	 */
	private int termIndex;
	/**
	 * Touch state: 0 idle, 1 after a label tap armed pendingCourse, then raised by each move that
	 * stays inside the grid, so 2 or more means a drag. Only from 2 up does drawCourses paint the
	 * preview and ACTION_UP drop the course; the overwrite dialog listeners reset it to 0.
	 */
	int dragState = 0;

	/**
	 * Last x and y seen while the finger is in the bottom bar; each ACTION_MOVE there adds the x
	 * step to dragOffset and moves this start point on.
	 */
	public float dragStartX;

	public float dragStartY;

	/**
	 * Cell under the latest touch: row clamped to 0..classNum-1, column capped at 6, e.g. x 400
	 * with leftWidth 99 and dayWidth 140 gives column (400-99)/140 = 2. OverwriteConfirmListener
	 * reads both after its dialog.
	 */
	int touchRow;

	int touchCol;

	/**
	 * Sum of horizontal steps made in the bottom bar during one gesture; at ACTION_UP a total
	 * above 100 px either way flips the page, and every release sets it back to 0.
	 */
	public float dragOffset = 0;

	public int dayWidth = 0;

	public int backTableHeight = 0;

	/**
	 * Cell highlighted by the last tap above the bottom bar; a label tap followed by a release
	 * without dragging puts pendingCourse here.
	 */
	public int selectedRow;

	public int selectedCol;

	/**
	 * 星期一至星期日
	 */
	public String[] weekDays = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	/**
	 * Number of period rows drawn and editable, read from the application's maxWeeks; onDraw fills
	 * courses rows 0..classNum-1, so it must stay at or below CourseTotal.
	 */
	private int classNum;

	private Canvas canvas;

	private int backPath;

	private View popupView;

	private SharedPreferences prefs;

	Course pendingCourse;

	/**
	 * Two thirds of leftWidth: the left margin of the first bottom label, and twice the distance
	 * from the screen edge to each page button's centre.
	 */
	public int bellTimeLeft;

	HandlerPopupWindow popup;

	/**
	 * Model indexed [period][day]. A placed cell's isEnabled() is how many rows its block covers
	 * when drawn, and a score of 0 marks a cell merged into the block above, which drawCourses
	 * skips.
	 */
	public Course[][] courses;

	private Paint paint = new Paint();

	public boolean dirty = false;

	/**
	 * Names remembered across popups, loaded from keys his0 to his8 each time the popup opens;
	 * only the first hisCount entries are current.
	 */
	String[] histories = new String[9];

	public Handler popupHandler = new TableAddHandler(this);

	public TableAddView(Context context) {
		super(context);
		initView();
	}

	public TableAddView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	public TableAddView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView();
	}

	public int getClassnum() {
		return classNum;
	}

	public void setClassnum(int classnum) {
		this.classNum = classnum;
	}

	public Course[][] getCourselist() {
		return courses;
	}

	/**
	 * Puts each course at its own [period][day], so a later entry for the same slot replaces an
	 * earlier one. refresh draws into the offscreen canvas, which exists only after the first
	 * onDraw.
	 */
	public void setCourselist(ArrayList<Course> listcourse) {

		for (int i = 0; i < listcourse.size(); i++) {
			courses[listcourse.get(i).getPeriod()][listcourse.get(i).getDay()] = listcourse
					.get(i);

		}
		refresh();
	}

	public int getCourseHeight() {
		return courseHeight;
	}

	public void setCourseHeight(int courseheight) {
		this.courseHeight = courseheight;
	}

	public int getPage() {
		return Page;
	}

	/**
	 * Page only holds 0 or 2: (0+2)%4 = 2 and (2+2)%4 = 0. It is also the first courseNames row
	 * shown, so page 0 shows rows 0 and 1, page 2 rows 2 and 3.
	 */
	private int togglePage() {
		Page = (Page + 2) % 4;
		return (Page);
	}

	private int Page = 0;

	/**
	 * Set by a label tap and cleared by a cell tap or the pulldown button; at release it lets
	 * pendingCourse go into the selected cell.
	 */
	private boolean canAdd = true;

	/**
	 * 左侧周数宽度
	 */
	public int leftWidth;
	/**
	 * 顶部日期高度
	 */
	public int upHeight;
	TableAddView view = this;
	public int courseHeight = 0;
	private int CourseTotal = 12;
	/**
	 * classNum + 2: the height below the header is split into this many rows; the grid takes
	 * classNum and the last two rows' worth holds the bottom bar.
	 */
	private int courseLine;
	private int pulldownHeight;
	public int bottomTop;
	private int pulldownWidth;

	private int bottomHeight;
	private int pageBtnWidth;
	private int pageBtnHeight;

	public float touchX;

	public float touchY;
	public Bitmap bitmap;

	private Course emptyCourse = new Course();

	public void setUpHeight(int upHeight) {
		this.upHeight = upHeight;
	}

	/**
	 * Shared by all three constructors. Sizes stay 0 here because the view has no width or height
	 * yet; onDraw computes them on the first draw.
	 */
	private void initView() {
		paint = createPaint();

		classNum = SuperScheduleApplication.getInstance().maxWeeks;

		courseLine = classNum + 2;
		courses = new Course[CourseTotal][7];
		popupView = LayoutInflater.from(getContext()).inflate(
				R.layout.popup_addcourse, null);
	}

	public int labelTopMargin;
	private int bottomAreaHeight;

	/**
	 * 绘制课表
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		leftWidth =  DensityUtil
				.dpToPx(getContext(), 33);
		upHeight = DensityUtil
				.dpToPx(getContext(), 40);
		bellTimeLeft = leftWidth * 2 / 3;

		// Column and label widths are computed once; e.g. a 1080 px view with leftWidth 99 gives
		// dayWidth (1080-99)/7 = 140.
		if (dayWidth == 0) {

			dayWidth = (getWidth() - leftWidth) / 7;
			// Five labels, four gaps of leftWidth/2 and two bellTimeLeft margins add up to the
			// full width, so this splits what remains after the margins and gaps into five.
			courseWidth = (getWidth() - bellTimeLeft * 2 - leftWidth * 2) / 5;
		}
		if (courseHeight == 0) {
			// E.g. 1600 px tall with upHeight 120 and classNum 8 gives (1600-120)/10 = 148, a
			// label height of 98 and a label top margin of 148*7/30 = 34.
			courseHeight = (getHeight() - upHeight) / courseLine;

			backTableHeight = courseHeight * 2 / 3;
			labelTopMargin = courseHeight * 7 / 30;
		}

		// The bitmap and its canvas are made only once; later refresh and drawSelection repaint
		// the same bitmap. Empty slots in the first classNum rows get a blank Course so drawing
		// code can call getState and getScore without null checks.
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_4444);
			this.canvas = new Canvas(bitmap);
			for (int i = 0; i < classNum; i++) {
				for (int j = 0; j < 7; j++) {
					if (courses[i][j] == null) {
						courses[i][j] = new Course();
					}
				}
			}
			drawGrid();
			drawCourses();
			drawBottomBar();
		}

		canvas.drawBitmap(bitmap, 0, 0, paint);
		Bitmap drawnBitmap = bitmap;
	}

	/**
	 * Fresh paint with no transfer mode; clearCanvas calls it again because the CLEAR mode it
	 * installs would erase everything drawn next.
	 */
	private static Paint createPaint() {
		Paint ret = new Paint();
		ret.setXfermode(null);
		ret.setColor(android.graphics.Color.WHITE);
		ret.setAntiAlias(true);
		ret.setStyle(Paint.Style.FILL);
		ret.setStrokeWidth(1);
		ret.setStrokeCap(Paint.Cap.ROUND);

		return ret;
	}

	public int courseWidth;

	/**
	 * Paints the translucent header and left column, border lines, period numbers, dates and
	 * weekday names, and small crosses at the inner grid corners in place of full grid lines.
	 */
	private void drawGrid() {

		paint.setColor(getResources().getColor(R.color.white));
		paint.setAlpha(123);
		canvas.drawRect(new RectF(0, 0, view.getWidth(), upHeight + 0), paint);
		canvas.drawRect(new RectF(0, upHeight, leftWidth, canvas.getHeight()),
				paint);

		paint.setStrokeWidth(2);
		paint.setAlpha(255);
		paint.setColor(getResources().getColor(R.color.linegray));

		// draw border lines
		canvas.drawLine(0, upHeight, getWidth(), upHeight, paint);// 水平线
		canvas.drawLine(leftWidth, 0, leftWidth, getHeight(), paint);// 垂直线

		// draw horizontal/vertical grid lines
		for (int x = 1; x < 7; x++) { // 7 columns

			canvas.drawLine(leftWidth + dayWidth * x, 0, leftWidth + dayWidth
					* x, upHeight, paint);// 垂直线

		}
		for (int p = 1; p < courseLine; p++) {
			canvas.drawLine(0, upHeight + courseHeight * p, leftWidth,
					upHeight + courseHeight * p, paint);// 水平线

		}
		// Thicker lines after the 4th and 8th period mark the groups 0-3, 4-7 and 8 onward, the
		// same groups addCourse and removeCourse merge within.
		paint.setStrokeWidth(4);// 粗细
		paint.setColor(getResources().getColor(R.color.centerline));
		canvas.drawLine(0, upHeight + courseHeight * 4, leftWidth, upHeight
				+ courseHeight * 4, paint);// 水平线
		canvas.drawLine(0, upHeight + courseHeight * 8, leftWidth, upHeight
				+ courseHeight * 8, paint);// 水平线
		// draw cross symbols
		paint.setStrokeWidth(2.5f);
		for (int i = 1; i < courseLine; i++) {

			for (int j = 1; j < 7; j++) {
				canvas.drawLine(leftWidth + dayWidth * j - 6, upHeight
						+ courseHeight * i, leftWidth + dayWidth * j + 6,
						upHeight + courseHeight * i, paint);

				canvas.drawLine(leftWidth + dayWidth * j, upHeight
						+ courseHeight * i - 6,
						leftWidth + dayWidth * j, upHeight + courseHeight
								* i + 6, paint);
			}
		}

		paint.setStrokeWidth(1);
		paint.setAlpha(123);
		paint.setColor(getResources().getColor(R.color.today));
		float baseLine1;

		// ascent()+descent() is negative, so subtracting half of it from a y moves the baseline
		// down and centres the text there; later labels use the same trick.
		float taHeight1 = paint.ascent() + paint.descent();
		baseLine1 = taHeight1;// 本行中心线位置

		paint.setTextSize((float) DensityUtil.spToPx(getContext(), 20));
		float month_textwidth = paint.measureText("月");
		float xmonth = leftWidth - month_textwidth / 2 * 3;
		canvas.drawText("月", xmonth, upHeight / 2 - baseLine1 / 2, paint);
		paint.setTextSize((float) DensityUtil.spToPx(getContext(), 15));
		Calendar mCalendar = Calendar.getInstance();
		// The month is zero-padded to two digits, e.g. 3 becomes 03, and drawn left of the 月
		// character.
		int tempMonth = mCalendar.get(Calendar.MONTH) + 1;
		String month = "" + tempMonth;
		if (month.length() == 1) {
			month = "0" + month;
		}

		float month1_textwidth = paint.measureText(month);
		paint.ascent();
		paint.descent();

		canvas.drawText(month, xmonth - month1_textwidth, upHeight / 2
				- baseLine1 / 2, paint);
		paint.setColor(getResources().getColor(
				R.color.weeknumber));
		for (int i = 0; i < courseLine; i++) {

			float week_width = paint.measureText((i + 1) + "");
			float week_height = paint.ascent() + paint.descent();

			canvas.drawText(i + 1 + "",
					leftWidth / 2 - week_width / 2,
					upHeight + (courseHeight * i + (courseHeight) / 2)
							- week_height / 2, paint);
		}

		int mCurrentDate = mCalendar.get(Calendar.DATE);
		int mWeekNumber = mCalendar.get(Calendar.DAY_OF_WEEK);

		int[] mAllWeek = new int[7];

		switch (mWeekNumber) {
		case Calendar.MONDAY:
			mWeekNumber = 0;
			break;
		case Calendar.TUESDAY:
			mWeekNumber = 1;
			break;
		case Calendar.WEDNESDAY:
			mWeekNumber = 2;
			break;
		case Calendar.THURSDAY:
			mWeekNumber = 3;
			break;
		case Calendar.FRIDAY:
			mWeekNumber = 4;
			break;
		case Calendar.SATURDAY:
			mWeekNumber = 5;
			break;
		case Calendar.SUNDAY:
			mWeekNumber = 6;
			break;
		default:
			break;
		}

		// mAllWeek holds the day of month for each column of the current Monday-to-Sunday week,
		// found by stepping one day of milliseconds forward and back from today.
		mAllWeek[mWeekNumber] = mCurrentDate;
		long currentTimeMillis = mCalendar.getTimeInMillis();
		long oneDayTimeMillis = 24 * 3600 * 1000l;
		Calendar tempCalendar = null;
		boolean flag = false;
		int tempPosition = -1;
		String nextMonth = null;
		// Walking forward, the first later day in another month is stored in tempPosition with
		// nextMonth; e.g. today Thursday the 30th of a 30-day month makes Friday the 1st, so
		// tempPosition is 4.
		for (int i1 = mWeekNumber + 1; i1 < 7; ++i1) {
			currentTimeMillis += oneDayTimeMillis;
			tempCalendar = Calendar.getInstance();
			tempCalendar.setTimeInMillis(currentTimeMillis);
			int tmp = tempCalendar.get(Calendar.MONTH) + 1;
			if (tmp != tempMonth && !flag) {
				flag = true;
				if (tmp < 10) {
					nextMonth = "0" + tmp;
					tempPosition = i1;
				} else {
					nextMonth = "" + tmp;
					tempPosition = i1;
				}
			}
			mAllWeek[i1] = tempCalendar.get(Calendar.DATE);
		}
		currentTimeMillis = mCalendar.getTimeInMillis();
		String lastMonth = null;
		// Walking back, a month change is stored only if none was found ahead, since flag is
		// shared; e.g. today Wednesday the 2nd reaches Monday, the previous month's last day, so
		// tempPosition is 0.
		for (int k = mWeekNumber - 1; k >= 0; --k) {
			currentTimeMillis -= oneDayTimeMillis;
			tempCalendar = Calendar.getInstance();
			tempCalendar.setTimeInMillis(currentTimeMillis);
			int tmp = tempCalendar.get(Calendar.MONTH) + 1;
			if (tmp != tempMonth && !flag) {
				flag = true;

				if (tmp < 10) {
					lastMonth = "0" + tmp;
					tempPosition = k;
				} else {
					lastMonth = "" + tmp;
					tempPosition = k;
				}
			}
			mAllWeek[k] = tempCalendar.get(Calendar.DATE);
		}
		Calendar calendar = Calendar.getInstance();
		for (int i3 = 0; i3 < 7; i3++) {
			// Labels read month-day, e.g. 05-7; columns up to a tempPosition before today take
			// lastMonth, columns from a tempPosition after today take nextMonth.
			String month_days = month + "-" + mAllWeek[i3];
			if (flag) {
				if (tempPosition < mWeekNumber && i3 <= tempPosition) {
					month_days = lastMonth + "-" + mAllWeek[i3];
				}
				if (tempPosition > mWeekNumber && tempPosition <= i3) {
					month_days = nextMonth + "-" + mAllWeek[i3];
				}
			}

			if (mAllWeek[i3] == mCurrentDate) {
				paint.setColor(getResources().getColor(R.color.today));
				Paint paint_line = new Paint();
				paint_line.setColor(getResources().getColor(R.color.today));
				paint_line.setStrokeWidth(DensityUtil.spToPx(getContext(), 2));

				canvas.drawLine(leftWidth + i3 * dayWidth, upHeight,
						leftWidth + (i3 + 1) * dayWidth, upHeight, paint_line);
			} else {
				paint.setColor(getResources().getColor(
						R.color.date_number));
			}
			if (month_days.length() == 1) {
				month_days = "0" + month_days;
			}

			paint.setTextSize((float) DensityUtil.spToPx(
					getContext(), 10));
			float date_textwidth = paint.measureText(month_days);
			paint.ascent();
			paint.descent();

			canvas.drawText(month_days, leftWidth
					+ (i3 * 2 + 1) * dayWidth / 2 - date_textwidth / 2, upHeight
					- DensityUtil.dpToPx(getContext(), 6), paint);

			paint.setTextSize((float) DensityUtil
					.spToPx(getContext(), 15));
			float taHeight3;

			float week_textwidth = paint.measureText(weekDays[i3]);

			taHeight3 = paint.ascent() + paint.descent();

			if (mAllWeek[i3] == mCurrentDate) {
				paint.setColor(getResources().getColor(R.color.today));
			} else {
				paint.setColor(getResources().getColor(
						R.color.weeknumber));
			}
			canvas.drawText(weekDays[i3], leftWidth + (i3 * 2 + 1) * dayWidth
					/ 2 - week_textwidth / 2, DensityUtil.dpToPx(getContext(), 6)
					- taHeight3, paint);
			calendar.add(Calendar.DATE, 1);
		}

		paint.setColor(getResources().getColor(
				R.color.weeknumber));
	}

	/**
	 * Paints the highlight for the selected cell unless it holds a course, then each block's top
	 * cell, then, while dragging, a translucent one-cell preview of pendingCourse centred on the
	 * finger.
	 */
	private void drawCourses() {
		if (7 <= selectedCol) {
			selectedCol = 6;
		}
		// state 2 marks a cell that holds a placed course
		if (courses[selectedRow][selectedCol].getState() != 2) {
			drawCellBackground(selectedCol, selectedRow);
		}
		// Only block tops are drawn (score not 0); each covers isEnabled() rows, which hides the
		// merged cells beneath it.
		for (int i = 0; i < classNum; i++) {
			for (int j = 6; j >= 0; j--) {
				if (courses[i][j].getState() == 2
						&& courses[i][j].getScore() != 0) {
					drawCourse(courses[i][j]);
				}
			}
		}
		if (dragState >= 2) {
			paint.setColor(getCourseColor(pendingCourse));
			paint.setAlpha(133);
			canvas.drawRoundRect(new RectF(touchX - dayWidth / 2, touchY
					- courseHeight / 2, touchX + dayWidth / 2, touchY
					+ courseHeight / 2), 10, 10, paint);

			paint.setARGB(0xff, 0xff, 0xff, 0xff);
			paint.setTextSize(dayWidth / 3);
			float courseText_with = paint.measureText(pendingCourse.getName());

			float courseText_height = paint.ascent() + paint.descent();

			canvas.drawText(pendingCourse.getName(), touchX - courseText_with
					/ 2, touchY - courseText_height / 2, paint);
			paint.setColor(getResources().getColor(pendingCourse.getIcon()));
			pendingCourse.setEnabled(1);

		}
	}

	/**
	 * Tints one cell and draws the add icon inset by a quarter of the cell on each side; the icon
	 * is decoded per call and recycled once drawn.
	 */
	private void drawCellBackground(int col, int row) {
		Bitmap mBitmap = loadBitmap(R.drawable.table_courseadd);
		paint.setARGB(204, 179, 208, 214);

		canvas.drawRect(new RectF(leftWidth + col * dayWidth, upHeight
				+ row * courseHeight, leftWidth + (col + 1) * dayWidth,
				upHeight + (row + 1) * courseHeight), paint);
		canvas.drawBitmap(mBitmap, new Rect(0, 0, mBitmap.getWidth(),
				mBitmap.getHeight()), new RectF(leftWidth + col * dayWidth
				+ dayWidth / 4, upHeight + row * courseHeight
				+ courseHeight / 4, leftWidth + (col + 1) * dayWidth
				- dayWidth / 4, upHeight + (row + 1) * courseHeight
				- courseHeight / 4), paint);
		invalidate();
		mBitmap.recycle();
	}

	/**
	 * Drawing with PorterDuff CLEAR wipes the whole bitmap to transparent, so each repaint starts
	 * empty.
	 */
	private void clearCanvas() {
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPaint(paint);
		invalidate();
		paint = createPaint();

	}

	/**
	 * Full repaint in fixed order: grid first, courses over it, bottom bar last so it covers what
	 * the grid draws below the course rows; invalidate then lets onDraw copy the result.
	 */
	public final void refresh() {
		clearCanvas();
		drawGrid();
		drawCourses();
		drawBottomBar();

		invalidate();
	}

	/**
	 * Called through popupHandler when the custom-name popup closes: refreshes are allowed again
	 * and the grid is redrawn without the dark overlay drawn when the popup opened.
	 */
	public final void reset() {
		popupshow = false;
		refresh();
	}

	private void drawSelection(int col, int row) {
		clearCanvas();
		drawGrid();
		if (courses[row][col].getState() != 2) {
			drawCellBackground(col, row);
		}
		for (int i = 0; i < classNum; i++) {
			for (int j = 6; j >= 0; j--) {
				if (courses[i][j].getState() == 2
						&& courses[i][j].getScore() != 0) {
					drawCourse(courses[i][j]);
				}
			}
		}
		if (dragState >= 2) {
			paint.setColor(getCourseColor(courses[row][col]));
			paint.setAlpha(133);
			canvas.drawRoundRect(new RectF(col - dayWidth / 2, row
					- courseHeight / 2, col + dayWidth / 2, row
					+ courseHeight / 2), 10, 10, paint);
			paint.setARGB(0xff, 0xff, 0xff, 0xff);
			paint.setTextSize(dayWidth / 3);
			float courseText_with = paint.measureText(pendingCourse.getName());

			float courseText_height = paint.ascent() + paint.descent();

			canvas.drawText(pendingCourse.getName(), col - courseText_with / 2,
					row - courseText_height / 2, paint);
			paint.setColor(getResources().getColor(pendingCourse.getIcon()));
			pendingCourse.setEnabled(1);

		}
		drawBottomBar();

		invalidate();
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

	public void setCourseLine(int courseline) {
		this.courseLine = courseline;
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

	public View getView() {
		return view;
	}

	public void setView(TableAddView view) {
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

	public Handler handler;
	/**
	 * 历史记录条数
	 */
	int hisCount = 0;
	LinearLayout historyLayout;
	SharedPreferences.Editor prefEditor;
	private boolean popupshow = false;
	private TableAddTextWatcher inputWatcher;

	/**
	 * Opens the custom-name popup for one cell: loads up to nine remembered names, shows them as
	 * coloured chips that wrap onto new lines, and binds the popup's controls to listeners that
	 * carry this view and the target cell.
	 */
	private void showPopupAddCourse(final int col, final int row) {

		// 初始化并获取历史表头
		hisCount = 0;
		for (int i = 0; i < 9; i++) {
			histories[i] = prefs.getString("his" + i, "");
			if (histories[i].equals("")) {
				break;
			}
			hisCount++;
		}
		popup = new HandlerPopupWindow(popupView, view.getWidth() / 4 * 3,
				view.getHeight() / 2, popupHandler);
		popup.showAtLocation((View) view.findViewById(R.id.table_add_view),
				Gravity.CENTER, 20, 20);

		historyLayout = (LinearLayout) popupView
				.findViewById(R.id.lin_table_add_popup_his);
		historyLayout.removeAllViews();

		final EditText txtInput = (EditText) popupView
				.findViewById(R.id.course_input);

		int linewidth = view.getWidth() / 4 * 3
				- (int) (getContext().getResources().getDisplayMetrics().density * 20 + 0.5f);

		int line_height = view.getHeight() / 30;
		int line_num = 0;
		LinearLayout[] lin = new LinearLayout[9];
		for (int i = 0; i < 9; i++) {

			lin[i] = new LinearLayout(getContext());

		}

		historyLayout.addView(lin[line_num]);

		final TextView text[] = new TextView[hisCount];

		Random random = new Random();

		int width = 0;
		for (int i = 0; i < hisCount; i++) {

			text[i] = new TextView(getContext());
			text[i].setText("   " + histories[i] + "   ");

			text[i].setTextColor(getResources().getColor(R.color.white));
			text[i].setBackgroundColor(getResources().getColor(
					IconIds.ids[random.nextInt(16)]));
			text[i].measure(0, 0);
			LinearLayout.LayoutParams LLP1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, line_height);
			if ((width = width + text[i].getMeasuredWidth() + 20) > linewidth) {
				width = text[i].getMeasuredWidth() + 20;
				line_num += 1;
				LinearLayout.LayoutParams LLP3 = new LinearLayout.LayoutParams(
						linewidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				LLP3.topMargin = 20;
				historyLayout.addView(lin[line_num], LLP3);
			}
			LLP1.rightMargin = 20;
			lin[line_num].addView(text[i], LLP1);

			text[i].setOnClickListener(new HistoryChipClickListener(this, txtInput, text, i));
		}
		final TextView tv_wordsleft = (TextView) popupView
				.findViewById(R.id.table_add_popup_wordsleft);
		// popupView is reused, so the watcher from the previous opening is removed first;
		// otherwise each opening would stack one more watcher on the same input.
		if (inputWatcher != null) {
			txtInput.removeTextChangedListener(inputWatcher);
		}
		inputWatcher = new TableAddTextWatcher(this, txtInput, tv_wordsleft);
		txtInput.addTextChangedListener(inputWatcher);
		popupView.findViewById(R.id.table_add_popup_delhistory)
				.setOnClickListener(new ClearHistoryClickListener(this));

		((Button) popupView.findViewById(R.id.add))
				.setOnClickListener(new AddCourseClickListener(this, txtInput, col, row));
		popupView.findViewById(R.id.table_add_edt_del).setOnClickListener(
				new ClearInputClickListener(this, txtInput));
	}

	/**
	 * 增加一个课程
	 * 
	 * @param courseName
	 *            课程名\备注
	 * @param col
	 *            星期
	 * @param row
	 *            时段
	 * @param courseColor
	 *            333 表示不设置类型
	 */
	public final void addCourse(String courseName, int col, int row,
			int courseColor) {

		// Score 1 makes the new cell a block top that drawCourses paints; merging upward below may
		// set it to 0.
		Course tempc = new Course(col, row, courseName);

		tempc.setState(2);

		tempc.setScore(1);
		if (courseColor != 333) {
			tempc.setType(courseColor);
		}
		Log.i("color!", "333");

		// getSpan values of the four neighbours in order up, left, down, right; a side at the
		// table edge stays 0.
		int nearrows[] = new int[4];
		if (tempc.getPeriod() > 0) {
			nearrows[0] = courses[tempc.getPeriod() - 1][tempc.getDay()]
					.getSpan();
			Log.i("上", "" + nearrows[0]);
		}
		if (tempc.getDay() > 0) {
			nearrows[1] = courses[tempc.getPeriod()][tempc.getDay() - 1]
					.getSpan();
			Log.i("左", "" + nearrows[1]);
		}
		if (tempc.getPeriod() < classNum - 1) {
			nearrows[2] = courses[tempc.getPeriod() + 1][tempc.getDay()]
					.getSpan();
			Log.i("下", "" + nearrows[2]);
		}
		if (tempc.getDay() < 6) {
			nearrows[3] = courses[tempc.getPeriod()][tempc.getDay() + 1]
					.getSpan();
			Log.i("右", "" + nearrows[3]);
		}
		// Candidates are 1 to 5 minus the neighbours' values, and four removals always leave at
		// least one. A still-free own value is kept; otherwise a random candidate goes to
		// applyMode. E.g. neighbours 1, 3, 0, 3 leave {2, 4, 5}.
		List<Integer> list = new ArrayList<Integer>();

		for (int count = 1; count <= 5; count++) {
			list.add(count);
		}
		for (int i = 0; i < 4; i++) {
			if (list.isEmpty()) {
				break;
			}
			if (list.contains(nearrows[i])) {
				list.remove(list.indexOf(nearrows[i]));
			}

		}

		int newcolor = 0;
		int temp = -1;

		Log.i("groupcd", "" + tempc.getSpan());

		for (int i = 0; i < list.size(); i++) {
			Log.i("groupleft", "" + list.get(i) + "组");
			if (tempc.getSpan() == list.get(i)) {
				temp = -1;
				break;
			}

			if (i == list.size() - 1) {

				Random colorindex = new Random();

				newcolor = list.get(colorindex.nextInt(list.size()));
				temp = newcolor;

				Log.i("colorchoosegroup", "" + temp + "组");

			}

		}
		if (temp != -1) {
			tempc.applyMode(temp);
		}

		courses[row][col] = tempc;

		// 添加合并课程
		int lowerbound = 0, upperbound = 0;
		// Merging is confined to the period group the row falls in: 0-3, 4-7, or 8 up to
		// classNum-1.
		if (row < 4) {
			lowerbound = 0;
			upperbound = 3;
		} // 0~3
		else if (row < 8) {
			lowerbound = 4;
			upperbound = 7;
		} // 4~7
		else {
			lowerbound = 8;
			upperbound = classNum - 1;
		}

		// 向下合并
		if (row != 3 && row != 7 && row < classNum - 1) {
			// Merge down, skipped at rows 3 and 7 where the next row starts a new group: a
			// same-name cell below hands its span plus one to this cell and gets score 0, e.g.
			// adding at row 5 above a block at rows 6-7 gives row 5 a span of 3.
			if (courses[row + 1][col] != null
					&& courses[row + 1][col].getState() == 2) {
				if (courses[row + 1][col].getName().equals(courseName)) {
					courses[row][col].setEnabled(courses[row + 1][col]
							.isEnabled() + 1);
					courses[row + 1][col].setScore(0);
				}
			}
		}
		// Merge up through same-name placed cells in the group, each gaining the new span. E.g. a
		// block at rows 0-1 (row 0 span 2, row 1 span 1) plus the same name at row 2 with span 1:
		// row 1 becomes 2 and row 0 becomes 3.
		for (int i = row - 1; i >= lowerbound; i--) {// 向上合并

			if (courses[i][col] != null
					&& courses[i][col].getState() == 2) {
				if (courseName.equals(courses[i][col].getName())) {

					// Only the first match hides the new cell and copies the type above onto its
					// rows; later matches just add the span.
					if (courses[row][col].getScore() == 1) {
						courses[row][col].setScore(0);
						for (int j = 0; j < courses[row][col].isEnabled(); j++) {
							courses[row + j][col].setType(courses[i][col]
									.getType());
						}

					}

					courses[i][col].setEnabled(courses[i][col].isEnabled()
							+ courses[row][col].isEnabled());

				} else {
					break;
				}
			} else {

				break;
			}

		}
		// Same-name cells below in the group take the new course's type; the first different or
		// empty cell ends the method.
		for (int i = row + 1; i <= upperbound; i++) {// 向下同步类型
			if (courses[i][col] != null
					&& courses[i][col].getState() == 2) {
				if (courseName.equals(courses[i][col].getName())) {
					courses[i][col].setType(tempc.getType());
				} else {
					return;
				}
			} else {
				return;
			}
		}
	}

	/**
	 * 删除一节课程
	 * 
	 * @param col
	 *            星期
	 * @param row
	 *            时段
	 */
	public final void removeCourse(int col, int row) {
		// The cell below, if it holds the same name, gets score 1 back so it is drawn as its own
		// block top again.
		if (row < classNum - 1) { // not the last row
			if (courses[row + 1][col] != null // exists
					&& courses[row + 1][col].getState() == 2) { // is a real course
				if (courses[row + 1][col].getName().equals(
						courses[row][col].getName())) { // same course as the deleted one
					courses[row + 1][col].setScore(1);
				}
			}
		}

		// unmerge
		for (int i = row - 1; i >= 0 && i != 3 && i != 7; i--) {
			// Unmerge upward: each same-name cell above loses this cell's span. The loop ends on
			// reaching row 3 or 7, so the walk stays in the 0-3, 4-7 and 8+ groups addCourse
			// merges within.
			if (courses[i][col] != null
					&& courses[i][col].getState() == 2) {
				if (courses[i][col].getName().equals(
						courses[row][col].getName())) {
					courses[i][col].setEnabled(courses[i][col].isEnabled()
							- courses[row][col].isEnabled());
				} else {
					break;
				}
			} else {
				break;
			}
		}

		courses[row][col] = new Course();
	}

	/**
	 * Maps the touch to a cell; ACTION_DOWN then checks, in order, the pulldown button, the page
	 * button, a label and a cell; ACTION_MOVE tracks swipes and drags; ACTION_UP flips pages,
	 * places or drops. A down or move not consumed early continues into the later cases, and every
	 * event returns true so the whole gesture arrives here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		touchX = event.getX();
		touchY = event.getY();

		touchCol = (int) ((touchX - leftWidth) / dayWidth);
		if (7 <= touchCol) {
			touchCol = 6;
		}
		touchRow = (int) ((touchY - upHeight) / courseHeight);
		if (touchRow >= classNum) {
			touchRow = classNum - 1;
		}
		if (touchRow < 0) {
			touchRow = 0;
		}
		Path path = new Path();
		path.moveTo(touchX, touchY);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			Log.v("tabletrace", "MotionEvent.ACTION_DOWN and the move is "
					+ dragState);

			if (touchY > upHeight + classNum
					* courseHeight) {
				dragStartX = touchX;
				dragStartY = touchY;
				Log.i("xxxchange", "changeDis" + dragOffset);
			}

			bottomTop = upHeight + classNum * courseHeight
					- bottomHeight;
			// Pulldown button hit, sized by the last drawBottomBar: it is redrawn with its pressed
			// image, message 803 is sent through handler, which the owner assigns, and canAdd is
			// cleared.
			if (canvas!=null&&touchX > canvas.getWidth() - pulldownWidth
					&& touchY > bottomTop
					&& touchY < upHeight + classNum
							* courseHeight) {
				canAdd = false;
				Bitmap bitmap = loadBitmap(R.drawable.table_close_pulldown_click);
				int bitmapWidth = bitmap.getWidth();
				int bitmapHeight = bitmap.getHeight();
				pulldownWidth = bitmapWidth * 2;
				bottomHeight = bitmapHeight * 3;
				Rect rect = new Rect(0, 0, bitmapWidth, bitmapHeight);
				Rect dst = new Rect(canvas.getWidth() - pulldownWidth / 2 - bitmapWidth
						/ 2, upHeight + classNum
						* courseHeight - bottomHeight / 2
						- bitmapHeight / 2, canvas.getWidth()- pulldownWidth / 2 + bitmapWidth
						/ 2, upHeight
						+ classNum * courseHeight - bottomHeight
						/ 2 + bitmapHeight / 2);
				paint.setColor(getResources().getColor(
						R.color.course_add_bottom_back));
				canvas.drawRoundRect(new RectF(canvas.getWidth() - pulldownWidth,
						upHeight + classNum * courseHeight - bottomHeight,
						canvas.getWidth(), upHeight + classNum * courseHeight + 2),
						6, 6, paint);
				paint.setColor(getResources().getColor(
						R.color.course_add_bottom_line));
				canvas.drawLine(canvas.getWidth() - pulldownWidth, upHeight
						+ classNum * courseHeight - bottomHeight + 7,
						canvas.getWidth() - pulldownWidth, upHeight + classNum
								* courseHeight, paint);
				canvas.drawLine(canvas.getWidth() - pulldownWidth + 7, upHeight
						+ classNum * courseHeight - bottomHeight,
						canvas.getWidth() - 7, upHeight + classNum
								* courseHeight - bottomHeight, paint);
				canvas.drawLine(canvas.getWidth(), upHeight + classNum
						* courseHeight - bottomHeight + 7, canvas.getWidth(),
						upHeight + classNum * courseHeight, paint);
				canvas.drawBitmap(bitmap, rect, dst, paint);
				paint.setAlpha(255);
				invalidate();
				Message message = new Message();
				message.what = 803;
				handler.sendMessage(message);
				bitmap.recycle();
				return true;
			}

			// Page button hit: the right-hand button on page 0 or the left-hand one on page 2,
			// using the box drawBottomBar drew and measured; a hit flips the page.
			boolean shitEntryEventLogic = canvas != null
					&& ((getPage() == 0 && (touchX > canvas
					.getWidth()
					- bellTimeLeft
					/ 2
					- pageBtnWidth
					/ 2
					&& touchY > canvas.getHeight()
							- bottomAreaHeight / 2 - pageBtnHeight
							/ 2 && touchX < canvas.getWidth()
					- bellTimeLeft / 2 + pageBtnWidth / 2 && touchY < canvas
					.getHeight()
					- bottomAreaHeight
							/ 2 + pageBtnHeight / 2)) || (getPage() == 2 && (touchX > bellTimeLeft / 2
					- pageBtnWidth / 2
					&& touchX < bellTimeLeft / 2
							+ pageBtnWidth
							/ 2
					&& touchY > canvas.getHeight()
							- bottomAreaHeight / 2 - pageBtnHeight
							/ 2 && touchY < canvas.getHeight()
					- bottomAreaHeight / 2 + pageBtnHeight / 2)));

			if (shitEntryEventLogic) {

				togglePage();
				refresh();
				return true;
			}

			if (hitTestLabel(touchX, touchY)) {
				refresh();
				paint.setTextSize(dayWidth / 3);
				float tempLabel_with = paint.measureText(courseNames[getPage()
						+ termIndex][labelCol]);
				float tempLabel_height = paint.ascent() + paint.descent();
				int tempLabelX = bellTimeLeft + labelCol
						* (courseWidth + leftWidth / 2);
				int tempLabelY = upHeight + classNum
						* courseHeight + labelTopMargin + termIndex
						* (backTableHeight + courseHeight / 5);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(getResources().getColor(
						R.color.course_add_bottom_focus));
				canvas.drawRoundRect(new RectF(tempLabelX, tempLabelY,
						courseWidth + tempLabelX, backTableHeight + tempLabelY),
						10, 10, paint);
				paint.setColor(getResources().getColor(R.color.white));
				canvas.drawText(courseNames[getPage() + termIndex][labelCol],
						tempLabelX + courseWidth / 2 - tempLabel_with / 2,
						backTableHeight / 2 + tempLabelY - tempLabel_height / 2, paint);
				invalidate();
				//自定义
				if (labelCol == 4 && termIndex == 1) {
					// The custom entry (column 4 of the second row, on either page) dims the
					// bitmap and opens the name popup for the selected cell; popupshow keeps the
					// release handling from repainting over the dim layer until reset.
					dragState = 0;
					
					paint.setARGB(0x99, 0x00, 0x00, 0x00);
					canvas.drawRect(
							0,
							-200,
							this.getWidth(),
							canvas.getHeight(),
							paint);
					paint.setAlpha(255);
					popupshow = true;
					showPopupAddCourse(selectedCol, selectedRow);
					return true;
				}
				// Any other label arms its name: releasing without dragging places it in the
				// selected cell, while dragging into the grid drops it where the finger lifts.
				String course_chose = courseNames[getPage() + termIndex][labelCol];
				
				pendingCourse = new Course(course_chose);
				canAdd = true;
				dragState = 1;
				return true;

			} else {
				dragState = 0;
			}

			// A tap above the bottom bar selects a cell and clears canAdd, so the release logic
			// that follows does not place pendingCourse there.
			if (touchY < bottomTop) {
				selectedCol = (int) ((touchX - leftWidth) / dayWidth);
				if (7 <= selectedCol) {
					selectedCol = 6;
				}
				selectedRow = (int) ((touchY - upHeight) / courseHeight);
				drawSelection(selectedCol, selectedRow);
				canAdd = false;
			}

			// falls through into the move handling
		case MotionEvent.ACTION_MOVE:
			Log.v("tabletrace", "MotionEvent.ACTION_MOVE and the move is "
					+ dragState);
			// Moves in the bottom bar, while no drag into the grid is under way, accumulate the
			// horizontal swipe.
			if ((dragState <= 1) && touchY > upHeight + classNum
					* courseHeight) {
				dragOffset += touchX - dragStartX;

				dragStartX = touchX;
				dragStartY = touchY;
				return true;
			}
			// An armed course moving inside the grid repaints with the preview at the finger and
			// counts the move in dragState.
			if (dragState > 0) {

				if (touchY < upHeight + classNum
						* courseHeight && touchY > upHeight
						&& touchX > leftWidth && touchX < canvas.getWidth()) {
					path.lineTo(touchX, touchY);
					refresh();

					dragState++;
				}
				return true;
			}

			// falls through into the release handling
		case MotionEvent.ACTION_UP:
			Log.v("tabletrace", "MotionEvent.ACTION_UP and the move is "
					+ dragState);

			// Release without a drag: a swipe over 100 px flips the page; otherwise an armed
			// course replaces the selected cell's content. With popupshow set the repaint is
			// skipped so the dim layer stays.
			if (dragState <= 1) {
				if (Math.abs(dragOffset) > 100) {
					togglePage();
					dragOffset = 0;
					if (!popupshow) {
						refresh();
					}
					return true;
				}
				if (canAdd && pendingCourse != null) {
					removeCourse(selectedCol, selectedRow);
					addCourse(pendingCourse.getName(), selectedCol, selectedRow,pendingCourse.getType());
					FileCache.enable();
					dragState = 0;
					if (!popupshow) {
						refresh();
					}
				}
			}
			dragOffset = 0;
			if (dragState >= 2) {

				canvas.drawPath(path, paint);

				// Dropping onto an occupied cell asks first, and the dialog's buttons finish or
				// cancel the drop; an empty cell is filled at once. Either way the selection then
				// follows the drop cell.
				if (courses[touchRow][touchCol].getState() == 2) {

					Context mContext=getContext();
					AlertDialog dialog = new AlertDialog.Builder(mContext).create();
					dialog.setCancelable(false);
					dialog.show();
					dialog.getWindow().setContentView(R.layout.dialog_explore);

					TextView txt_title = (TextView) dialog.getWindow()
							.findViewById(R.id.txt_title);
					txt_title.setText("真的要覆盖这门课吗？");
					dialog.getWindow().findViewById(R.id.bt_cancel)
							.setOnClickListener(new OverwriteCancelListener(this, dialog));
					dialog.getWindow().findViewById(R.id.bt_confirm)
							.setOnClickListener(new OverwriteConfirmListener(this, dialog));
					
				} else {
					addCourse(pendingCourse.getName(), touchCol, touchRow,
							pendingCourse.getType());
					FileCache.enable();
					dragState = 0;
					refresh();
				}

				selectedCol = touchCol;
				selectedRow = touchRow;

				invalidate();
			}
			break;

		}

		return true;
	}

	/**
	 * Paints one block: a rounded rect dayWidth wide and isEnabled() rows tall in the course
	 * colour, then the name in white at a third of dayWidth, on one line if it measures 4 units or
	 * less, otherwise on two.
	 */
	private void drawCourse(Course course) {
		int tempX = leftWidth + course.getDay() * dayWidth;
		int tempY = upHeight + course.getPeriod() * courseHeight;

		paint.setColor(getCourseColor(course));
		canvas.drawRoundRect(new RectF(tempX + 1, tempY + 1, tempX + dayWidth
				- 2, tempY + course.isEnabled() * courseHeight - 2), 10, 10,
				paint);
		paint.setARGB(0xff, 0xff, 0xff, 0xff);
		paint.setTextSize(dayWidth / 3);
		String courseName = course.getName();
		int textLength = measureCharWidth(courseName);
		paint.measureText("语文");

		Paint.FontMetrics fm = paint.getFontMetrics();

		float courseNameHeight = (fm.ascent + fm.descent);
		if (textLength <= 4) {
			float y = tempY
					+ (course.isEnabled() * courseHeight - courseNameHeight)
					/ 2;

			float courseText_with = paint.measureText(courseName);

			canvas.drawText(courseName,
					tempX + dayWidth / 2 - courseText_with / 2, y, paint);
		} else {
			// split the name into two lines after about four half-width units
			int count = 0;
			int count2 = 0;
			char[] ch = courseName.toCharArray();
			// The first line takes characters until 4 or 5 units are used, counted as in
			// measureCharWidth; reaching 5 means the last character overflowed, so it moves to
			// line two. E.g. 物理实验 stops at 4 after two characters, while A数学 reaches 5 and splits
			// as A数 and 学.
			for (int j = 0; j < ch.length; j++) {
				if (count == 4 || count == 5) {
					break;
				}
				char temp = ch[j];
				if ((char) (byte) temp != temp) {
					count += 2;
					count2++;

				} else {
					count += 1;
					count2++;
				}
			}
			if (count == 5) {
				count2--;
			}
			float courseText1_with = paint.measureText(courseName.substring(0,
					count2));
			canvas.drawText(courseName.substring(0, count2), tempX + dayWidth
					/ 2 - courseText1_with / 2, (tempY + course.isEnabled()
					* courseHeight / 2), paint);
			float courseText2_with = paint.measureText(courseName.substring(
					count2, courseName.length()));
			// The second baseline is the first minus the negative text height plus 10 px, so it
			// sits just below the first line.
			canvas.drawText(courseName.substring(count2, courseName.length()),
					tempX + dayWidth / 2 - courseText2_with / 2, (tempY
							+ course.isEnabled() * courseHeight / 2
							- courseNameHeight + 10), paint);
		}

	}

	private Bitmap loadBitmap(int id) {
		return BitmapFactory.decodeResource(getContext().getResources(), id);
	}

	/**
	 * Four label rows of five; Page (0 or 2) plus the label row (0 or 1) selects the row, and
	 * column 4 of rows 1 and 3 is the custom-name entry rather than a subject.
	 */
	public String[][] courseNames = {
			{ "语", "数", "英","物", "化" },
			{ "生", "地", "政", "历", "自定义" },
			{ "美", "体","音", "自", "班" },
			{ "劳", "休", "考","品", "自定义" } };

	/**
	 * Uses the same geometry as drawBottomLabels and stores labelCol and termIndex on a hit. The
	 * bounds are strict, so a touch exactly on a label's edge misses.
	 */
	private boolean hitTestLabel(float touchX, float touchY) {
		boolean hit = false;

		for (int i = 0; i < 2; i++) {

			for (int j = 0; j < 5; j++) {
				int tempLabelX = bellTimeLeft + j
						* (courseWidth + leftWidth / 2);
				int tempLabelY = upHeight + classNum
						* courseHeight + labelTopMargin + i
						* (backTableHeight + courseHeight / 5);

				if (touchX > tempLabelX && touchX < tempLabelX + courseWidth
						&& touchY > tempLabelY
						&& touchY < tempLabelY + backTableHeight) {
					labelCol = j;
					termIndex = i;
					return true;
				}
			}
		}

		return hit;
	}

	private int labelCol;

	/**
	 * Fills everything below the grid, then draws the labels, the pulldown button straddling the
	 * grid's bottom line at the right edge, and the page button. The sizes measured here from the
	 * images feed onTouchEvent's hit tests, so those stay 0 until the first draw.
	 */
	private void drawBottomBar() {

		paint.setColor(getResources().getColor(
				R.color.course_add_bottom_back));
		float rectLeft = 0;
		float rectTop = upHeight + courseHeight * classNum;
		float rectRight = getWidth();
		float rectBottom = canvas.getHeight();
		canvas.drawRect(new RectF(rectLeft, rectTop, rectRight, rectBottom),
				paint);
		paint.setAlpha(255);
		paint.setColor(getResources().getColor(
				R.color.course_add_bottom_line));
		canvas.drawLine(0, upHeight + courseHeight * classNum, getWidth(),
				upHeight + courseHeight * classNum, paint);
		drawBottomLabels();
		Bitmap bitmap2 = loadBitmap(R.drawable.table_close_pulldown);

		int bitmapWidth2 = bitmap2.getWidth();
		int bitmapHeight2 = bitmap2.getHeight();

		// The pulldown area is twice the icon's width and three times its height, with the icon
		// centred in it.
		pulldownWidth = bitmapWidth2 * 2;
		bottomHeight = bitmapHeight2 * 3;

		Rect rect2 = new Rect(0, 0, bitmapWidth2, bitmapHeight2);
		Rect dst2 = new Rect(canvas.getWidth() - pulldownWidth / 2 - bitmapWidth2
				/ 2, upHeight + classNum
				* courseHeight - bottomHeight / 2
				- bitmapHeight2 / 2, canvas.getWidth() - pulldownWidth
				/ 2 + bitmapWidth2 / 2, upHeight
				+ classNum * courseHeight - bottomHeight
				/ 2 + bitmapHeight2 / 2);
		paint.setColor(getResources().getColor(
				R.color.course_add_bottom_back));
		canvas.drawRoundRect(new RectF(canvas.getWidth() - pulldownWidth,
				upHeight + classNum * courseHeight - bottomHeight,
				canvas.getWidth(), upHeight + classNum * courseHeight + 2),
				6, 6, paint);
		paint.setColor(getResources().getColor(
				R.color.course_add_bottom_line));
		canvas.drawLine(canvas.getWidth() - pulldownWidth, upHeight + classNum
				* courseHeight - bottomHeight + 7, canvas.getWidth()
				- pulldownWidth, upHeight + classNum * courseHeight, paint);
		canvas.drawLine(canvas.getWidth() - pulldownWidth + 7, upHeight
				+ classNum * courseHeight - bottomHeight, canvas.getWidth() - 7,
				upHeight + classNum * courseHeight - bottomHeight, paint);
		canvas.drawLine(canvas.getWidth(), upHeight + classNum * courseHeight
				- bottomHeight + 7, canvas.getWidth(), upHeight + classNum
				* courseHeight, paint);
		canvas.drawBitmap(bitmap2, rect2, dst2, paint);
		paint.setAlpha(255);
		bitmap2.recycle();
		// Page 0 draws the table_changepage_right image near the right edge, page 2 the
		// table_changepage_left image near the left edge, each centred in the bottom area at
		// bellTimeLeft/2 from its edge.
		if (getPage() == 0) {
			Bitmap bitmap3 = loadBitmap(R.drawable.table_changepage_right);
			bottomAreaHeight = canvas.getHeight() - upHeight - classNum
					* courseHeight;
			pageBtnWidth = bitmap3.getWidth();
			pageBtnHeight = bitmap3.getHeight();
			Rect rect3 = new Rect(0, 0, pageBtnWidth, pageBtnHeight);
			Rect dst3 = new Rect(
					canvas.getWidth() - bellTimeLeft / 2 - pageBtnWidth / 2,
					canvas.getHeight() - bottomAreaHeight / 2
							- pageBtnHeight / 2,
					canvas.getWidth() - bellTimeLeft / 2 + pageBtnWidth / 2,
					canvas.getHeight() - bottomAreaHeight / 2 + pageBtnHeight
							/ 2);
			canvas.drawBitmap(bitmap3, rect3, dst3, paint);

			bitmap3.recycle();
		} else {

			Bitmap bitmap3 = loadBitmap(R.drawable.table_changepage_left);
			bottomAreaHeight = canvas.getHeight() - upHeight - classNum
					* courseHeight;

			pageBtnWidth = bitmap3.getWidth();
			pageBtnHeight = bitmap3.getHeight();
			Rect rect3 = new Rect(0, 0, pageBtnWidth, pageBtnHeight);
			Rect dst3 = new Rect(bellTimeLeft / 2 - pageBtnWidth / 2,
					canvas.getHeight() - bottomAreaHeight / 2
							- pageBtnHeight / 2,
					bellTimeLeft / 2 + pageBtnWidth / 2, canvas.getHeight()
							- bottomAreaHeight / 2 + pageBtnHeight / 2);
			canvas.drawBitmap(bitmap3, rect3, dst3, paint);
			bitmap3.recycle();

		}

	}

	/**
	 * Two rows of five outlined labels; row i starts labelTopMargin below the grid plus i times
	 * (backTableHeight + courseHeight/5), e.g. 98 + 29 = 127 px lower for row 1 when courseHeight
	 * is 148.
	 */
	private void drawBottomLabels() {

		paint.setARGB(0xff, 0xff, 0xff, 0xff);
		paint.setTextSize(dayWidth / 3);

		paint.measureText("语文");
		float fontheight = paint.ascent() + paint.descent();

		for (int i = 0; i < 2; i++) {

			for (int j = 0; j < 5; j++) {
				float textwidth = paint.measureText(courseNames[getPage() + i][j]);

				int tempLabelX = bellTimeLeft + j
						* (courseWidth + leftWidth / 2);
				int tempLabelY = upHeight + classNum
						* courseHeight + labelTopMargin + i
						* (backTableHeight + courseHeight / 5);
				paint.setStyle(Paint.Style.STROKE);

				canvas.drawRoundRect(new RectF(tempLabelX, tempLabelY,
						tempLabelX + courseWidth, tempLabelY + backTableHeight),
						10, 10, paint);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText(courseNames[getPage() + i][j],
						tempLabelX + courseWidth / 2 - textwidth / 2, tempLabelY
								+ backTableHeight / 2 - fontheight / 2, paint);

			}
		}

	}

	/**
	 * 计算字符串宽度：非 ASCII 字符算 2，其余算 1
	 */
	public static int measureCharWidth(String str) {
		// Characters that survive a cast to byte and back (0 to 127, and U+FF80 to U+FFFF) count
		// 1, all others 2; e.g. PE课 gives 1 + 1 + 2 = 4.
		int valueLength = 0;
		char[] chars = str.toCharArray();
		int count = 0;
		int count2 = 0;
		for (int j = 0; j < chars.length; j++) {

			char temp = chars[j];
			if ((char) (byte) temp != temp) {
				count2 += 1;

			} else {
				count += 1;
			}
		}
		valueLength = count + count2 * 2;
		return valueLength;
	}

	public int getBackpath() {
		return backPath;
	}

	public void setBackpath(int backpath) {
		this.backPath = backpath;
	}

	public SharedPreferences getPre() {
		return prefs;
	}

	/**
	 * showPopupAddCourse reads the history through prefs and the add and clear listeners write
	 * through prefEditor, so the owner sets both before the custom entry is used.
	 */
	public void setPre(SharedPreferences pre) {
		this.prefs = pre;
	}

	public SharedPreferences.Editor getPredt() {
		return prefEditor;
	}

	public void setPredt(SharedPreferences.Editor predt) {
		this.prefEditor = predt;
	}

	public int getCourseTotal() {
		return CourseTotal;
	}

	public void setCourseTotal(int courseTotal) {
		CourseTotal = courseTotal;
	}

	/**
	 * Fixed colours for the listed one-character names, three names per colour; any other name,
	 * custom ones included, uses the colour resource from course.getIcon().
	 */
	private int getCourseColor(Course course) {
		int color = 0;
		String courseName1 = course.getName();
		if(courseName1.equals("语")||courseName1.equals("劳")||courseName1.equals("历")){
			color = getResources().getColor(R.color.chinese);
		}else if(courseName1.equals("英")||courseName1.equals("物")||courseName1.equals("音")){
			color = getResources().getColor(R.color.english);
		}else if(courseName1.equals("数")||courseName1.equals("生")||courseName1.equals("政")){
			color = getResources().getColor(R.color.math);
		}else if(courseName1.equals("品")||courseName1.equals("体")||courseName1.equals("地")){
			color = getResources().getColor(R.color.morality);
		}else if(courseName1.equals("美")||courseName1.equals("班")||courseName1.equals("化")){
			color = getResources().getColor(R.color.art);
		}
		else {
			color = getResources().getColor(course.getIcon());
		}
		return color;
	}

}
