/*
 * Shows one switch that mirrors and stores the photo auto-save preference under is_photo_auto_save
 * in the IP360_user_key store. initView loads the stored value into the switch before attaching
 * the listener. Because of that order, restoring the state writes nothing back, and only later
 * user changes are saved.
 */
package com.nortetor.ip360.activity

import com.nortetor.ip360.activity.binding.ActivityPhotoSettingBinding
import com.nortetor.ip360.utils.SpUtils

/**
 * 图片设置
 */
class PhotoSettingActivity : BaseWhiteActivity() {

    override fun setLayout(): Int {
        return 0
    }

    override fun setTitle(): String {
        return "设置"
    }

    override fun initData() {
    }

    override fun initView() {
        val isPhotoAutoSave = SpUtils.getParam(this, "IP360_user_key", "is_photo_auto_save", 1) as Boolean
        binding.autoCheck.isChecked = isPhotoAutoSave

        binding.autoCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            SpUtils.setParam(this, "IP360_user_key", "is_photo_auto_save", isChecked)
        }
    }

    private lateinit var binding: ActivityPhotoSettingBinding

    override fun isNeedViewBinding(): Boolean {
        return true
    }

    /**
     * setLayout returns 0 because the content view comes from here, where the generated binding is
     * inflated and its root is set.
     */
    override fun viewBinding() {
        binding = ActivityPhotoSettingBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
    }

}
