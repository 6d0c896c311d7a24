/*
 * Pages through a list of image URLs in a ViewPager, creating one zoomable PhotoView per page and
 * loading it with Glide. Each page's key object is the view itself, which is what isViewFromObject
 * compares and what destroyItem removes.
 */
package com.nortetor.ip360.kotlin.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

class PhotoPagerAdapter(var imageUrls: List<String>, var context: Context) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
    override fun getCount(): Int {
        return imageUrls.size
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageUrl = imageUrls[position]
        val photoView = PhotoView(context)
        Glide.with(context)
            .load(imageUrl)
            .into(photoView)
        container.addView(photoView)
        photoView.setOnClickListener {
            // No action on click
        }
        return photoView
    }
    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the ViewPager drop and recreate every page on notifyDataSetChanged,
        // so a changed imageUrls list is shown.
        return POSITION_NONE
    }
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
