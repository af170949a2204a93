/*
 * Inflates the me1 layout and binds its shake toggle once the host activity exists. It picks the
 * shakebutton background when the application's currentWeek is 1 and toggle_btn otherwise, and
 * sends checked changes to a ToggleCheckListener that holds this fragment. getView() is only
 * non-null after onCreateView, which is why the lookup happens in onActivityCreated.
 */
package cn.dorvemex.biaoge.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;

public class Fragmentfour extends Fragment{

	private ToggleButton shakeToggle = null;

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,
							 Bundle savedInstanceState){

		View view = inflater.inflate(R.layout.me1,container,false);
		return  view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
		Log.d("TAG", "onActivityCreated");
		shakeToggle = (ToggleButton)getView().findViewById(R.id.Me1_shakebutton);
		
		if(SuperScheduleApplication.getInstance().currentWeek == 1){
			shakeToggle.setBackgroundResource(R.drawable.shakebutton);
		}else{
			shakeToggle.setBackgroundResource(R.drawable.toggle_btn);
		}
		shakeToggle.setOnCheckedChangeListener(new ToggleCheckListener(this));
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
	}


}
