/*
 * Downloads an online alarm's media file into the user's LocalMediaDir under AppDirs.rootDir,
 * unless the item is already marked downloaded. The clicked LinearLayout is kept on the adapter as
 * secondRow. An existing file with the same name only triggers a toast. Otherwise the file at
 * ServerConfig.baseUrl plus the media path is requested, and the hint shows when download returns
 * true.
 */
package com.dralatro.AlarmClock.Adpater;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dralatro.AlarmClock.ui.OnlineMediaActivity;
import com.dralatro.config.AppDirs;
import com.dralatro.net.ServerConfig;

import java.io.File;

class OnlineMusicAdapter$3
  implements View.OnClickListener
{
  final OnlineMusicAdapter owner;
  final int position;

  OnlineMusicAdapter$3(OnlineMusicAdapter adapter, int position)
  {
    this.owner = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    this.owner.secondRow = ((LinearLayout)view);
    if (!this.owner.musicList.get(this.position).isDownloaded())
    {
      /*下载新的音频资源*/
      String userId = this.owner.musicService.getUserId();
      String localDirName = AppDirs.rootDir + "/"+ userId+"/"+"LocalMediaDir"+"/" ;
      String mediaFile = this.owner.musicList.get(this.position).getMediaFile();
      // Keeps the text after the last slash, so /res/a/ring.mp3 gives ring.mp3; with no slash,
      // lastIndexOf returns -1 and the whole path is used.
      String fileName = mediaFile.substring(mediaFile.lastIndexOf('/') + 1);
      Log.d("downloadMusic", "下载前" + mediaFile);
      Log.d("downloadMusic", "下载后" + localDirName + fileName);
      /*判断本地是否存在同名文件*/
      if (new File(localDirName + fileName).exists())
      {
        Toast.makeText(this.owner.context, "闹铃已下载！", Toast.LENGTH_SHORT).show();
      }
      else if (this.owner.downloader.download(ServerConfig.baseUrl + mediaFile,
              localDirName + fileName, new DownloadSuccessListener(this, localDirName, fileName), new DownloadErrorListener(this)))
      {
        ((OnlineMediaActivity)this.owner.context).showHint();
      }
    }
  }
}
