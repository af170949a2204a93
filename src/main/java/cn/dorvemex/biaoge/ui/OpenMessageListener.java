/*
 * When the ripple animation on its view completes, opens MyMessageActivity through the fragment;
 * the fragment must be attached, since getActivity supplies the intent's context.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;

import com.andexert.library.RippleView;

final class OpenMessageListener implements RippleView.OnRippleCompleteListener
{

	final Fragmenttwo fragment;

	OpenMessageListener(Fragmenttwo fragmenttwo)
	{
		fragment = fragmenttwo;
	}

	@Override
	public final void onComplete(RippleView rippleView)
	{
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), com.dralatro.explore.ui.MyMessageActivity.class);
		fragment.startActivity(intent);
	}

}
