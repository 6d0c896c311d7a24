/*
 * A status screen with one button. The button opens EntrustMainActivity with the extra "from" set
 * to "1" and then finishes this screen, so back navigation does not return here.
 */
package com.nortetor.ip360.entrust

import android.content.Intent
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import kotlinx.android.synthetic.main.activity_entrust_post_state.*

class EntrustPostStateActivity : BaseWhiteActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_entrust_post_state
    }

    override fun setTitle(): String {
        return "委托取证"
    }

    override fun initView() {
        mFmGrabViewTask?.setOnClickListener{
            val intent = Intent(this, EntrustMainActivity::class.java)
            intent.putExtra("from", "1")
            startActivity(intent)
            finish()
        }
    }

    override fun initData() {

    }
}
