/*
 * Builds a share picture from a remotely loaded image and a locally generated QR code, and saves
 * snapshots of it under SHAREPIC_DIR. initData generates the QR code into qrCodeFile and starts a
 * FileWatcher on that directory with this activity as listener. initView decodes the QR file into
 * qrCodeView and loads imageUrl into shareImageView. When the load completes, and again on each
 * tap of parentLayout, the image view and the whole layout are snapshotted, merged through
 * BitmapMerger, and all three bitmaps are saved as PNG files. The FileEventListener callbacks only
 * log or ignore the paths they receive.
 */
package com.nortetor.ip360.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nortetor.ip360.listener.FileEventListener;
import com.nortetor.ip360.listener.FileWatcher;
import com.nortetor.ip360.utils.BitmapMerger;
import com.nortetor.ip360.utils.ImageLoaderHelper;
import app.toast.AppLog;
import app.share.qrcode.QrCodeGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import static app.config.AppConstants.SHAREPIC_DIR;

public class SharePicActivity extends BaseActivity implements FileEventListener{

	private ImageView shareImageView;
	private LinearLayout parentLayout;
	private ImageView qrCodeView;

	private FileWatcher fileWatcher;
	/**
	 * Read from the ip360.sharePicUrl system property, falling back to the literal default when
	 * the property is unset.
	 */
	private String imageUrl=System.getProperty("ip360.sharePicUrl", "http://share-bucket.oss.example/mobileRight/5142/20180525/8f31a58a3f864c84be74810d25c9f892-20180525_112434.jpg?Expires=1534152102&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE");
	private String qrContent="你是什么东西";
	/**
	 * Shared path: initData asks QrCodeGenerator to write here and initView decodes the same path,
	 * so the decode only finds a file if generation has already produced it.
	 */
	String qrCodeFile = SHAREPIC_DIR + File.separator + "code.jpg";
	/**
	 * Takes a representative frame of videoFile, rotates it 90 degrees about its centre and stores
	 * it as a JPEG at quality 100; a 1920x1080 frame comes out as 1080x1920, because createBitmap
	 * sizes the result to the transformed bounds.
	 */
	private void extractRotatedFrame(File outputFile,String videoFile){
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(videoFile, new HashMap<String, String>());
		//获取视频帧的bitmap对象
		Bitmap bitmap = retriever.getFrameAtTime();
		Matrix matrix = new Matrix();
		//旋转90度
		matrix.setRotate(90, (float)bitmap.getWidth() / 2,(float) bitmap.getHeight() / 2);

		try {
			Bitmap rotatedBitmap = Bitmap.createBitmap(
					bitmap,
					0,
					0,
					bitmap.getWidth(),
					bitmap.getHeight(),
					matrix,
					true
			);

			FileOutputStream outputStream = new FileOutputStream(outputFile);
			rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.close();

			retriever.release();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}






	@Override
	public void onFileCreated(String path) {
		AppLog.debug("创建","创建分享图片"+path);

	}

	@Override
	public void onFileDeleted(String path) {

	}

	@Override
	public void onFileWriteClosed(String path) {
		AppLog.debug("创建","创建分享图片完成"+path);

	}

	@Override
	public String setTitle() {
		return "分享图片";
	}

	@Override
	public int setLayout() {
		return R.layout.activity_sharepic;
	}

	@Override
	public void initData() {

		QrCodeGenerator.generate(qrContent, 300, 300, null, qrCodeFile);
		// Watches the directory that receives the QR file and the PNG snapshots.
		fileWatcher=new FileWatcher(SHAREPIC_DIR);
		fileWatcher.startWatching();
		fileWatcher.setListener(this);
	}

	@Override
	public void initView() {
		shareImageView=findViewById(R.id.pic_share);
		qrCodeView=findViewById(R.id.pic_share_qrcode);
		// The image-load callback registered below reads parentLayout, so this assignment must
		// happen before that callback runs.
		parentLayout=findViewById(R.id.pic_parent);


		try {
			// If the file is missing, the FileNotFoundException is printed and qrCodeView keeps
			// whatever it showed before.
			FileInputStream qrIn=new FileInputStream(qrCodeFile);
			Bitmap bitmap=BitmapFactory.decodeStream(qrIn);
			qrIn.close();
			qrCodeView.setImageBitmap(bitmap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}


		ImageLoaderHelper.displayImageWithListener(imageUrl, shareImageView, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// Snapshots the loaded image from the view's drawing cache; the copy is made
				// before the cache is disabled, because disabling it discards the cached bitmap.
				shareImageView.setDrawingCacheEnabled(true);
				//获取图片对应的bitmap
				Bitmap bitmap = Bitmap.createBitmap(shareImageView.getDrawingCache());
				//你可以将bitmap存为本地文件
				shareImageView.setDrawingCacheEnabled(false);
				File shareImg=new File(SHAREPIC_DIR+File.separator+"bbbbbbbb.png");

				parentLayout.setDrawingCacheEnabled(true);
				// A measure spec of 0 means UNSPECIFIED with size 0, so the layout reports its
				// natural size; these values are only logged, while the drawing cache captured
				// next follows the view's current layout.
				parentLayout.measure(0, 0);
				Log.e("======","======"+parentLayout.getMeasuredWidth()+" * "+parentLayout.getMeasuredHeight());

				Bitmap layoutBitmap=Bitmap.createBitmap(parentLayout.getDrawingCache());
				parentLayout.setDrawingCacheEnabled(false);
				File layoutFile=new File(SHAREPIC_DIR+File.separator+"ssssssss.png");
				Bitmap mergedBitmap= BitmapMerger.merge(SharePicActivity.this,bitmap,layoutBitmap,10,10);
				File mergedFile=new File(SHAREPIC_DIR+File.separator+"sbsbsbsb.png");
				// The three files are written in turn inside one try block, so a failure on one
				// skips the writes after it and is only printed.
				try {
					FileOutputStream fos1=new FileOutputStream(layoutFile);
					layoutBitmap.compress(Bitmap.CompressFormat.PNG,100,fos1);
					fos1.flush();
					fos1.close();
					FileOutputStream fos=new FileOutputStream(shareImg);
					bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
					fos.flush();
					fos.close();

					FileOutputStream fos2=new FileOutputStream(mergedFile);
					mergedBitmap.compress(Bitmap.CompressFormat.PNG,100,fos2);
					fos2.flush();
					fos2.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
		});
		// Repeats the snapshot, merge and save done in the load callback on every tap, overwriting
		// the same three files with the current screen contents.
		parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				//允许获取缓存
				shareImageView.setDrawingCacheEnabled(true);
				//获取图片对应的bitmap
				Bitmap bitmap = Bitmap.createBitmap(shareImageView.getDrawingCache());
				//你可以将bitmap存为本地文件
				shareImageView.setDrawingCacheEnabled(false);
				File shareImg=new File(SHAREPIC_DIR+File.separator+"bbbbbbbb.png");

				parentLayout.setDrawingCacheEnabled(true);
				parentLayout.measure(0, 0);
				Log.e("======","======"+parentLayout.getMeasuredWidth()+" * "+parentLayout.getMeasuredHeight());

				Bitmap layoutBitmap=Bitmap.createBitmap(parentLayout.getDrawingCache());
				parentLayout.setDrawingCacheEnabled(false);
				File layoutFile=new File(SHAREPIC_DIR+File.separator+"ssssssss.png");
				Bitmap mergedBitmap=BitmapMerger.merge(SharePicActivity.this,bitmap,layoutBitmap,10,10);
				File mergedFile=new File(SHAREPIC_DIR+File.separator+"sbsbsbsb.png");
				try {
					FileOutputStream fos1=new FileOutputStream(layoutFile);
					layoutBitmap.compress(Bitmap.CompressFormat.PNG,100,fos1);
					fos1.flush();
					fos1.close();
					FileOutputStream fos=new FileOutputStream(shareImg);
					bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
					fos.flush();
					fos.close();

					FileOutputStream fos2=new FileOutputStream(mergedFile);
					mergedBitmap.compress(Bitmap.CompressFormat.PNG,100,fos2);
					fos2.flush();
					fos2.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the directory watcher started in initData.
		fileWatcher.stopWatching();
	}
}
