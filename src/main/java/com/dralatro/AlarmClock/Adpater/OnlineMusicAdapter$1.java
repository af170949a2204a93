/*
 * Opens a PopupJubao built from the adapter's inflater and context, on the root view of the View
 * held in the clicked view's tag; that tag must be a View.
 */
package com.dralatro.AlarmClock.Adpater;

import android.view.View;

import com.dralatro.explore.uieffects.PopupJubao;

class OnlineMusicAdapter$1
  implements View.OnClickListener
{
  final OnlineMusicAdapter owner;
  final int position;

  OnlineMusicAdapter$1(OnlineMusicAdapter adapter, int position)
  {
    this.owner = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    this.owner.musicList.get(this.position);
    View tagView = (View)view.getTag();
    new PopupJubao(this.owner.inflater, this.owner.context, tagView.getRootView());
  }
}
