/*
 * Shows a file list received as the "tuomin" extra through TuominUploadAdapter and, once the
 * adapter reports uploaded files, forwards them to CommitMsgActivity.
 */
package com.nortetor.ip360.kotlin.activity

import android.util.Log
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.toast.ToastUtil
import com.nortetor.ip360.activity.CommitMsgActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.ActivityStack
import com.nortetor.ip360.kotlin.adapter.TuominUploadAdapter
import com.nortetor.ip360.kotlin.entity.TuominFileEntity
import com.nortetor.ip360.utils.StringUtils

class TuominUploadFileActivity : BaseActivity() {

    var fileList: MutableList<TuominFileEntity> = mutableListOf()

    private var fileAdapter =  TuominUploadAdapter()


    override fun initData() {
        // Pushing onto ActivityStack lets other screens close this one by class.
        ActivityStack.getInstance().push(this@TuominUploadFileActivity)
        // The extra must be an ArrayList of TuominFileEntity, or the cast throws.
        fileList = intent.getSerializableExtra("tuomin") as ArrayList<TuominFileEntity>
        fileAdapter.setFiles(this,  fileList)
        val  linearLayoutManager =  LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.tuomin_lv_upload).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.tuomin_lv_upload).adapter = fileAdapter
        ActivityStack.getInstance().push(this@TuominUploadFileActivity)

    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_tuomin_upload
    }

    override fun getTitleText(): String? {
        return "申请信息"
    }

    override fun initView() {
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            Log.e("证据id","==="+fileAdapter.toUploadedJson())
            // An empty toUploadedJson result means nothing has been uploaded yet, so the user
            // stays on this screen.
            if(StringUtils.isEmpty(fileAdapter.toUploadedJson())){
                ToastUtil.showLong(this,"请先上传文件")
            }else{
                // The incoming intent is reused and retargeted with setClass, so every extra it
                // arrived with, including "tuomin", travels on to CommitMsgActivity next to
                // "fileList".
                intent.putExtra("fileList",fileAdapter.toUploadedJson())
                intent.setClass(this, CommitMsgActivity::class.java)
                startActivity(intent)
            }
        }
    }

}
