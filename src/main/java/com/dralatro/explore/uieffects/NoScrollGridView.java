/*
 * A grid view that measures itself to the full height of its rows instead of scrolling, so it can
 * sit inside another scrolling container.
 */
package com.dralatro.explore.uieffects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView{
	  
	public NoScrollGridView(Context context)
	  {
	    super(context);
	  }
	
	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle)
	  {
	    super(context, attrs, defStyle);
	  }
	  
	public NoScrollGridView(Context context, AttributeSet attrs)
	{
	    super(context, attrs);
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){   
	        // Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, and AT_MOST lets
	        // the grid take its content height.
	        int expandSpec = MeasureSpec.makeMeasureSpec(
	        		Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);   
	        super.onMeasure(widthMeasureSpec, expandSpec);   
	     
	}   
	      
}
