/*
 * Stores and reads Course rows in the coursedata table through a database the caller opens and
 * passes in. insertAll writes a whole list in one transaction, deleteCourse removes rows by course
 * name, and queryAll turns every row back into a Course using the same reused column names that
 * insertAll writes to. Every method checks for a null database first and then does nothing, and in
 * that case queryAll returns null.
 */
package app.schedule.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dorvemex.biaoge.model.Course;

import java.util.ArrayList;
import java.util.List;

/**
 * 课表数据库访问类
 */
public final class CourseDao {
	
	protected CourseDbHelper dbHelper = null;
	protected SQLiteDatabase database = null;

	public CourseDao(CourseDbHelper dbHelper, SQLiteDatabase database){
		this.dbHelper = dbHelper;
		this.database = database;
	}
	
	/**
	 * 插入
	 * @param CourseList
	 */
	public final void insertAll(List<Course> CourseList){
		// With no database the whole list is silently dropped; an empty list opens and commits an
		// empty transaction.
		if(database!=null){
			database.beginTransaction();  //手动设置开始事务
			try{
				for (Course course : CourseList) {	
					// Columns are named: after the null _id the values fill xp, yp, course, height,
					// selectcolor, isFirstone, mom, ringset. So day goes to xp and enabled to
					// height, which is where queryAll reads them back.
					database.execSQL("INSERT INTO coursedata(_id, xp, yp, course, height, selectcolor," +
							" isFirstone, mom, ringset) VALUES(null, ?, ?, ?," +
							"?, ?, ?,?,?)", 
						new Object[]{course.getDay(),course.getPeriod(),course.getName(),
									 course.isEnabled(),course.getType(),course.getScore(),course.getRoom(),
									 course.getNote()});
				}
				database.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
			}finally{
				// Runs even when an insert throws; setTransactionSuccessful was then never
				// reached, so none of the list's rows are kept.
				database.endTransaction();      //处理完成
			}
		}
	}

	/**
	 * 删除
	 * @param course
	 */
	public final void deleteCourse(Course course){
		if(database!=null){
			// Matches on name only, so every row with that name is removed, including other time
			// slots of the same course; the row id is not used.
			database.delete("coursedata", "course = ?", new String[]{course.getName()});
		}
	}

	/**
	 * 查找
	 * @return List<Course>，数据库不可用时为 null
	 */
	public final List<Course> queryAll(){
		List<Course> courseList = null;
		// A null database gives a null result, while an empty table gives an empty list, so
		// callers must check for both.
		Cursor cursor = database==null?null:database.rawQuery("SELECT * FROM coursedata",null);
		if(cursor!=null){
			courseList = new ArrayList<Course>();
			while(cursor.moveToNext()){
				Course course = new Course();
				course.id = cursor.getInt(cursor.getColumnIndex("_id"));
				course.setDay(cursor.getInt(cursor.getColumnIndex("xp")));
				course.setPeriod(cursor.getInt(cursor.getColumnIndex("yp")));
				course.setName(cursor.getString(cursor.getColumnIndex("course")));
				course.setType(cursor.getInt(cursor.getColumnIndex("selectcolor")));
				course.setEnabled(cursor.getInt(cursor.getColumnIndex("height")));
				course.setScore(cursor.getInt(cursor.getColumnIndex("isFirstone")));
				course.setRoom(cursor.getString(cursor.getColumnIndex("mom")));
				course.setNote(cursor.getString(cursor.getColumnIndex("ringset")));
				courseList.add(course);
			}
			cursor.close();
		}
		return courseList;
	}
	
	/**
	 *关闭资源
	 */
	public final void close(){
		if(database!=null){
			// Closes the database the caller passed in, so any other user of that same object
			// loses it too.
			database.close();
		}
	}

}
