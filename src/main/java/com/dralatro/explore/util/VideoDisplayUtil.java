/*
 * Plays a remote media file when its cover image is clicked. The first click caches the file in a
 * local directory through ApiClient. playVideo then plays it in the SuperVideoView, or in a new
 * MediaPlayer with a VisualizerController driving the VisualizerView when VideoStateChecker
 * reports audio. The package-private fields are shared with the download and completion listeners,
 * which update the views and call back into playVideo.
 */
package com.dralatro.explore.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dralatro.config.AppDirs;
import com.dralatro.net.ApiClient;
import com.dralatro.videoview.SuperVideoView;
import com.dralatro.videoview.VisualizerView;

import java.io.File;
import java.io.IOException;

/**
 *
 * 描述: 视频播放工具类
 */
public final class VideoDisplayUtil {

    // 视频地址
    String remoteUrl;
    /**
     * Set only by the click handler, so playVideo and the download listeners depend on a click
     * having happened first.
     */
    String localPath;

    // videoView 视频播放控件
    private SuperVideoView videoView;
    // 上下文
    private Context context;
    // 视频下载工具
    ApiClient downloader;
    // 缓存目录
    String cacheDir;
    // 播放按钮
    ImageView coverImage;
    ImageView placeholderImage;
    // 下载视频文件进度条
    ProgressBar progressBar;
    // 视频下载文件状态
    boolean downloaded = false;
    // 文件类型判断
    private VideoStateChecker stateChecker = null;
    // 音乐播放器
    public MediaPlayer player;
    // 声波数据捕捉器
    public VisualizerController visualizerController = null;
    // 声波渲染View
    VisualizerView visualizerView = null;

    public VideoDisplayUtil(String videoUrl,
                             final SuperVideoView videoView, Context context, ImageView coverImage, ImageView placeholderImage, ProgressBar progress, VisualizerView visualizerView) {

        remoteUrl = videoUrl;
        Log.i("abc", videoUrl);

        // 播放动画View
        this.visualizerView = visualizerView;
        // The visualizer stays hidden until audio playback starts.
        this.visualizerView.setVisibility(View.INVISIBLE);
        this.videoView = videoView;
        this.context = context;
        this.coverImage = coverImage;
        this.placeholderImage = placeholderImage;
        this.progressBar = progress;

        downloader = ApiClient.getInstance(this.context);

        stateChecker = new VideoStateChecker();

        try {

            // Any exception while preparing the cache directory is logged and construction
            // continues.
            cacheDir = AppDirs.rootDir
                    + "/SuperSchedule/Video";

            File file = new File(cacheDir);
            if (!file.exists()) {

                file.mkdirs();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        coverImage.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Log.i("VideoDisplayUtil", "playButton的监听器被触发");
                Log.i("VideoDisplayUtil", remoteUrl);
                // The cache file is named after the last URL segment; a URL ending in /clip.mp4
                // caches as cacheDir/clip.mp4, so two URLs with the same last segment share one
                // file.
                String fileName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
                Log.i("VideoDisplayUtil", "fileName=" + fileName);

                localPath = cacheDir + "/" + fileName;
                Log.i("VideoDisplayUtil", "fileDir=" + localPath);

                // A cached file plays at once. Otherwise the progress bar replaces the cover until
                // a listener reports the download result.
                if (new File(localPath).exists()) {
                    Log.i("VideoDisplayUtil", "文件已经存在");
                    downloaded = true;
                    playVideo();

                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    VideoDisplayUtil.this.coverImage.setVisibility(View.GONE);
                    DownloadSuccessListener listener = new DownloadSuccessListener(VideoDisplayUtil.this);
                    DownloadErrorListener errorListener = new DownloadErrorListener(VideoDisplayUtil.this);
                    downloader.downloadFile(remoteUrl, localPath, listener, errorListener);
                }

            }
        });
    }



    void playVideo() {

        videoView.setVideoPath(localPath);
        videoView.requestFocus();
        // 播放完毕后恢复控件显示
        videoView.setOnCompletionListener(new ShowCoverOnCompletionListener(VideoDisplayUtil.this));
        // Audio and video take different paths, decided by VideoStateChecker's verdict on the
        // local file.
        int state = stateChecker.getMediaType(localPath);
        // 音频文件
        if (stateChecker.isAudio(state)) {
            // 停止播放
            videoView.stopPlayback();
            placeholderImage.setVisibility(View.INVISIBLE);
            // 创建播放器
            if (this.player != null) {
                // The previous player and visualizer are released before new ones are built, so
                // replaying audio does not leave the old ones holding their resources.
                this.player.release();
            }
            if (visualizerController != null) {
                visualizerController.visualizer.release();
            }
            this.player = new MediaPlayer();
            // 声纹View可见
            visualizerView.setVisibility(View.VISIBLE);
            // 设置背景
            visualizerView.setBackgroundColor(0xffffa0a0);
            try {

                player.setDataSource(localPath);
                // Built after setDataSource and before prepare, it attaches a Visualizer to this
                // player's audio session.
                visualizerController = new VisualizerController(visualizerView, player);
                // prepare blocks until the file is ready, so start always runs on a prepared
                // player.
                player.prepare();
                player.start();
                player.setOnCompletionListener(new ResetPlaybackListener(VideoDisplayUtil.this));

            } catch (final IllegalArgumentException e) {
                // Each failure rolls the views back and returns early, skipping the final view
                // updates below.
                e.printStackTrace();
                restoreAfterAudioError();
                return;
            } catch (final SecurityException e) {
                e.printStackTrace();
                restoreAfterAudioError();
                return;
            } catch (final IllegalStateException e) {
                e.printStackTrace();
                restoreAfterAudioError();
                return;
            } catch (final IOException e) {
                e.printStackTrace();
                restoreAfterAudioError();
                return;
            }

            // 视频文件
        } else {

            placeholderImage.setVisibility(View.INVISIBLE);
            videoView.start();
        }
        //各种设定
        coverImage.setVisibility(View.INVISIBLE);
        // This point is reached for video and for audio that started, and the cover and progress
        // bar give way to the playing media.
        progressBar.setVisibility(View.GONE);
    }

    private void restoreAfterAudioError() {
        // Nulling player stops the next playVideo from releasing it a second time. A visualizer
        // that was already built gets released on the next audio playVideo.
        player.release();
        player = null;
        visualizerView.setVisibility(View.INVISIBLE);
        placeholderImage.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
}
