/*
 * Inflates ring_main_layout and hands its MyImgScroll a fixed array of four id strings, which it
 * pages through. onDestroy asks the scroller to recycle its bitmaps and drops the reference.
 */
package cn.dorvemex.biaoge.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dralatro.explore.uieffects.MyImgScroll;

public class Fragmentthree extends Fragment{
	private MyImgScroll imageScroll;
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,
			                 Bundle savedInstanceState){

		View view = inflater.inflate(R.layout.ring_main_layout,container,false);
		return  view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i("AlarmData","onActivityCreated");
		imageScroll = (MyImgScroll) getView().findViewById(R.id.view_pager_adver);
		 // Four entries that alternate between two values, so the scroller shows each of the two
		 // images twice.
		 String[] imageResIds = new String[]{
			          "2130837510",
			          "2130837511",
			          "2130837510",
			          "2130837511",
			  };
		//构建图片显示选项
		 new DisplayImageOptions.Builder()  
	           .resetViewBeforeLoading(false)  
	           .cacheInMemory()  
	           .imageScaleType(ImageScaleType.EXACTLY)  
	           .bitmapConfig(Bitmap.Config.ARGB_8888)  
	           .cacheOnDisc()  
	           .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())  
	           .build();  
		 
		 imageScroll.setImageResources(getActivity(), imageResIds);
		 
	}
	@Override
	public void onResume() {

		super.onResume();
	}
	@Override
	public void onPause() {

		super.onPause();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		 // The null check covers the case where the fragment is destroyed before onActivityCreated
		 // bound the scroller.
		 if(imageScroll!=null){
		  imageScroll.recycleBitmaps();
		  imageScroll=null;
		 }
	}
}
