/*
 * Shows the payment-password layout under its title, with no data loading or view setup of its
 * own.
 */
package com.nortetor.ip360.entrust

import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R

/**
 * Description : 设置支付密码.
 */
class EntrustVeriSetPassActivity : BaseWhiteActivity() {
    override fun setLayout() = R.layout.activity_entrust_veri_pass

    override fun initData() {

    }

    override fun initView() {

    }

    override fun setTitle() = "设置支付密码"
}
