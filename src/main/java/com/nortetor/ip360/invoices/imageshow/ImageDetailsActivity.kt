/*
 * Shows a swipeable pager of images with one ImageShowFragment for each entry. The image paths or
 * URLs arrive in the launching intent under "imageList". When there is more than one image, the
 * right button shows a counter such as "2/5". initData fills mImageList and sets the adapter, and
 * the page listener from initView reads that same field to keep the counter current.
 */
package com.nortetor.ip360.invoices.imageshow

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R

import java.util.ArrayList

//图片查看
class ImageDetailsActivity : BaseWhiteActivity() {
    private var mAdapter: ImageFragmentAdapter? = null
    private var mImageList: ArrayList<String>? = null
    private var rightButton: Button? = null
    override fun setLayout(): Int = R.layout.activity_image_details
    override fun setTitle(): String = "快递单截图"
    override fun initView() {
        findViewById<HackyViewPager>(R.id.mImageViewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // A null or one-item list never shows the counter. Position is zero-based, so page
                // index 2 of 5 displays 3/5.
                if (mImageList?.size ?: 0 > 1) {
                    showImageNum(position + 1)
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        mImageList = intent?.getStringArrayListExtra("imageList")

        LogUtils.d("=======" + Gson().toJson(mImageList))

        mImageList?.let {
            mAdapter = ImageFragmentAdapter(it, supportFragmentManager)
            findViewById<HackyViewPager>(R.id.mImageViewPager)?.adapter = mAdapter
        }

        if (rightButton == null) {
            rightButton = findViewById(R.id.rightButton)
        }
        // Sets the counter to 1/N for the opening page. With a null or one-item list, the button
        // keeps whatever visibility the layout gives it.
        if (mImageList?.size ?: 0 > 1) {
            rightButton?.visibility = View.VISIBLE
            rightButton?.text = "1/${mImageList?.size}"
        }
    }

    @SuppressLint("SetTextI18n")
    fun showImageNum(num: Int) {
        if (rightButton == null) {
            rightButton = findViewById(R.id.rightButton)
        }
        rightButton?.visibility = View.VISIBLE
        rightButton?.text = "$num/${mImageList?.size}"
    }

    /**
     * The adapter behavior flag is passed as a plain literal, and that is why WrongConstant is
     * suppressed.
     */
    @SuppressLint("WrongConstant")
    inner class ImageFragmentAdapter(var imageList: ArrayList<String>, fragmentManager: FragmentManager) :
            FragmentStatePagerAdapter(fragmentManager, 1) {
        override fun getItem(position: Int): Fragment {
            // Builds a new fragment on each call. The state adapter destroys pages that leave its
            // window and calls this again when they come back.
            return ImageShowFragment().getInstance(imageList[position])
        }

        override fun getCount(): Int {
            return imageList.size;
        }

        /**
         * Replaces only the adapter's list, so the activity's mImageList and the counter text stay
         * as they were.
         */
        fun refresh(imageList: ArrayList<String>) {
            this.imageList = imageList
            notifyDataSetChanged()
        }
    }
}
