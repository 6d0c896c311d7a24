/*
 * Shows one image in a zoomable PhotoView and loads it with Glide. An http URL ending in .gif
 * loads as an animated GIF, any other http URL loads as a bitmap, and anything else is read as a
 * local file path. The source comes from the arguments that getInstance sets, and onViewCreated
 * chooses the branch. A frame animation built from the loading resource array runs while a request
 * is pending, and hideLoadingProgress stops it. Bitmaps at least twice as tall as they are wide
 * are shown center-cropped.
 */
package com.nortetor.ip360.invoices.imageshow

import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.view.FrameAnimation

import java.io.File

class ImageShowFragment : Fragment() {
    /** Read from the arguments, which the system keeps when it makes the page again. */
    private val imageUrl: String? get() = arguments?.getString("imageUrl")
    /**
     * Called on success, failure and clear, so the animation never keeps running after a request
     * ends. A clear at destroy comes after the view is gone, so the view is not required here.
     */
    private fun hideLoadingProgress() {
        frameAnimation?.stop()
        view?.findViewById<ImageView>(R.id.imageDetailLoading)?.visibility = View.GONE
    }

    /**
     * Created on the first showLoadingProgress call and reused after that through restart.
     */
    private var frameAnimation: FrameAnimation? = null

    private fun showLoadingProgress() {
        // The first call builds the animation on the loading view, and later calls restart the
        // existing one. Both paths need the fragment's view, so this must run only after
        // onCreateView.
        frameAnimation?.restart() ?: run {
            val v: ImageView = requireView().findViewById(R.id.imageDetailLoading)
            frameAnimation = FrameAnimation(v, getRes(), 33, true)
        }

        requireView()?.findViewById<ImageView>(R.id.imageDetailLoading)?.visibility = View.VISIBLE
    }

    /**
     * Collects the drawable ids of the loading array in order, and any entry that is not a
     * resource becomes -1. The TypedArray is recycled before returning, as the framework requires.
     */
    private fun getRes(): IntArray {
        val ar: TypedArray = resources.obtainTypedArray(R.array.loading)
        val len: Int = ar.length()
        val resIds = IntArray(len)
        for (i in 0 until len) resIds[i] = ar.getResourceId(i, -1)
        ar.recycle()
        return resIds
    }


    /**
     * Called on an existing instance as a factory: returns a new fragment and leaves the receiver
     * unchanged. The URL is kept in the new fragment's arguments.
     */
    fun getInstance(imageUrl: String): ImageShowFragment {
        LogUtils.d("=========" + imageUrl)
        val fragment = ImageShowFragment()
        fragment.arguments = Bundle().apply { putString("imageUrl", imageUrl) }
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_image_show, container, false)
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d("tupiandiah==" + requireView().findViewById<PhotoView>(R.id.mImageDetailShow) + "==" + imageUrl)
        // A null imageUrl loads nothing and shows no loading animation. Requests are tied to this
        // fragment, so a page destroyed before its image comes drops them.
        imageUrl?.let {
            showLoadingProgress()
            // Any string that starts with http, https included, is loaded as a URL. Everything
            // else is treated as a file path.
            if (it.startsWith("http")) {
                // The .gif must be the very end of the string, so a URL with a query string after
                // it takes the bitmap branch and shows a still image.
                if (it.endsWith(".gif")) {
                    //加载gif动态图
                    Glide.with(this@ImageShowFragment).asGif().load(it).into(object : CustomTarget<GifDrawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            hideLoadingProgress()
                        }

                        override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                            requireView()?.findViewById<PhotoView>(R.id.mImageDetailShow)?.setImageDrawable(resource);
                            // Starts playback once the drawable is set on the view.
                            resource.start()
                            hideLoadingProgress()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            hideLoadingProgress()
                        }
                    })
                } else {
                    Glide.with(this@ImageShowFragment).asBitmap().load(it).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            LogUtils.d("图片大小==" + resource.getWidth() + "===" + resource.getHeight())
                            // Example: a 1000x2000 bitmap passes the test and is cropped to fill
                            // the view, while a 1000x1999 one keeps the view's current scale type.
                            if (resource.getHeight() >= resource.getWidth() * 2) {
                                //scaleType 设置缩放模式CENTER_CROP 可保持纵横比缩放图片,知道被宽度和高度完全覆盖
                                requireView()?.findViewById<PhotoView>(R.id.mImageDetailShow)?.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            //对加载后的bitmap相关处理
                            requireView()?.findViewById<PhotoView>(R.id.mImageDetailShow)?.setImageBitmap(resource);
                            hideLoadingProgress()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            hideLoadingProgress()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            hideLoadingProgress()
                        }
                    })
                }
            } else {
                // Local paths are wrapped in a File and always load as a bitmap, so a local GIF
                // shows only its first frame.
                Glide.with(this@ImageShowFragment)
                        .asBitmap()
                        .load(File(it))
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                if (resource.getHeight() >= resource.getWidth() * 2) {
                                    //scaleType 设置缩放模式CENTER_CROP 可保持纵横比缩放图片,知道被宽度和高度完全覆盖
                                    requireView()
                                            ?.findViewById<PhotoView?>(R.id.mImageDetailShow)
                                            ?.setScaleType(ImageView.ScaleType.CENTER_CROP)
                                }
                                //对加载后的bitmap相关处理
                                requireView()
                                        ?.findViewById<PhotoView?>(R.id.mImageDetailShow)
                                        ?.setImageBitmap(resource)
                                hideLoadingProgress()
                            }

                            // Unlike the two URL targets, this one does not hide the loader when
                            // the load is cleared.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                // Runs as soon as into returns, not when the load finishes, so for a local file
                // the loading animation can be hidden before the bitmap arrives.
                hideLoadingProgress()
            }
        }
    }

    /**
     * Called from onCreateView with the inflated view before that view is returned. It has no
     * body, so it does nothing.
     */
    fun initView(view: View) {

    }
}
