/*
 * Account-binding confirmation screen whose confirm button starts EntrustVeriPayActivity; initData
 * does nothing.
 */
package com.nortetor.ip360.entrust

import android.content.Intent
import android.widget.TextView

import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import app.toast.ToastUtil

class BindConfirmActivity:BaseWhiteActivity(){

    override fun setLayout(): Int {
        return R.layout.activity_bind_confirm_zfb
    }

    override fun setTitle(): String {
        return "绑定账户"
    }

    override fun initView() {
        // The ?.let skips wiring the listener when the layout has no mBindConfirmGo view.
        findViewById<TextView>(R.id.mBindConfirmGo)?.let {
            it.setOnClickListener{
                // Returns early when isFastClick(1000) reports true, so rapid taps do not each
                // start the next screen.
                if (ToastUtil.isFastClick(1000)) return@setOnClickListener
                startActivity(Intent(this, EntrustVeriPayActivity::class.java))
            }
        }
    }

    override fun initData() {

    }
}
