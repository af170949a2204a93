/*
 * Toggles the like on one online alarm. The clicked LinearLayout is kept on the adapter as
 * firstRow. Then a reduceAlarmPraise or addAlarmPraise request for the item's id goes to the
 * AlarmSquare endpoint through the adapter's downloader. Both result listeners receive this
 * handler, giving them the row and position.
 */
package com.dralatro.AlarmClock.Adpater;

import android.view.View;
import android.widget.LinearLayout;

import com.dralatro.net.ServerConfig;

class OnlineMusicAdapter$2
  implements View.OnClickListener
{
  final OnlineMusicAdapter owner;
  final int position;

  OnlineMusicAdapter$2(OnlineMusicAdapter adapter, int position)
  {
    this.owner = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    this.owner.firstRow = ((LinearLayout)view);
    if (this.owner.musicList.get(this.position).isPraised() == true)
    {
      String url = ServerConfig.baseUrl + "/CurriculumPro/AlarmSquare?"+"action=reduceAlarmPraise&id="+this.owner.musicList.get(this.position).getId();
      this.owner.downloader.sendRequest(url, new UnlikeSuccessListener(this), new UnlikeErrorListener(this));
    }
    else if (this.owner.musicList.get(this.position).isPraised() == false)
    {
      String url = ServerConfig.baseUrl + "/CurriculumPro/AlarmSquare?"+"action=addAlarmPraise&id="+this.owner.musicList.get(this.position).getId();
      this.owner.downloader.sendRequest(url, new LikeSuccessListener(this), new LikeErrorListener(this));
    }
  }
}
