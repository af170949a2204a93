/*
 * Opens MediaDetailActivity for one online item with islocal false. It copies the item's media
 * file, publisher, publish time, content, head path and background path under the same keys the
 * local media list uses.
 */
package com.dralatro.AlarmClock.Adpater;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralatro.AlarmClock.ui.MediaDetailActivity;

class OnlineMusicAdapter$5
  implements View.OnClickListener
{
  final OnlineMusicAdapter owner;

  OnlineMusicAdapter$5(OnlineMusicAdapter adapter)
  {
    this.owner = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    // The row index comes from the clicked view's tag, which must be an Integer; any other tag
    // fails the cast.
    int index = ((Integer)view.getTag()).intValue();
    Intent intent = new Intent(this.owner.context, MediaDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putBoolean("islocal", false);
    bundle.putString("mediafile", this.owner.musicList.get(index).getMediaFile());
    bundle.putString("publisher", this.owner.musicList.get(index).getPublisher());
    bundle.putString("pubtime", this.owner.musicList.get(index).getPubTime());
    bundle.putString("content", this.owner.musicList.get(index).getContent());
    bundle.putString("HeadPath", this.owner.musicList.get(index).getHeadPath());
    bundle.putString("mediabgpath", this.owner.musicList.get(index).getBgPath());
    intent.putExtras(bundle);
    this.owner.context.startActivity(intent);
  }
}
