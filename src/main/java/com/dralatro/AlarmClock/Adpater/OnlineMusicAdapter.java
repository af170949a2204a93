/*
 * List adapter that binds MusicItem rows for the shared ring list and wires each row's like,
 * download and report controls to network requests. getView fills a recycled row, loads the avatar
 * with Universal Image Loader and the cover through the Volley client, and attaches click
 * listeners that capture the row position. The request callbacks are separate listener classes
 * that read this adapter's package-visible fields, change the item at that position and call
 * notifyDataSetChanged to rebind. Icon bitmaps are decoded once in the constructor and shared by
 * all rows until recycleBitmaps runs.
 */
package com.dralatro.AlarmClock.Adpater;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dralatro.config.AppDirs;
import com.dralatro.net.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class OnlineMusicAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list by reference, so the
     * callbacks' changes show in the caller's list too.
     */
    protected ArrayList<MusicItem> musicList = new ArrayList<>();
    protected LayoutInflater inflater;
    /**
     * firstRow holds the like icon and praise count, and secondRow the download icon and download
     * count; both are read through the shared ids ImageView and fratext.
     */
    LinearLayout firstRow;
    LinearLayout secondRow;
    protected Context context;

    /**
     * Shared client used for like requests, downloads, cover images and the download-count report.
     */
    com.dralatro.net.ApiClient downloader;

    /**
     * Local media rows read from the database once at construction; the download callback appends
     * each newly inserted item.
     */
    ArrayList<MediaItem> localMusicList;
    app.schedule.db.MediaManager database;

    private boolean randomFlag;

    /**
     * Current user's info; its subject id names the folder that downloads are saved to.
     */
    com.dralatro.explore.model.TopicItem musicService;

    /**
     * Decoded once and set on every row's icon views, so they must stay unrecycled while rows are
     * still drawn.
     */
    Bitmap likeBitmap,likedBitmap,downloadedBitmap;
    private Bitmap downloadBitmap;

    /**
     * Avatar options: the view is reset before each load so a recycled row doesn't show the
     * previous avatar, and images are cached in memory and on disk.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Fetches the client and media database instances for this context, reads the local media list
     * and decodes the four icons before any row is bound.
     */
    public OnlineMusicAdapter(ArrayList<MusicItem> datas,
                              LayoutInflater inflater, Context context) {
        super();
        this.musicList = datas;
        this.inflater = inflater;

        // A startYear equal to 1 passes true to getUserInfo, and any other value passes false.
        if (SuperScheduleApplication.getInstance().startYear == 1) {
            musicService = UserInfoStore.getUserInfo(true);
        } else {
            musicService = UserInfoStore.getUserInfo(false);
        }

        this.context = context;
        downloader = com.dralatro.net.ApiClient.getInstance(context);
        database = app.schedule.db.MediaManager.getInstance(context);
        localMusicList = database.getMediaItems();

        Resources res = context.getResources();
        likeBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_like);
        likedBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_like_on);
        downloadedBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_musicdownload_on);
        downloadBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_musicdownload);

        Random random = new Random();
        randomFlag = random.nextBoolean();

        //imageOptions
        imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory().imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc()
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout once and caches its child views in a ViewHolder tag, and
        // recycled rows reuse that holder.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater
                    .inflate(R.layout.ring_sharedmusic_item, null);
            holder.picView = (ImageView) convertView
                    .findViewById(R.id.img_music_pic);
            holder.publisherIcon =  (ImageView) convertView.findViewById(R.id.img_publisher);
            holder.publisherView = (TextView) convertView.findViewById(R.id.music_publisher);
            holder.pubTimeView = (TextView) convertView.findViewById(R.id.music_pubtime);
            holder.contentView = (TextView) convertView.findViewById(R.id.music_content);
            holder.layouts[0] = (LinearLayout) convertView.findViewById(R.id.lay1);
            holder.layouts[1] = (LinearLayout) convertView.findViewById(R.id.lay2);
            holder.reportIdView = (TextView) convertView.findViewById(R.id.tv_report_id);
            convertView.setTag(holder);

        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        if (position < musicList.size()) // 位置超出列表范围时不填充数据
        {

            final ImageView picView = holder.picView; // 图片View
            final ImageView publisherIcon = holder.publisherIcon;
            final TextView publisherView = holder.publisherView;
            final TextView pubTimeView = holder.pubTimeView;
            final TextView contentView = holder.contentView;


            picView.setTag(position);
            // These fields are reassigned on every bind, so they hold the rows of the view bound
            // last. The download listener reads secondRow, not the view that was tapped.
            firstRow = holder.layouts[0];
            secondRow = holder.layouts[1];
            TextView reportIdView = holder.reportIdView;
            reportIdView.setTag(convertView);
            // The dialog gets the item's id and a label built from its title, both read through
            // the captured position at tap time.
            reportIdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = musicList.get(position).getMusicId();
                    ReportMusicDialog dialog = new ReportMusicDialog(context,"音乐："+musicList.get(position).getTitle(),id);
                    dialog.show();

                }
            });

            // Cancels any avatar load still pending on this recycled view, so a slow earlier load
            // cannot overwrite the new row's avatar.
            ImageLoader.getInstance().cancelDisplayTask(publisherIcon);
            // An empty picture URL shows the default avatar instead of starting a load.
            if(!musicList.get(position).getPicUrl().equalsIgnoreCase("")){
                ImageLoader.getInstance().displayImage(musicList.get(position).getPicUrl(),publisherIcon,imageOptions);
            }else{
                publisherIcon.setImageResource(R.drawable.iv_avater);
            }

            MusicItem info = musicList.get(position);
            // A null or empty title shows a fixed placeholder name.
            if (info.getTitle() != null && !info.getTitle().isEmpty()){
                publisherView.setText(info.getTitle());

            }else {
                publisherView.setText("未命名");
            }

            // fratext in the second row shows the download count held in publisher, or nothing
            // when it is null.
            TextView Text = (TextView) (secondRow.findViewById(R.id.fratext));
            MusicItem musicItem = info;
            if (musicItem.getPublisher() != null){
                Text.setText(musicItem.getPublisher());
            }else {
                Text.setText("");
            }

            MusicItem pubTimeItem = info;
            if (pubTimeItem.getPubTime() != null){
                pubTimeView.setText(pubTimeItem.getPubTime());
            }else {
                pubTimeView.setText("");
            }

            MusicItem contentItem = info;
            if (contentItem.getContent() != null){
                contentView.setText(contentItem.getContent());
            }else {
                contentView.setText("");
            }

            // The same id in the first row shows the praise count held in artist.
            Text = (TextView) (firstRow.findViewById(R.id.fratext));
            musicItem = info;
            if (musicItem.getArtist() != null){
                Text.setText(musicItem.getArtist());
            }else {
                Text.setText("");
            }

            if (contentItem.getContent() != null){
                contentView.setText(contentItem.getContent());
            }else {
                contentView.setText("");
            }

            ImageView image = (ImageView) (firstRow.findViewById(R.id.ImageView));
            // The icon follows the liked flag; the like and unlike callbacks flip the flag and
            // notifyDataSetChanged rebinds this icon.
            if(musicList.get(position).isLiked()) {
                image.setImageBitmap(likedBitmap);
            } else if (!musicList.get(position).isLiked()) {
                image.setImageBitmap(likeBitmap);
            }
            // A tap toggles the like: a liked item sends reduceAlarmPraise and any other item
            // sends addAlarmPraise, each with the music id in the URL. The listeners capture
            // position, so they update whichever item sits at that index when the reply arrives.
            firstRow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(musicList.get(position).isLiked()) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("uid", musicService.getUid() + "");

                        params.put("emailString",
                                musicService.getEmail() + "");
                        params.put("belong", "MusicShare");
                        params.put("msgid", musicList.get(position).getMusicId() + "");

                        downloader.loadFileFromUrl(ServerConfig.baseUrl + "/CurriculumPro/AlarmSquare?action=reduceAlarmPraise&id=" + musicList.get(position).getMusicId(),
                                new UnlikeSuccessListener(OnlineMusicAdapter.this, position),
                                new UnlikeErrorListener(OnlineMusicAdapter.this));

                    } else {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("uid", musicService.getUid() + "");

                        params.put("emailString",
                                musicService.getEmail() + "");
                        params.put("belong", "MusicShare");
                        params.put("msgid", musicList.get(position).getMusicId() + "");

                        downloader.loadFileFromUrl(ServerConfig.baseUrl + "/CurriculumPro/AlarmSquare?action=addAlarmPraise&id=" + musicList.get(position).getMusicId(),
                                new LikeSuccessListener(OnlineMusicAdapter.this, position),
                                new LikeErrorListener(OnlineMusicAdapter.this));
                    }
                }
            });


            image = (ImageView) (secondRow.findViewById(R.id.ImageView));
            if(musicList.get(position).isDownloaded()) {
                image.setImageBitmap(downloadedBitmap);
            } else if (!musicList.get(position).isDownloaded()) {
                image.setImageBitmap(downloadBitmap);
            }
            secondRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on an item already marked downloaded do nothing.
                    if (!musicList.get(position).isDownloaded()) {

                        // The user's LocalMediaDir, where MediaDetailActivity plays library rings
                        // from. The path ends in "/", so folderPath + fileName forms the full path in
                        // DownloadSuccessListener.
                        String filePath = AppDirs.userDir + "/" + musicService.getSubjectId() + "/LocalMediaDir/";

                        // The generated name goes both to the download target and to the success
                        // listener, which stores folderPath + fileName as the media path.
                        String fileName = FileNameUtils.getUploadLocalFileName("", ".mp3");

                        // The URL joins ServerConfig.baseUrl with the item's media file path.
                        downloader.downloadFile(
                                ServerConfig.baseUrl + musicList.get(position).getMediaFile(), filePath + fileName,
                                new DownloadSuccessListener(OnlineMusicAdapter.this, position, filePath, fileName),
                                new DownloadErrorListener(OnlineMusicAdapter.this));
                    }
                }
            });

            // A non-empty cover URL is requested through the client with a CoverImageListener;
            // otherwise the placeholder is shown center-inside.
            if ((info.getCoverUrl() != null)&&(!info.getCoverUrl().equalsIgnoreCase(""))){
                // 请求图片
                boolean inCache = downloader.loadImage(ServerConfig.BASE_URL + info.getCoverUrl(),
                        new CoverImageListener(picView));
                // When loadImage returns false, the placeholder is shown now and
                // CoverImageListener replaces it when its callback runs.
                if (!inCache){
                    if (picView != null) {
                        picView.setImageResource(R.drawable.onlinevediobg1);
                        picView.setBackgroundColor(Color.rgb(255, 143, 161));
                    }
                }
            }else {
                picView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                picView.setImageResource(R.drawable.onlinevediobg1);
                picView.setBackgroundColor(Color.rgb(255, 143, 161));
            }

            picView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // 点击封面不做处理
                }
            });
        }
        Log.d("ck", "getView" + position);
        return convertView;
    }

    /**
     * Child views of one inflated row, stored as its tag; layouts[0] is the like row and
     * layouts[1] the download row.
     */
    public final class ViewHolder
    {
        public ImageView picView;
        public ImageView publisherIcon;
        public TextView publisherView;
        public TextView pubTimeView;
        public TextView reportIdView;
        public TextView contentView;

        public LinearLayout[] layouts = new LinearLayout[2];

    }

    /**
     * Recycles each icon once and nulls its field, so a second call does nothing. Call it only
     * after rows stop binding, since getView hands these fields to the icon views.
     */
    public  void recycleBitmaps(){
        if (likeBitmap != null && !likeBitmap.isRecycled()){
            likeBitmap.recycle();
            likeBitmap = null;
        }
        if (likedBitmap != null && !likedBitmap.isRecycled()){
            likedBitmap.recycle();
            likedBitmap = null;
        }
        if (downloadBitmap != null && !downloadBitmap.isRecycled()){
            downloadBitmap.recycle();
            downloadBitmap = null;
        }
        if (downloadedBitmap != null && !downloadedBitmap.isRecycled()){
            downloadedBitmap.recycle();
            downloadedBitmap = null;
        }
    }

}
