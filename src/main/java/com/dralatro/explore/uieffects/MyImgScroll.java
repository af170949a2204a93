/*
 * Shows drawable images as an endlessly repeating pager that advances on a timer.
 * setImageResources recycles earlier bitmaps and decodes one ImageView per resource id. It then
 * installs an adapter that reports Integer.MAX_VALUE pages and maps each position onto the views
 * by modulo. With two or more images it binds a ScrollBinder, starts the timer, adds a touch
 * listener and jumps to a middle page. recycleBitmaps cancels the timer and frees the bitmaps.
 */
package com.dralatro.explore.uieffects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyImgScroll extends ViewPager
{
	 Context context;
	 List<View> views;
	 String[] imageResIds;
	 int intervalMillis = 0;
	 int lastPosition = 0;
	 int curIndex = 0;
	 private Timer timer;
	 private TimerTask timerTask;
	private List<Bitmap> bitmaps;
	 Activity activity;

	public MyImgScroll(Context context, AttributeSet attrs)
	  {
	    super(context, attrs);
	    this.context = context;
	  }

	 /**
	  * Loads the given drawable resource ids as pages and starts auto-scrolling
	  * when there is more than one page.
	  */
	 public final void setImageResources(Activity activity, String[] imageResIds){
		this.imageResIds = imageResIds;
		this.activity = activity;
		   
		  if(bitmaps != null&&bitmaps.size()!=0){
			  for(int i=0;i<bitmaps.size();i++){
				  Bitmap oldBitmap = bitmaps.get(i);
				  if ((oldBitmap != null) && (!oldBitmap.isRecycled()))
					  oldBitmap.recycle();
			  }
			  bitmaps.clear();
		  }
			  
		  ArrayList<View> pageViews = new ArrayList<View>();
		  
		  bitmaps = new  ArrayList<Bitmap>();
		  for (int i = 0; i < imageResIds.length; i++)
		  {
		    ImageView imageView = new ImageView(context);
		    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		    // Each entry is a numeric string parsed as a resource id, so a non-numeric entry
		    // throws NumberFormatException.
		    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(imageResIds[i]));
		    imageView.setImageBitmap(bitmap);
		    pageViews.add(imageView);
		    this.bitmaps.add(bitmap);
		  }
		  views = pageViews;
		  // Three seconds, used as both the first delay and the period in startTimer.
		  intervalMillis = 3*1000;
		
		  setAdapter(new ImagePagerAdapter());
		  if(views.size()>1){
			  new ScrollBinder(activity).bindTo(this);
			  startTimer();
			  
			  setOnTouchListener(new ScrollTouchListener(this));
		  }
		if(views.size()>1)
		setCurrentItem(1073741823 - (1073741823 % views.size()));
	  }

	public int getCurIndex() {
		return curIndex;
	}

	public final void stopTimer(){
	    if (timer != null){
	      timer.cancel();
	      timer = null;
	    }
	 }
	
	public final void startTimer(){
		timer = new Timer();
	    timerTask = new ScrollTimerTask(this);
	    // Before setImageResources runs, intervalMillis is 0, and Timer.schedule throws
	    // IllegalArgumentException for a non-positive period.
	    timer.schedule(timerTask, intervalMillis, intervalMillis);
	}
	



	/**
	 * 停止计时器并回收Bitmap资源
	 */
	public final void recycleBitmaps() {
		if(timerTask != null){
			timerTask.cancel();
		    timerTask = null;
		}
		
	    if (timer != null)
	    {
	    	timer.cancel();
	    	timer = null;
	    }
	    
	    if(bitmaps!=null){
	    	for(int i =0;i<bitmaps.size();i++){
	    		Bitmap bitmap1 = bitmaps.get(i);
	    		if ((bitmap1 != null) && (!bitmap1.isRecycled())){
	    			bitmap1.recycle();
	    		}
	    	}
	    	bitmaps.clear();
	    }
	}
	 
	 private final class ImagePagerAdapter extends PagerAdapter{
	    public void finishUpdate(View container){}

	    public void notifyDataSetChanged(){
			super.notifyDataSetChanged();
		}
	    public int getCount(){
	        // A single image gives exactly one page, so it cannot be swiped.
	        return views.size() == 1 ? views.size() : Integer.MAX_VALUE;
	    }

	    public Object instantiateItem(View container, int position){
	      ViewPager pager = (ViewPager)container;
	      // The same view objects are reused across positions and destroyItem does nothing. Once
	      // every view is attached, the view about to be added is removed first, since a View can
	      // have only one parent.
	      if(pager.getChildCount() == views.size()){
	    	  pager.removeView(views.get(position % views.size()));
	      }
	      pager.addView(views.get(position % views.size()), 0);
	      return views.get(position % views.size());
	    }

	    public boolean isViewFromObject(View view, Object object) {
	        return view == object;
	      }

	    public void restoreState(Parcelable state, ClassLoader loader){}

	    public Parcelable saveState(){
	        return null;
	      }

	    public void startUpdate(View container){}

	    public void destroyItem(View container, int position, Object object){}
	}


	  
}
