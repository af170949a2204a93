package com.dralatro.explore.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;
import com.dralatro.explore.uieffects.NoScrollGridView;
import com.dralatro.net.ApiClient;

import java.util.ArrayList;

public class PostTopicActivity extends Activity {

    Context context;

    ApiClient manager;

    String pendingTitle;

    String pendingContent;

    int selectedIndex;

    int groupId;

    boolean ready;

    private LayoutInflater inflater;

    ImagePickerAdapter adapter;

    EditText commentEdit;

    private NoScrollGridView photoGrid;

    RippleView sendRipple;

    private RippleView backRipple;

    TextView countText;

    private LinearLayout contentLayout;

    private RelativeLayout emptyLayout;

    private boolean isPosting = false;

    String content = new String();

    String[] imageUris = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        setContentView(R.layout.activity_posttopic);
        Intent intent = this.getIntent();
        // The group comes from the launching intent's GROUP_ID, 5 (news) when it has none.
        groupId = intent.getIntExtra("GROUP_ID", 5);
        Log.i("abc", "GroupId" + groupId);
        context = this;
        inflater = LayoutInflater.from(this);
        contentLayout = (LinearLayout) findViewById(R.id.layout_posttopic);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_noname);
        backRipple = (RippleView) findViewById(R.id.bt_return);
        commentEdit = (EditText) findViewById(R.id.edit_txt_comment);
        photoGrid = (NoScrollGridView) findViewById(R.id.gv_photos);
        sendRipple = (RippleView) findViewById(R.id.bt_send);
        countText = (TextView) findViewById(R.id.tv_num);
        manager = ApiClient.getInstance(this);
        manager.setPackageName();
        pendingTitle = null;
        pendingContent = null;
        View mainLayout = contentLayout;
        RelativeLayout loadingLayout = emptyLayout;

        // ready and selectedIndex are reset on every creation, so a recreated activity starts not
        // ready with index -1.
        ready = false;
        selectedIndex = -1;

        KeyboardLayoutListener keyboardListener = new KeyboardLayoutListener(this, mainLayout, loadingLayout);
        // A global layout listener is called on each layout pass of this view tree, which includes
        // passes caused by the soft keyboard opening or closing.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        backRipple.setOnRippleCompleteListener(new PostTopicExitClickListener(this));

        sendRipple.setOnRippleCompleteListener(new PostTopicSendClickListener(this));

        // 照片栏点击
        photoGrid.setOnItemClickListener(new PostTopicImageClickListener(this));

        // 评论编辑
        commentEdit.addTextChangedListener(new PostTopicTextWatcher(this));
        // The adapter must exist before applyPickedImages, which replaces its items list.
        adapter = new ImagePickerAdapter(context, inflater);
        photoGrid.setAdapter(adapter);
        applyPickedImages(intent);
    }

    @Override
    protected void onDestroy() {
        adapter = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key opens the dialog; every key, back included, is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            // The layout is set after show(), so it replaces the content AlertDialog installs when
            // it is shown.
            dialog.setContentView(R.layout.dialog_explore);
            TextView t = (TextView) dialog.getWindow().findViewById(R.id.txt_title);
            t.setText("退出编辑?");
            dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // 111 marks an abandoned edit; PostTopicExitConfirmListener returns the same
                    // code.
                    PostTopicActivity.this.setResult(111, intent);
                    PostTopicActivity.this.finish();
                }
            });
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1933 result is expected to carry a "URI" string list in its extras.
        if (resultCode == 1933) {
            Log.i("abc", "on activity result 被调用了~~~");
            Bundle bundle = data.getExtras();
            ArrayList<String> paths = bundle.getStringArrayList("URI");
            // The adapter's list is replaced by getSelectedImages(), and the new URIs are appended
            // after it.
            adapter.items = adapter.getSelectedImages();
            for (int i = 0; i < paths.size(); i++) {
                Log.i("abc", "裁剪之前图像的路径为:" + paths.get(i));

                String path = paths.get(i);
                adapter.items.add("file://" + path);
                Log.i("abc", "从选择相册界面获取到的图片地址file://" + path);
            }
            // If the merge leaves the list empty, the add-picture tile is inserted so the grid
            // still has something to tap.
            if (adapter.items.size() <= 0 && !adapter.items.contains("drawable://" + R.drawable.icon_addpic_unfocused)) {
                adapter.items.add("drawable://" + R.drawable.icon_addpic_unfocused);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 应用所选择的图片
     */
    private void applyPickedImages(Intent data) {
        Log.i("abc", "on activity result 被调用了~~~");
        Bundle bundle = data.getExtras();
        ArrayList<String> paths = bundle == null ? null : bundle.getStringArrayList("URI");
        // Started without pictures (from a topic group): only the add tile is shown.
        if (paths == null) return;
        // Same merge as onActivityResult, applied once to the launching intent.
        adapter.items = adapter.getSelectedImages();
        for (int i = 0; i < paths.size(); i++) {
            Log.i("abc", "裁剪之前图像的路径为:" + paths.get(i));

            String path = paths.get(i);
            adapter.items.add("file://" + path);
            Log.i("abc", "从选择相册界面获取到的图片地址file://" + path);
        }
        if (adapter.items.size() <= 0 && !adapter.items.contains("drawable://" + R.drawable.icon_addpic_unfocused)) {
            adapter.items.add("drawable://" + R.drawable.icon_addpic_unfocused);
        }
        adapter.notifyDataSetChanged();
    }


}
