/*
 * Lets the user pick photos from a grid of the .jpg, .png and .bmp files found under a DCIM
 * folder, or add one from a camera bitmap, and hands the chosen paths back to the caller. onCreate
 * reads the selection limits from the launching intent and scans the folder tree into allPaths. It
 * then builds an ImageAdapter whose first tile is a camera placeholder, followed by those photos.
 * The confirm button and onActivityResult both end with result code 1933 and the selected paths
 * under "URI", the code PostTopicActivity and TakePhotoActivity test for.
 */
package com.dralatro.explore.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PhotoChooseActivity extends Activity {

    /**
     * Root of the recursive scan in onCreate; photos kept outside this tree are not found by the
     * scan.
     */
    private final String dcimPath = "/mnt/sdcard/DCIM";

    private ImageButton returnButton;

    private TextView confirmText;

    private GridView gridView;

    protected ImageAdapter adapter;

    protected DisplayImageOptions displayOptions;

    /**
     * Read from the MAX_NUM extra, 1 when absent, and passed to the adapter as maxSelect.
     */
    protected int maxNum;

    /**
     * Read from the CHOOSED_NUM extra, 0 when absent, and passed to the adapter as selectedCount.
     */
    protected int chosenNum;

    /**
     * Paths returned to the caller; onActivityResult appends the saved camera file here before
     * returning the whole list.
     */
    protected ArrayList<String> selectedPaths;

    protected ArrayList<String> allPaths;

    /*
     * 返回按钮的监听器
     */
    private View.OnClickListener returnButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PhotoChooseActivity.this.finish();
        }
    };

    /*
     * 确认按钮的监听器
     */
    private View.OnClickListener confirmButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty selection leaves the screen open and sets no result, so this button never
            // returns an empty list.
            if (selectedPaths.size() > 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                for (int i = 0; i < selectedPaths.size(); i++) {
                    Log.i("abc", selectedPaths.get(i));
                }
                bundle.putStringArrayList("URI", selectedPaths);
                intent.putExtras(bundle);
                // The list travels in a Bundle, so the caller reads it back with
                // getStringArrayList("URI").
                setResult(1933, intent);
                PhotoChooseActivity.this.finish();/*关闭当前Activity*/
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop the status bar is coloured directly. On KitKat the bar is made translucent
        // and SystemBarTintManager paints a tint behind it. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTheme(android.R.style.Theme_Material_NoActionBar);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.navi_bar_color);
        }
        setContentView(R.layout.ac_photo_choose);
        Intent intent = getIntent();
        maxNum = intent.getIntExtra("MAX_NUM", 1);
        chosenNum = intent.getIntExtra("CHOOSED_NUM", 0);
        returnButton = (ImageButton) findViewById(R.id.bt_return);
        confirmText = (TextView) findViewById(R.id.bt_confirm);
        gridView = (GridView) findViewById(R.id.grid_images);
        selectedPaths = new ArrayList<String>();
        allPaths = new ArrayList<String>();

        // 配置图片
        displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory()
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc()
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        // 监听
        returnButton.setOnClickListener(returnButtonListener);
        confirmText.setOnClickListener(confirmButtonListener);
        gridView.setOnItemClickListener(new PhotoChooseItemClickListener(PhotoChooseActivity.this));

        // 前台处理
        loadPhotos(dcimPath);
        Log.i("abc", "" + allPaths.size());
        if (!allPaths.isEmpty()) {
            Log.i("abc", allPaths.get(0));
        }
        Log.i("abc", "" + maxNum);
        Log.i("abc", "" + chosenNum);
        // allPaths is complete before this point. The adapter copies it into its own list, so
        // later changes to allPaths do not reach the grid.
        adapter = new ImageAdapter(allPaths, maxNum, chosenNum, this, LayoutInflater.from(this));
        gridView.setAdapter(adapter);
    }

    @SuppressLint("SdCardPath")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result is handled. The picture arrives as a Bitmap in the "data" extra
        // rather than as a file, so it is written out here before its path can be returned.
        if (resultCode == RESULT_OK) {
            String status = Environment.getExternalStorageState();
            // Without mounted external storage nothing is saved and the activity stays open.
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                DateFormat df = new DateFormat();
                // The name is the current time to the second plus .jpg. It is stored under
                // superSchedule/DCIM, which lies outside dcimPath, so the grid scan does not list
                // it.
                String fileName = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                Bundle bundle = data.getExtras();
                Bitmap bitmap = (Bitmap) bundle.get("data");//获取intent返回的data字段
                //保存图片

                File file = new File("/mnt/sdcard/superSchedule/DCIM/");
                //文件夹不存在，则创建它
                if (!file.exists()) {
                    // mkdirs also creates any missing parent folders.
                    file.mkdirs();
                }
                String file_name = "/mnt/sdcard/superSchedule/DCIM/" + fileName;

                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file_name);
                    // JPEG at quality 100. The path is recorded only if the stream opened, since a
                    // FileNotFoundException skips the next line.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    this.selectedPaths.add(file_name);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                        // This runs in the finally block, so the result is set and the activity
                        // closes whether or not the write succeeded.
                        Intent intent = new Intent();
                        intent.putExtra("URI", selectedPaths);
                        setResult(1933, intent);
                        this.finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

        }
    }

    /**
     * 遍历path下的所有后缀名为.png .bmp .jpg的文件名，并将它对应的路径放到ArrayList中
     *
     * @param path 所要读取的文件夹的路径
     */
    private void loadPhotos(String path) {
        // Depth-first: each subdirectory is scanned where it appears in the listing, so its photos
        // sit among its parent's files.
        File file = new File(path);
        File[] files = file.listFiles();
        // listFiles gives null for a missing or unreadable folder. This check also runs in each
        // recursive call, so a nested folder can raise the toast too.
        if (files == null) {
            Toast.makeText(this, "还没有照片,点击拍照来添加新的照片吧~", Toast.LENGTH_LONG).show();
        } else {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    String fileName = files[i].getName();
                    // The suffix test is case-sensitive, so a file named IMG.JPG is left out.
                    if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".bmp")) {
                        String photoPath = files[i].getAbsolutePath();
                        try {
                            photoPath = new String(photoPath.getBytes("UTF-8"));
                            photoPath = "file://" + photoPath;
                            allPaths.add(photoPath);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                } else if (files[i].isDirectory()) {
                    loadPhotos(files[i].getAbsolutePath());
                }
            }
        }
    }

    /**
     * Puts a camera placeholder at position 0 in front of the photo list, so grid position p shows
     * photo p - 1 of the list it was given.
     */
    final class ImageAdapter extends BaseAdapter {

        protected String placeholderUri = "drawable://" + R.drawable.camerachoose;

        public ArrayList<String> items;

        protected Context context;

        protected int maxSelect;

        protected int selectedCount;

        //选中数组
        public boolean[] checked;

        protected LayoutInflater inflater;

        //初始化参数:文件的路径,最多选择的个数,已经选择了的个数,环境,分配器
        public ImageAdapter(ArrayList<String> items, int maxSelect, int selectedCount, Context context, LayoutInflater inflater) {
            this.items = new ArrayList<String>();
            // Sized from the incoming list, one flag per photo, so it is one entry shorter than
            // this.items.
            checked = new boolean[items.size()];
            // The placeholder goes in first; with no photos found the grid shows only this tile.
            this.items.add(placeholderUri);
            for (int i = 0; i < items.size(); i++) {
                Log.i("abc", items.get(i));
                this.items.add(items.get(i));
                checked[i] = false;
            }
            this.maxSelect = maxSelect;
            this.selectedCount = selectedCount;
            this.context = context;
            this.inflater = inflater;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A recycled view keeps its ViewHolder in its tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_image_choose, null);
                assert convertView != null;
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.grid_image);
                holder.checkMark = (ImageView) convertView.findViewById(R.id.bt_choose);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The load is asynchronous. resetViewBeforeLoading in displayOptions clears a recycled
            // view first, so its previous thumbnail is not left showing.
            ImageLoader.getInstance().displayImage(items.get(position), holder.thumbnail, displayOptions);
            // checked has items.size() - 1 entries: the photo at position p is checked[p - 1], as
            // in the click listener, and the placeholder at position 0 has no tick.
            Log.i("abc", "" + position);
            if (position > 0 && checked[position - 1]) {
                holder.checkMark.setVisibility(View.VISIBLE);
            } else {
                holder.checkMark.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    final class ViewHolder {
        ImageView thumbnail;
        ImageView checkMark;
    }

}
