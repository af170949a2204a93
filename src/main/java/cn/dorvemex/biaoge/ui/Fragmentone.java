/*
 * Shows the weekly TableView and keeps its courses in a SQLite database through CourseDao.
 * onCreateView binds the view, shares its courselist grid and builds a ShakeDetector.
 * onActivityCreated chooses the user info by startYear, opens a database named after the user's
 * cover URL, and loads courses, either from the database or by parsing an encoded string held in
 * FileCache. onPause writes every state-2 cell back to the database, and onDestroy recycles the
 * bitmap, removes pending callbacks, clears the grid and closes the DAO.
 */
package cn.dorvemex.biaoge.ui;

import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.schedule.db.CourseDao;
import app.schedule.db.CourseDbHelper;
import app.schedule.db.SdCardContext;
import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.listener.FileCache;
import cn.dorvemex.biaoge.listener.ShakeDetector;
import cn.dorvemex.biaoge.location.UserInfoStore;
import cn.dorvemex.biaoge.model.Course;
import com.dralatro.explore.model.TopicItem;

import java.util.ArrayList;
import java.util.List;

public class Fragmentone extends Fragment{
	
	public TableView tableView;
	public Course[][] courses;
	private CourseDao courseDao;
	private TopicItem userInfo;
	private FileCache courseSettings;
	private String timeFileName="time.rbt";
	ShakeDetector tableTouchListener;
	SensorManager sensorManager;
	Runnable refreshTask = new SensorRegisterTask(this);

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,
			                 Bundle savedInstanceState){
		
		View view = inflater.inflate(R.layout.activity_table,container,false);
	    tableView=(TableView) view.findViewById(R.id.tableView);
		// This is the same array object as the view's grid, so edits made in the view show through
		// getCourses.
		courses = tableView.courselist;
	    tableTouchListener=new ShakeDetector(getActivity(), tableView);
		return  view;
	}
	 @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		 super.onActivityCreated(savedInstanceState);
		if (SuperScheduleApplication.getInstance().startYear == 1) {
			userInfo = UserInfoStore.getUserInfo(true);
		} else {
			userInfo = UserInfoStore.getUserInfo(false);
		}
		
		 courseSettings=FileCache.getInstance(getActivity());
		 
		 // Each user gets a separate database file, "user/<coverUrl>", and "user/default" is used
		 // when there is no cover URL.
		 String fileName = "user/default";
		 String cacheCoverUrl = userInfo.getCoverUrl();
		 if(cacheCoverUrl!=null&&!cacheCoverUrl.equals("")){
			 fileName = "user/" + cacheCoverUrl;
		 }
		// Any failure while opening or loading is only printed; courseDao may then stay null,
		// which saveCourses checks for.
		try {
			SdCardContext context = new SdCardContext(getActivity());
	        CourseDbHelper helper = new CourseDbHelper(context, fileName);
	        SQLiteDatabase db = helper.getWritableDatabase();
	        courseDao = new CourseDao(helper, db);
			loadCourses(userInfo.getSubjectId());
			 
		} catch (Exception e) {
			e.printStackTrace();
		}
	 }
	@Override
	public void onResume() {
		super.onResume();
		tableView.handler = new FragmentOneHandler(this);

	}
	@Override
	public void onPause() {
		super.onPause();
		// Saving happens before delete mode is cleared and the view redrawn, so the stored grid is
		// the one the user left.
		saveCourses(tableView);
		tableView.setDeleting(false);
		tableView.redraw();
		// The sensor listener is unregistered only when a SensorManager has been assigned.
		if (sensorManager != null) {
			sensorManager.unregisterListener(tableTouchListener);
		}
		if(tableView.popupWindow!=null)
			tableView.popupWindow.dismiss();
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(tableView!=null){
			if(tableView.bitmap!=null&&!tableView.bitmap.isRecycled()){
				tableView.bitmap.recycle();
				tableView.bitmap=null;
				Log.i("mbitmap", "mbitmapRecycled");
			}			
			
			System.gc();
			tableView.destroyDrawingCache();
			
			if(tableView.handler!=null){
				tableView.handler.removeCallbacksAndMessages(null);
			}
			if (tableView.longPressRunnable!=null) {
				tableView.removeCallbacks(tableView.longPressRunnable);
			}
			// Clears the fixed 12 by 7 grid cell by cell before dropping the array itself.
			for (int i = 0; i < 12; i++) {
				for (int j = 0; j <7; j++) {
					tableView.courselist[i][j]=null;
				}
			}
			tableView.courselist=null;
			tableView.current=null;
			tableView.anchorView=null;
			tableView.context=null;
			tableView=null;
		}
		if(courseDao!=null){
			courseDao.close();
		}
	}
	
	@Override
	public void onStop(){
		super.onStop();
	}
	
	
	 /**
	  * Saving replaces everything: every stored row is deleted, then the state-2 cells in the
	  * first periodCount rows are inserted. If an exception is thrown after the deletes, the table
	  * stays empty until the next save.
	  */
	 private void saveCourses(TableView tableView) {
	    	
	        try {
	        	ArrayList<Course> courseList = new ArrayList<Course>();
	            if (courseDao != null) {
	                for (Course course : courseDao.queryAll()) {
	                    if (course != null) {
	                        courseDao.deleteCourse(course);
	                    }
	                }
	                for (int i = 0; i < tableView.periodCount; i++) {
	                    for (int j = 0; j < 7; j++) {
	                        if (tableView.courselist[i][j] != null
	                                && tableView.courselist[i][j].getState() == 2) {
	                        	courseList.add(tableView.courselist[i][j]);
	                        }
	                    }
	                }
	                courseDao.insertAll(courseList);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	  
	    /**
	     * 加载课程：缓存中有新的课程数据时解析并保存，否则从数据库读取
	     * @param presetid
	     */
	    private void loadCourses(String presetid) {
	       
	        try {
	            // With no subject id, an empty cache, or a cache not ending in '#', the grid is
	            // simply filled from the database. Only a '#'-terminated cache string is parsed.
	            if ((presetid == null)||(presetid.equals(""))) {
	                applyCourses();

	            }else if(FileCache.getCachedValue()==null||FileCache.getCachedValue().equals("")){//用户id存在，文件中内容为空不改变
		            	
	            	applyCourses();	            	
	            	
	            	//给courseSettings文件中写入预设id
	            	if(courseSettings.readTime()==-1){
	            		courseSettings.writeTime(1);
	            	}
	            	
	        	}else if(!FileCache.getCachedValue().endsWith("#")){
	        		
	        		applyCourses();

	            }else{
	            	String fileData=FileCache.getCachedValue();
	            	// Characters 2 and 3 hold a two-digit preset number; 0 on either side is
	            	// mapped to 100, so a cached 00 and a stored 0 still compare equal and the
	            	// data is not imported again.
	            	int a = Integer.parseInt(fileData.substring(2, 4));
	            	int presetID=courseSettings.readTime();
	            	if(a==0){
	            		a=100;
	            	}
	            	if(presetID==0){
	            		presetID=100;
	            	}
	            	if(a!=presetID){
					// 每条记录：两位长度 + 内容（列、起始节、课程名、节数）
					for (int k = 4; k < fileData.length() - 1; k++) {
						int length = Integer.parseInt(fileData
								.substring(k, k + 2));
						k = k + 2;
						String info = fileData.substring(k, k + length);
						int col = Integer.parseInt(info.substring(0, 1));
						int start = Integer.parseInt(info.substring(1, 3));
						String name = info.substring(3, length - 2);
						int last = Integer.parseInt(info.substring(length - 2,
								length));
						tableView.addCourse(name, col, start, last);
						k = k + length - 1;
					}
					// Clearing the cache and saving right away means the next load reads the
					// imported courses from the database.
					FileCache.setCachedValue(new String());
					saveCourses(tableView);
					// Records the imported preset number so that the same cache string is not
					// parsed again.
					courseSettings.writeTime(a);
	            	}else{
	            		applyCourses();
		            }
		 }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    private void applyCourses(){
	   	 	List<Course> courses = courseDao.queryAll();
            for (Course course : courses) {
                // Marking each course with state 2 is what makes saveCourses keep it on the next
                // pause.
                course.setState(2);
                tableView.courselist[course.getPeriod()][course.getDay()] = course;
                Log.i("dataCourse",
                        course.getName() + "("
                                + course.getDay() + ","
                                + course.getPeriod() + ")");
                Log.i("datacolor", course.getIcon() + "");
                Log.i("dataHeigh&tWide", "(" + course.isEnabled() + ",)");
            }
	    
	    }
		public final Course[][] getCourses() {

			return courses;
		}
}
