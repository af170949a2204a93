/*
 * Lets the user add a picture to a new post, either by taking one with the camera or by choosing
 * from an album, then opens PostTopicActivity with the paths. The camera branch names a file under
 * AppDirs.dcimDir, hands its Uri to the camera app and keeps the File in photoFile.
 * onSaveInstanceState and onCreate carry photoFile across recreation, so it is still set when the
 * result arrives. onActivityResult tells the two branches apart by result code alone and sends the
 * paths on under "URI".
 */
package com.dralatro.explore.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import cn.dorvemex.biaoge.R;

import com.example.choosephotos.ChoosePhotosActivity;
import com.dralatro.config.AppDirs;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TakePhotoActivity extends Activity {

    private Button photographButton;

    private Button albumButton;

    private Button closeButton;

    /**
     * Set by the camera button or restored from saved state; onActivityResult reads it on
     * RESULT_OK.
     */
    File photoFile = null;

    Uri photoUri;

    private int mode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first, so a capture started before the activity was recreated still finds its
        // file.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTheme(android.R.style.Theme_Material_NoActionBar);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.transparent);
        }

        setContentView(R.layout.take_photo_layout);

        photographButton = (Button) findViewById(R.id.photograph_button_id);
        albumButton = (Button) findViewById(R.id.photo_ablum_button_id);
        closeButton = (Button) findViewById(R.id.close_button_id);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(TakePhotoActivity.this, ChoosePhotosActivity.class);
                // The album's picks come back with result code 1933 rather than RESULT_OK; request
                // code 55 is not checked on return.
                startActivityForResult(intent, 55);
            }
        });

        photographButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateFormat df = new DateFormat();
                // The name is the current time to the second with a .png suffix.
                String fileName = df.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
                try {
                    photoFile = new File(AppDirs.dcimDir + "/" + fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.v("cameralog", "the filepath is " + photoFile);

                // EXTRA_OUTPUT tells the camera to write the full picture to this Uri, so the
                // result intent need not carry it and onActivityResult rebuilds the path from
                // photoFile.
                photoUri = Uri.fromFile(photoFile);
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent1.putExtra("orientation", 0);
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent1, 1);
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once a capture has started; otherwise onCreate finds no key and leaves
        // photoFile null.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK: the camera wrote photoFile; 1933: the album returns its picks under "URI"
        if (resultCode == RESULT_OK || resultCode == 1933) {
            ArrayList<String> paths = resultCode == 1933 ? data.getStringArrayListExtra("URI") : new ArrayList<String>();
            if (resultCode == RESULT_OK) paths.add(photoFile + "");
            Intent intent = new Intent();
            intent.setClass(this, PostTopicActivity.class);
            Bundle b = new Bundle();
            b.putStringArrayList("URI", paths);
            intent.putExtras(b);
            // This activity is not finished, so it stays beneath the editor.
            startActivity(intent);
        }
    }


}
