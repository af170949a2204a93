/*
 * Builds the explore screen: it inflates activty_explore and attaches a listener to each of five
 * RippleViews, each listener holding this fragment. Four buttons come from the fragment's own
 * layout, and the message button comes from the host activity's layout. Each listener runs only
 * after its ripple animation completes.
 */
package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;

public class Fragmenttwo extends Fragment {
	private  RippleView videoSquareButton ;
	private  RippleView hotTopicButton ;
	private  RippleView mvPkButton ;
	private  RippleView testBiaoButton ;
	private RippleView messageButton;
	private  View  rootView ;
	Activity  hostActivity;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView  = inflater.inflate(R.layout.activty_explore, container, false);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		
		super.onActivityCreated(savedInstanceState);
		videoSquareButton = (RippleView) getView().findViewById(R.id.video_squre_button_id);
		hotTopicButton = (RippleView) getView().findViewById(R.id.hot_topic_button_id);
		mvPkButton=(RippleView) getView().findViewById(R.id.mv_pk_button_id);
		testBiaoButton = (RippleView) getView().findViewById(R.id.test_biao_button_id);
		// Looked up in the host activity rather than in getView(), so the host's layout must
		// contain bt_message or the next line throws.
		messageButton=(RippleView) getActivity().findViewById(R.id.bt_message);
		messageButton.setOnRippleCompleteListener(new OpenMessageListener(Fragmenttwo.this));
		videoSquareButton.setOnRippleCompleteListener(new OpenAlarmClockListener(Fragmenttwo.this));
		hotTopicButton.setOnRippleCompleteListener(new OpenNewsListener(Fragmenttwo.this));
		mvPkButton.setOnRippleCompleteListener(new OpenNanshenListener(Fragmenttwo.this));
		testBiaoButton.setOnRippleCompleteListener(new OpenScheduleListener(Fragmenttwo.this));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}
