/*
 * Previews one video passed by intent, together with optional location and time strings whose rows
 * appear only when they are non-empty. The custom player starts at once with a Referer header
 * attached. Back presses go to the player first, and pausing the activity releases every Jzvd
 * video.
 */
package com.nortetor.ip360.video

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.BaseActivity
import com.nortetor.ip360.activity.R

class VideoDetail2Activity : BaseActivity() {
    private var url : String? = null
    private var fileLocation : String? = null
    private var time : String? = null

    override fun setLayout() : Int = R.layout.activity_video_detail2

    override fun setTitle(): String {
        return "证据预览"
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        url = intent.getStringExtra("url")
        fileLocation = intent.getStringExtra("fileLocation")
        time = intent.getStringExtra("time")
        LogUtils.i("path = $url")
        if(!TextUtils.isEmpty(fileLocation)) {
            findViewById<LinearLayout>(R.id.mPhotoDetailLocationParent).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mPhotoDetailLocation).text = fileLocation
        }
        if(!TextUtils.isEmpty(time)) {
            findViewById<LinearLayout>(R.id.mPhotoDetailTimeParent).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mPhotoDetailTime).text = time
        }
        // The empty second argument is the title. The header map belongs to the data source, so
        // the Referer header added to it travels with the source into setUp.
        val dataSource = JZDataSource(url,"")
        val header = dataSource.headerMap
        header.put("Referer", "http://appapi.example")
        findViewById<MyJzvdStd>(R.id.jz_video).setUp(dataSource, 0)
        findViewById<MyJzvdStd>(R.id.jz_video).startVideo()
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releasing in onPause stops playback whenever the activity leaves the foreground, not
        // only when it finishes.
        Jzvd.releaseAllVideos()
    }
}
