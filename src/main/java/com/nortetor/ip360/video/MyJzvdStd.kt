/*
 * Customises the JZVD standard video player: it loads its own layout, hides the fullscreen button
 * and the bottom progress bar, and adds a rotate button that turns the video by 90 degrees per
 * tap. The rotation total is kept on the player and reapplied whenever playback enters the playing
 * state.
 */
package com.nortetor.ip360.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.nortetor.ip360.activity.R
import java.util.LinkedHashMap

class MyJzvdStd : JzvdStd {

    private var rotation = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    // Created on first use: init() already looks views up from the super constructor,
    // before any property initializer of this class has run
    private lateinit var viewCache: MutableMap<Int, View>

    /**
     * The total grows without bound and only its remainder by 360 is applied: after five taps it
     * is 450, applied as 90.
     */
    private fun rotateRight(player: JzvdStd, view: View) {
        rotation += 90
        Jzvd.setTextureViewRotation(rotation % 360)
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        Jzvd.setTextureViewRotation(rotation % 360)
    }

    override fun init(context: Context?) {
        super.init(context)
        fullscreenButton.visibility = View.GONE
        (findCachedViewById(R.id.iv_rotate_right) as ImageView)
            .setOnClickListener { view -> rotateRight(this, view) }
    }

    override fun dissmissControlView() {
        super.dissmissControlView()
        bottomProgressBar.visibility = View.GONE
    }

    fun clearViewCache() {
        if (::viewCache.isInitialized) {
            viewCache.clear()
        }
    }

    /**
     * Creates the map on the first call. Failed lookups are not stored, so an id that finds
     * nothing is searched again on the next call.
     */
    fun findCachedViewById(id: Int): View? {
        if (!::viewCache.isInitialized) {
            viewCache = LinkedHashMap()
        }
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }


    override fun getLayoutId(): Int {
        return R.layout.jz_custom_layout_std
    }
}
