/*
 * Shows the image file named by the "path" extra in a RoundEditImageView. When the finish button
 * is pressed, it takes the view's round bitmap and writes it as a PNG into a "0000" folder at the
 * root of external storage. onActivityResult, for request code 0 with an OK result and data, looks
 * up the file path column of the returned content URI.
 */
package com.nortetor.ip360.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.nortetor.ip360.view.RoundEditImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RoundHeadPicEditActivity extends Activity {

    private RoundEditImageView headPicView;
    private Button finishButton;

    /**
     * 保存bitmap到外部存储的0000目录
     */
    public void saveBitmap(Bitmap bitmap) {
        // 创建根路径
        String rootPath = Environment.getExternalStorageDirectory().toString();
        // mkdir creates only this last folder, so it relies on the external storage root already
        // existing.
        File rootFileDir = new File(rootPath, "0000");
        if (!rootFileDir.exists()) {
            rootFileDir.mkdir();
        }
        // 生成不重复的唯一标识
        String imageName = System.currentTimeMillis() + ".png";
        // 创建图片文件
        File newFile = new File(rootFileDir, imageName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(newFile);
            // PNG is lossless, so compress ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            // Errors are only printed; the caller gets no indication that the file was not
            // written.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            // MediaStore.Images.Media.DATA asks the provider for the image's file path column.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            cursor.getString(columnIndex);
            cursor.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_headpic_edit);
        // Must follow setContentView, otherwise findViewById finds no view from this layout.
        headPicView = RoundHeadPicEditActivity.this.findViewById(R.id.headpic_edit);
        // 获取处理的bitmap
        String path = getIntent().getStringExtra("path");
        // decodeFile returns null when the path is missing or not a decodable image, and that null
        // is passed to the view as is.
        Bitmap sourceBitmap = BitmapFactory.decodeFile(path);
        headPicView.setImageBitmap(sourceBitmap);
        finishButton = findViewById(R.id.pic_finish);

        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 获取裁剪后的bitmap
                Bitmap finalBitmap = headPicView.getRoundBitmap(300);
                saveBitmap(finalBitmap);
            }
        });
    }
}
