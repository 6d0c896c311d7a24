package com.nortetor.ip360.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nortetor.ip360.application.MyApplication;

public  class ImageLoaderHelper {

	private static  DisplayImageOptions defaultOptions;
	private static  ImageLoader imageLoader;
	static{
		imageLoader=MyApplication.getInstance().getImageLoader();
	}

	/**
	 * 加载assets文件夹中的图片
	 * 
	 * @param uri
	 *            assets文件夹下面图片的名称
	 * @param imageView
	 */
	public static void displayAsset(String uri, ImageView imageView, DisplayImageOptions options) {
		imageLoader.displayImage("assets://" + uri, imageView, options);
	}

	/**
	 * 加载图片
	 * 
	 * @param uri
	 * @param imageView
	 */
	public static void displayImage(String uri, ImageView imageView) {
		imageLoader.displayImage(uri, imageView);
	}

	/**
	 * 加载图片
	 * 
	 * @param uri
	 * @param imageView
	 * @param options
	 */
	public static void displayImageWithOptions(String uri, ImageView imageView, DisplayImageOptions options) {
		imageLoader.displayImage(uri, imageView, options);
	}

	/**
	 * 加载图片
	 * 
	 * @param uri
	 * @param imageView
	 * @param options
	 * @param listener
	 */
	public static void displayImageWithOptionsAndListener(String uri, ImageView imageView,
			DisplayImageOptions options, ImageLoadingListener listener) {
		imageLoader.displayImage(uri, imageView, options, listener);
	}

	/**
	 * 加载图片
	 * 
	 * @param uri
	 * @param imageView
	 * @param options
	 * @param listener
	 * @param progressListener
	 */
	public static void displayImageWithProgressListener(String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
		imageLoader.displayImage(uri, imageView, options, listener, progressListener);
	}

	/**
	 * 加载图片
	 * 
	 * @param uri
	 * @param imageView
	 * @param listener
	 */
	public static void displayImageWithListener(String uri, ImageView imageView, ImageLoadingListener listener) {
		imageLoader.displayImage(uri, imageView, listener);
	}

	/**
	 * 加载Content provider中的图片
	 * 
	 * @param uri
	 *            Content provider 的目录
	 * @param imageView
	 */
	public static void displayContent(String uri, ImageView imageView, DisplayImageOptions options) {
		imageLoader.displayImage("content://" + uri, imageView, options);
	}

	/**
	 * 加载Drawable目录中的图片
	 * 
	 * @param uri
	 *            Drawable 文件夹中的具体文件名
	 * @param imageView
	 */
	public static void displayDrawable(String uri, ImageView imageView, DisplayImageOptions options) {
		imageLoader.displayImage("drawable://" + uri, imageView, options);
	}

	/**
	 * 加载存储卡中的图片
	 * 
	 * @param uri
	 *            存储卡中的文件路径
	 * @param imageView
	 */
	public static void displayFile(String uri, ImageView imageView, DisplayImageOptions options) {
		if (options == null) {
			options = defaultOptions;
		}
		imageLoader.displayImage("file://" + uri, imageView, options);
	}

	/**
	 * 创建默认的options
	 *
	 * 正在下载时的图片，uri为空时的图片，加载失败时的图片，延迟加载的时间，是否缓存到内存，是否缓存到存储卡
	 */
	public static DisplayImageOptions buildOptions(int downloadImage, int uriErrorImage, int loadingErrorImage,
			int delayLoadingTime, Boolean iscacheMem, Boolean iscacheSD) {
		defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(downloadImage)
				.showImageForEmptyUri(uriErrorImage).showImageOnFail(loadingErrorImage)
				.delayBeforeLoading(delayLoadingTime).cacheInMemory(iscacheMem).cacheOnDisk(iscacheSD)
				.considerExifParams(true) // 是否考虑图片旋转，即调整角度
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.displayer(new FadeInBitmapDisplayer(1000)).build();

		// ImageView 放大缩小模式，它支持下面的模式：
		// EXACTLY：图像将完全按比例缩小的目标大小
		// EXACTLY_STRETCHED：图片会缩放到目标大小完全
		// IN_SAMPLE_INT：图像将被二次采样的整数倍
		// IN_SAMPLE_POWER_OF_2：图片将降低2倍，直到下一减少步骤，是更小的目标尺寸
		// NONE：图片不会调整

		return defaultOptions;
	}
}
