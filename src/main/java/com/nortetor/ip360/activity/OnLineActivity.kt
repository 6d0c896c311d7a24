/*
 * Hosts the TOSClientKit SessionFragment in R.id.container and keeps the title showing whether the
 * online service is currently a robot, a human agent or unknown. The title is set once from
 * getCurrentOnlineStatus in initData and again each time the kit's status listener fires. The
 * listener is registered in initData and removed in onDestroy.
 */
package com.nortetor.ip360.activity

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.tinet.oskit.TOSClientKit
import com.tinet.oskit.fragment.SessionFragment
import com.tinet.threepart.tools.TUIUtils
import com.nortetor.ip360.R

class OnLineActivity : BaseWhiteActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_on_line
    }

    override fun setTitle(): String {
        return "在线客服"
    }

    private lateinit var tvTitle: TextView
    override fun initData() {
        postTitleUpdate(TOSClientKit.getCurrentOnlineStatus())
        // The listener lambda captures this activity, so it stays registered only until onDestroy
        // clears it.
        TOSClientKit.setOnlineStatusListener {
            postTitleUpdate(it)
        }

    }

    override fun onDestroy() {
        TOSClientKit.setOnlineStatusListener(null)
        super.onDestroy()
    }

    // 1 = robot, 2 = human agent
    private fun postTitleUpdate(status:Int){
        // tvTitle is read inside the posted task, so initView must have assigned it before that
        // task runs. For example, status 2 gives "在线客服(人工座席)", and status 0 or 3 gives "在线客服(--)".
        TUIUtils.postTaskSafely {
            tvTitle.text = String.format("在线客服(%s)",
                when(status){
                    1 -> "机器人"
                    2 -> "人工座席"
                    else -> "--"
                })
        }
    }
    override fun initView() {
        // The title view is looked up by an id from io.rong.imkit's resources, so the layout must
        // contain a view with that id.
        tvTitle = findViewById(io.rong.imkit.R.id.tv_title)
        val fragment: Fragment = SessionFragment()
        val tr: FragmentTransaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in the container before adding the new
        // SessionFragment.
        tr.replace(R.id.container, fragment)
        tr.commit()
    }

}
