/*
 * Previews a list of files in a ViewPager and lets the user mark pages as selected. initData reads
 * the URLs, the start position and the selection map from the intent and tracks the current page.
 * initView syncs the title checkbox and wires the play and confirm buttons. Each checkbox change
 * updates checkStates and posts a PositionCheckedItem on the default EventBus. For video files,
 * judged by extension, a play button appears when the pager is at rest and opens
 * VideoDetail2Activity; confirm closes this screen and ImageSelectActivity.
 */
package com.nortetor.ip360.kotlin.activity

import android.content.Intent
import android.view.View
import android.widget.CompoundButton

import androidx.viewpager.widget.ViewPager

import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.ActivityStack
import com.nortetor.ip360.kotlin.adapter.PhotoPagerAdapter
import com.nortetor.ip360.kotlin.ui.ImageSelectActivity
import com.nortetor.ip360.utils.ValidateUtils
import com.nortetor.ip360.video.VideoDetail2Activity

import app.model.PositionCheckedItem

import kotlinx.android.synthetic.main.activity_photoview.*

import org.greenrobot.eventbus.EventBus

class PhotoViewActivity : BaseActivity() {

    val tag = PhotoViewActivity::class.java.simpleName
    var currentPosition: Int = 0
    lateinit var urls: List<String>
    lateinit var adapter: PhotoPagerAdapter
    /**
     * Positions that count as checked: the code reads only whether a key is present, and
     * unchecking removes the key.
     */
    private var checkStates: HashMap<Int, Boolean> = HashMap()

    override fun getLayoutId(): Int = R.layout.activity_photoview

    override fun getTitleText(): String? = "文件预览"

    override fun initData() {
        ActivityStack.getInstance().push(this@PhotoViewActivity)
        currentPosition = intent.getIntExtra("position", 0)
        // Both extras are cast unchecked; a missing checkStates extra makes the non-null cast
        // throw.
        urls = intent.getStringArrayListExtra("urls") as List<String>
        checkStates = intent.getSerializableExtra("checkStates") as HashMap<Int, Boolean>
        adapter = PhotoPagerAdapter(urls, this)
        photoview_viewpager.adapter = adapter
        // Jumps without animation to the page the caller opened.
        photoview_viewpager.setCurrentItem(currentPosition, false)
        photoview_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // The extension runs from the last dot: "clip.MP4" gives ".mp4" after
                // lowercasing. The play button shows only when a video page is at rest.
                val ext = "." + urls[currentPosition].substringAfterLast(".", "")
                if (ValidateUtils.isVideo(ext.toLowerCase())){
                    if (state == ViewPager.SCROLL_STATE_IDLE){
                        photoview_play.visibility = View.VISIBLE
                    }else{
                        photoview_play.visibility = View.INVISIBLE
                    }
                }
            }

            // Any movement hides the play button; onPageScrollStateChanged shows it again once the
            // pager is idle on a video.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                photoview_play.visibility = View.INVISIBLE
            }

            // This fires before the pager settles, so the idle check sees the new page. When the
            // value flips, setting isChecked calls onPhotoCheckChanged, which stores the same
            // state again and posts it.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                checkbox_title_right.isChecked = checkStates.containsKey(position)
            }
        })
    }

    override fun initView() {
        // Shows the play button for the starting page, if it is a video, half a second after
        // setup.
        photoview_play.postDelayed(Runnable { updatePlayButton() }, 500)
        checkbox_title_right.isChecked = checkStates.containsKey(currentPosition)
        // The listener is attached after the initial isChecked so that this first sync posts no
        // event.
        checkbox_title_right.setOnCheckedChangeListener { buttonView, isChecked -> onPhotoCheckChanged(buttonView, isChecked) }
        photoview_play.setOnClickListener { view -> openVideo(view) }
        photoview_confirm.setOnClickListener { view -> onConfirm(view) }
    }

    /**
     * Only ever shows the button; hiding is left to the scroll callbacks. A URL without a dot
     * gives the extension ".".
     */
    private fun updatePlayButton() {
        val ext = "." + urls[currentPosition].substringAfterLast(".", "")
        if (ValidateUtils.isVideo(ext.toLowerCase())){
            photoview_play.visibility = View.VISIBLE
        }
    }

    /**
     * Updates the map for the current page and tells EventBus subscribers, using the same
     * PositionCheckedItem type that ImageDetailActivity posts.
     */
    private fun onPhotoCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked){
            checkStates.put(currentPosition, isChecked)
        }else{
            checkStates.remove(currentPosition)
        }
        EventBus.getDefault().post(PositionCheckedItem(currentPosition, isChecked))
    }

    private fun openVideo(view: View) {
        val intent = Intent(this, VideoDetail2Activity::class.java)
        intent.putExtra("url", urls[currentPosition])
        startActivity(intent)
    }

    private fun onConfirm(view: View) {
        finish()
        // After finishing itself, asks ActivityStack to finish ImageSelectActivity by class as
        // well.
        ActivityStack.getInstance().finishActivityByClass(ImageSelectActivity::class.java)
    }
}
