/*
 * Lets the user set a profile picture by taking a photo or picking one from the gallery, cropping
 * it with the system crop activity, then showing and uploading it. Both buttons point photoFile
 * and photoUri at the same header_view.jpg under AppConstants.HEAD_DIR. onActivityResult chains
 * the camera or pick result into a crop request that writes back to that file, and the crop result
 * is decoded from it. The cropped bitmap is sent as Base64 JPEG to uploadImage, and the returned
 * fileUrl is then passed to modifyUserIcon, so the two network calls run one after the other.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.view.ImageViewCircle;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.toast.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;

public class HeadViewActivity extends BaseActivity {

    private Button takePhotoButton;
    private Button choosePhotoButton;
    /**
     * Set by either button click and read again in onActivityResult. Both buttons build the same
     * path, so each new photo overwrites the previous header_view.jpg.
     */
    private Uri photoUri;
    private File photoFile;

    /**
     * The three request codes must stay distinct, because onActivityResult routes on them alone.
     * Codes 1 and 2 both lead into a crop request that returns with code 3.
     */
    private static final int REQUEST_TAKE_PHOTO=1;

    private static final int REQUEST_PICK_PHOTO=2;

    private static final int REQUEST_CROP=3;
    private ImageViewCircle headImageView;
    /**
     * Holds the fileUrl taken from the upload response; updateAvatarUrl receives the same value as
     * an argument.
     */
    private String avatarUrl;

    @Override
    public int setLayout() {
        return R.layout.activity_headview;
    }

    @Override
    public void initData() {
    }

    @Override
    public String setTitle() {
        return "头像";
    }

    @Override
    public void initView() {
        takePhotoButton = findViewById(R.id.headview_takephoto);
        choosePhotoButton = findViewById(R.id.headview_choosephoto);
        headImageView = findViewById(R.id.headview_view);

        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // With EXTRA_OUTPUT set, the camera writes its image to photoUri instead of
               // returning it in the result intent, which is why the REQUEST_TAKE_PHOTO branch
               // crops photoUri and never reads data.
               Intent intent=new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // 根据文件地址创建文件
                photoFile=new File(AppConstants.HEAD_DIR,"header_view.jpg");
                // 把文件地址转换成Uri格式
                photoUri= Uri.fromFile(photoFile);
                // 设置系统相机拍摄照片完成后图片文件的存放地址
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            }
        });
        choosePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // photoUri is set here as well, so the later crop step has an output target even
                // though the picked image itself comes back as data.getData().
                Intent intent=new Intent("android.intent.action.PICK");
                photoFile=new File(AppConstants.HEAD_DIR,"header_view.jpg");
                photoUri= Uri.fromFile(photoFile);
                intent.setType("image/*");
                intent.putExtra("crop", true);// 开启裁剪
                intent.putExtra("scale", true);// 是否保留比例
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent,REQUEST_PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each result moves one step along the chain: camera or gallery, then crop, then decode,
        // display and upload.
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO://拍照
                // A cancelled camera shot ends the chain here; no crop is started and the stored
                // file is left as it was.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The crop reads from and writes to the same photoUri, so the cropped image
                // replaces the camera photo in place.
                Intent intent=new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(photoUri, "image/*");
                intent.putExtra("scale", true);// 是否保留比例
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent,REQUEST_CROP);
                break;
            case REQUEST_PICK_PHOTO://相册
                // Only a null result intent stops this branch; resultCode is not checked for the
                // gallery pick.
                if (data == null) {
                    break;
                }
                Intent intent2=new Intent("com.android.camera.action.CROP");
                // Source is the picked image's URI, but output is header_view.jpg, so the
                // REQUEST_CROP branch can always decode photoFile whichever button started the
                // flow.
                intent2.setDataAndType(data.getData(), "image/*");
                intent2.putExtra("scale", true);// 是否保留比例
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent2,REQUEST_CROP);
                break;
            case REQUEST_CROP:
                if (resultCode != RESULT_OK) {
                    break;
                }
                // A media-scan broadcast for the file the crop just wrote.
                Intent intent1 =new Intent();
                intent1.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent1.setData(photoUri);
                sendBroadcast(intent1);
                Log.i("设置图片", "====1");
                // Decodes straight from the file path rather than from the result intent, relying
                // on the crop having written to photoFile.
                Bitmap bitmap= BitmapFactory.decodeFile(photoFile.getPath());
                Log.i("设置图片", "====2");
                headImageView.setImageBitmap(bitmap);
                Log.i("设置图片", "====3");
                // The image is shown locally before the upload starts. The server-side icon
                // changes only if the upload and then updateAvatarUrl both succeed.
                uploadAvatar(encodeBitmapToBase64(bitmap));
                break;

        }
    }

    /**
     * Success needs two checks: the wrapper code must be 200, and then the code inside the parsed
     * data must be 200. Only then is datas.fileUrl sent on to updateAvatarUrl. A failed request
     * shows a failure text.
     */
    private void uploadAvatar(String b64_pic) {
        ApiClient.getInstance().uploadImage(b64_pic, new ApiCallback() {
            @Override
            public void onApiResult(int code, String msg, ApiResponse response) {
                // The data field is a JSON string that carries its own code, msg and datas, so it
                // is parsed again with fastjson. An inner failure shows the server's msg; a
                // wrapper failure shows the wrapper message.
                BaseStringBean baseBean=(BaseStringBean)response;
                if(baseBean.getCode()==200) {
                    JSONObject json=JSON.parseObject(baseBean.getData());
                    if(json.getIntValue("code")==200){
                        JSONObject datasJSON=json.getJSONObject("datas");
                        avatarUrl=datasJSON.getString("fileUrl");
                        updateAvatarUrl(avatarUrl);
                    }else {
                        ToastUtil.showLong(HeadViewActivity.this,json.getString("msg"));
                    }

                }else {
                    ToastUtil.showLong(HeadViewActivity.this,baseBean.getMessage());
                }

            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showLong(HeadViewActivity.this,"头像上传失败");
            }
        });
    }


    /**
     * 保存图片到本地
     */
    private String saveBitmapToFile(Bitmap bm,File file) {
        // Compresses at JPEG quality 20 into memory, writes those bytes to the file, broadcasts a
        // media scan and returns the same bytes as Base64. A null bitmap returns null, but only
        // after the file stream has been opened.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if(bm==null) return null;
        ByteArrayOutputStream output = null;
        try{
            output = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 20, output);//压缩
            out.write(output.toByteArray());
            out.close();
            output.flush();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
       // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
       // compressed bytes here.
       byte[] bytes=output.toByteArray();

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file)));
            return Base64.encodeToString(bytes, Base64.DEFAULT );


    }


    /**
     * Writes the bitmap as PNG to avator.png in a folder under external storage. mkdir creates
     * only that one level. The quality 85 has no effect, since PNG is lossless. Returns the file's
     * Uri, or null if opening or writing fails; each call overwrites the same file.
     */
    private Uri saveAvatarToDir(Bitmap bitmap,String dirName){

        File appDir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir.getAbsolutePath(), "avator.png");
        FileOutputStream fos=null;
        try {
            fos=new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG,85,fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);

    }


    /**
     * Encodes at JPEG quality 100, so the upload is far larger than the quality-20 output of
     * saveBitmapToFile. Base64.DEFAULT inserts line breaks into the string. Returns null for a
     * null bitmap or if flushing fails.
     */
    private String encodeBitmapToBase64(Bitmap bitmap) {
        String s=null;
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            try {
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
                s= Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT );
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                try {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return s;
        }
        return null;
    }


    /**
     * Same two-level code check as uploadAvatar. Here, though, an inner failure shows a fixed
     * failure text rather than the server's msg; only a wrapper failure shows the wrapper message.
     */
    private void updateAvatarUrl(String avatarUrl) {
        ApiClient.getInstance().modifyUserIcon(avatarUrl, new ApiCallback() {
            @Override
            public void onApiResult(int code, String msg, ApiResponse response) {
                BaseStringBean baseBean=(BaseStringBean)response;
                if(baseBean.getCode()==200) {
                    JSONObject json=JSON.parseObject(baseBean.getData());
                    if(json.getIntValue("code")==200){
                         json.getJSONObject("datas");
                        ToastUtil.showLong(HeadViewActivity.this,"修改成功");

                    }else {
                        ToastUtil.showLong(HeadViewActivity.this,"修改失败");
                    }

                }else {
                    ToastUtil.showLong(HeadViewActivity.this,baseBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showLong(HeadViewActivity.this,"修改失败");
            }
        });

    }

    /**
     * Opens the content URI, decodes it to a bitmap and saves it as a PNG in the temp folder
     * through saveAvatarToDir. Returns that file's Uri, or null if the stream cannot be opened or
     * closed.
     */
    private Uri saveUriToTempFile(Uri uri){

        try {
            InputStream inputStream=getContentResolver().openInputStream(uri);
            Bitmap bitmap= BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return saveAvatarToDir(bitmap,"temp");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
