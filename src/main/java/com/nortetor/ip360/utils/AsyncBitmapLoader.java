/*
 * Loads local image files into ImageViews off the UI thread, through one process-wide instance.
 * displayImage first looks in an in-memory LRU cache; on a miss it queues a task on a background
 * looper thread, which hands tasks to a fixed thread pool in FIFO or LIFO order. A semaphore sized
 * to the pool keeps the looper from dispatching more tasks than there are threads. Each task
 * decodes a bitmap scaled down to the view's size, caches it and posts it to a UI-thread handler,
 * which sets it only if the view's tag still equals the requested path.
 */
package com.nortetor.ip360.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class AsyncBitmapLoader {
	private static AsyncBitmapLoader instance;

	/**
	 * Sized in bytes; entries are keyed by the file path passed to displayImage.
	 */
	private LruCache<String, Bitmap> memoryCache;
	/**
	 * Created lazily by the first displayImage call, on that caller's looper, which is why
	 * displayImage must first be called from the main thread.
	 */
	private Handler uiHandler;

	private int threadCount = 1;
	private TaskOrder taskOrder = TaskOrder.LIFO;

	private Thread loaderThread;
	private ExecutorService executor;

	/**
	 * Holds threadCount permits: the looper takes one after each dispatch and each finished task
	 * gives one back, so at most threadCount tasks run at once.
	 */
	private volatile Semaphore loadSemaphore;
	/**
	 * Starts with no permits and is released once, after the loader thread has created
	 * loaderHandler; addTask waits on it so it never posts to a null handler.
	 */
	private volatile Semaphore loaderReady = new Semaphore(0);
	private Handler loaderHandler;
	/**
	 * Accessed only inside synchronized addTask and takeTask, because UI callers add and the
	 * looper thread removes.
	 */
	private LinkedList<Runnable> taskQueue;

	private AsyncBitmapLoader(int threadCount, TaskOrder taskOrder) {
		init(threadCount, taskOrder);
	}

	/**
	 * An existing entry is never replaced, and a null bitmap from a failed decode is not cached.
	 */
	private void cacheBitmap(String key, Bitmap bitmap) {
		if (getBitmapFromCache(key) == null && bitmap != null) {
			memoryCache.put(key, bitmap);
		}
	}

	private synchronized void addTask(Runnable r) {
		try {
			if (loaderHandler == null) {
				// Blocks only before the loader thread has started its looper; later calls see a
				// non-null handler and skip the wait.
				loaderReady.acquire();
			}
		} catch (InterruptedException e) {
		}
		taskQueue.add(r);
		// One message is posted per queued task, so the looper's takeTask never runs on an empty
		// queue; handleMessage ignores the message's what value.
		loaderHandler.sendEmptyMessage(0x110);
	}

	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int width = options.outWidth;
		final int height = options.outHeight;
		int inSampleSize = 1;

		// Scaling happens only when both sides exceed the request. For a 4000x3000 image and a
		// 1000x1000 request the ratios round to 4 and 3, and the larger, 4, is used, so the
		// decoded bitmap is 1000x750.
		if (width > reqWidth && height > reqHeight) {
			int widthRadio = Math.round(width * 1.0f / reqWidth);
			int heightRadio = Math.round(height * 1.0f / reqHeight);
			inSampleSize = Math.max(widthRadio, heightRadio);
		}
		return inSampleSize;
	}

	private Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass returns no bitmap and only fills outWidth and
		// outHeight, which the sample size is computed from.
		BitmapFactory.decodeFile(pathName, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	private Bitmap getBitmapFromCache(String key) {
		return memoryCache.get(key);
	}

	// 通过反射读取ImageView的私有尺寸字段，无效时返回0
	private static int getImageViewField(Object object, String fieldName) {
		int value = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			// Integer.MAX_VALUE is excluded because it means no maximum was set, so it falls back
			// to the next size source.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
				try {
					Log.e("TAG", fieldValue + "");
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Each dimension falls back in turn to the measured size, the layout parameter, the view's max
	 * size read by reflection, then the screen size, so the result is always positive.
	 * MATCH_PARENT and WRAP_CONTENT are negative and so are skipped.
	 */
	private ImageSize getImageViewSize(ImageView imageView) {
		ImageSize imageSize = new ImageSize();
		DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

		// WRAP_CONTENT forces the measured size to be ignored, so such a view gets its max size or
		// the full screen width.
		int width = layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();
		if (width <= 0)
			width = layoutParams.width;
		if (width <= 0)
			width = getImageViewField(imageView, "mMaxWidth");
		if (width <= 0)
			width = displayMetrics.widthPixels;

		int height = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();
		if (height <= 0)
			height = layoutParams.height;
		if (height <= 0)
			height = getImageViewField(imageView, "mMaxHeight");
		if (height <= 0)
			height = displayMetrics.heightPixels;

		imageSize.width = width;
		imageSize.height = height;
		return imageSize;
	}

	public static AsyncBitmapLoader getInstance() {
		if (instance == null) {
			synchronized (AsyncBitmapLoader.class) {
				if (instance == null) {
					instance = new AsyncBitmapLoader(1, TaskOrder.LIFO);
				}
			}
		}
		return instance;
	}

	/**
	 * The configuration applies only if no instance exists yet; once getInstance or this method
	 * has created one, later arguments are ignored.
	 */
	public static AsyncBitmapLoader getInstanceWithConfig(int threadCount, TaskOrder taskOrder) {
		if (instance == null) {
			synchronized (AsyncBitmapLoader.class) {
				if (instance == null) {
					instance = new AsyncBitmapLoader(threadCount, taskOrder);
				}
			}
		}
		return instance;
	}

	/**
	 * FIFO loads images in request order; LIFO loads the most recent request first, which suits
	 * scrolling lists where the newest views are on screen.
	 */
	private synchronized Runnable takeTask() {
		if (taskOrder == TaskOrder.FIFO)
			return taskQueue.removeFirst();
		if (taskOrder == TaskOrder.LIFO)
			return taskQueue.removeLast();
		return null;
	}

	private void init(int threadCount, TaskOrder taskOrder) {
		// 后台轮询线程：收到消息后取出任务交给线程池执行
		loaderThread = new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				// No looper is passed, so this handler is bound to the loader thread's looper
				// prepared just above.
				loaderHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						executor.execute(takeTask());
						try {
							// Blocks the looper until a running task releases a permit, so pending
							// messages wait and the pool never has more queued work than threads.
							loadSemaphore.acquire();
						} catch (InterruptedException e) {
						}
					}
				};
				loaderReady.release();
				Looper.loop();
			}
		};
		loaderThread.start();

		// 设置LruCache，能够获取的内存大小为最大内存的1/8
		int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Gives each entry's cost in bytes, matching the byte-based cache limit; for
				// example a 256 MB heap gives a 32 MB cache.
				return value.getRowBytes() * value.getHeight();
			}
		};

		// 创建线程池以及控制线程数量的信号量
		executor = Executors.newFixedThreadPool(threadCount);
		loadSemaphore = new Semaphore(threadCount);
		taskQueue = new LinkedList<Runnable>();
		// A null order falls back to LIFO.
		this.taskOrder = taskOrder == null ? TaskOrder.LIFO : taskOrder;
	}

	// 显示图片的入口
	public void displayImage(final String uri, final ImageView imageView) {
		// 指定本次线程和imageView关联的key
		imageView.setTag(uri);
		if (uiHandler == null) {
			uiHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					LoadResult result = (LoadResult) msg.obj;
					ImageView imageView = result.imageView;
					Bitmap bitmap = result.bitmap;
					String key = result.key;
					// The tag is set to the uri on every displayImage call, so a recycled
					// ImageView that was re-requested for another path ignores this older result.
					if (imageView.getTag().toString().equals(key))
						imageView.setImageBitmap(bitmap);
				}
			};
		}
		// 从缓存中尝试加载图片
		Bitmap bitmap = getBitmapFromCache(uri);
		// Even a cache hit goes through uiHandler, so the image is set in the same way as after a
		// background load.
		if (bitmap != null) {
			LoadResult result = new LoadResult();
			result.bitmap = bitmap;
			result.imageView = imageView;
			result.key = uri;
			Message msg = Message.obtain();
			msg.obj = result;
			uiHandler.sendMessage(msg);
		} else {
			addTask(new Runnable() {
				@Override
				public void run() {
					ImageSize size = getImageViewSize(imageView);
					int reqWidth = size.width;
					int reqHeight = size.height;
					// 根据需要得到的图片大小从文件中加载图片
					Bitmap bitmap = decodeSampledBitmap(uri, reqWidth, reqHeight);
					// The result is read back from the cache rather than taken from the decode, so
					// if another task cached this path first, that bitmap is shown; it is null if
					// decoding failed.
					cacheBitmap(uri, bitmap);
					// 回调至主线程更新UI
					LoadResult result = new LoadResult();
					result.bitmap = getBitmapFromCache(uri);
					result.imageView = imageView;
					result.key = uri;
					Message msg = Message.obtain();
					msg.obj = result;
					uiHandler.sendMessage(msg);
					// Released only after posting the result; any exception thrown earlier in this
					// task leaves the permit taken.
					loadSemaphore.release();
				}
			});
		}
	}

	/**
	 * Width and height in pixels used as the requested size for sampling.
	 */
	private class ImageSize {
		int width;
		int height;
	}

	/**
	 * Carries the bitmap, the target view and the path it was loaded for from the worker to
	 * uiHandler.
	 */
	private class LoadResult {
		Bitmap bitmap;
		ImageView imageView;
		String key;
	}

	public enum TaskOrder {
		FIFO, LIFO;
	}
}
