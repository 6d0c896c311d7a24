/*
 * Builds a list of chosen files for a rights-confirmation request and submits it. On start and on
 * each tap of btn_choose_file it launches ImageSelectActivity. onActivityResult parses the
 * returned path list, appends new TuominFileEntity rows to fileList under names built from
 * rightName and the running fileIndex, and hands the list to the adapter. The title-bar button
 * asks for confirmation; submitFiles then sends the adapter's data with the name and remark
 * extras. On a 200 code it posts a refresh event and finishes both this screen and
 * StartTuominActivity.
 */
package com.nortetor.ip360.kotlin.activity

import android.content.Intent
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.ApiClient
import app.api.ApiResponse
import app.toast.ToastUtil
import com.alibaba.fastjson.JSON
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.bean.BaseStringBean
import com.nortetor.ip360.bean.TuominFileParams
import com.nortetor.ip360.application.ActivityStack
import com.nortetor.ip360.kotlin.adapter.TuominListAdapter
import com.nortetor.ip360.kotlin.entity.TuominFileEntity
import com.nortetor.ip360.kotlin.ui.ImageSelectActivity
import com.nortetor.ip360.view.ConfirmDialog
import app.config.AppConstants
import org.apache.http.Header
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.intentFor

class TuominActivity : BaseActivity() {

    lateinit var rightName:String

    var fileList: MutableList<TuominFileEntity> = mutableListOf()

    private val fileAdapter = TuominListAdapter()


    /**
     * Next number used in generated display names; it carries over across picker results and only
     * advances for paths actually added.
     */
    var fileIndex = 1

    lateinit var alertDialog: ConfirmDialog

    override fun initData() {
        // The !! makes a missing rightName extra throw here, so the caller must always supply it;
        // it prefixes every generated display name.
        rightName = intent.getStringExtra("rightName")!!
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.lv_tuomin).layoutManager = linearLayoutManager
        fileAdapter.setCloseListener( CloseListener())
        ActivityStack.getInstance().push(this)
    }

    override fun getLayoutId(): Int {
         return R.layout.activity_tuomin_choose_file
    }

    override fun getTitleText(): String? {
        return "脱敏确权"
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        // The picker opens straight away, so the first result arrives without any tap; request
        // code 1001 is what onActivityResult matches.
        startActivityForResult(intentFor<ImageSelectActivity>(), 1001)
        findViewById<LinearLayout>(R.id.btn_choose_file).setOnClickListener{
            startActivityForResult(intentFor<ImageSelectActivity>(), 1001)
        }
        findViewById<Button>(R.id.btn_title_right).text = "提交"
        findViewById<Button>(R.id.btn_title_right).setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        findViewById<Button>(R.id.btn_title_right).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_title_right).setOnClickListener{
            showConfirmDialog("确定提交这些文件？")
        }

        findViewById<LinearLayout>(R.id.outside_view).setOnClickListener {
            findViewById<LinearLayout>(R.id.outside_view).focusable = View.FOCUSABLE
            findViewById<LinearLayout>(R.id.outside_view).isFocusableInTouchMode = true
            findViewById<LinearLayout>(R.id.outside_view).requestFocus()
        }
    }

    private fun showConfirmDialog(msg: String) {
        alertDialog = ConfirmDialog(this)
        alertDialog
            .setMessage(msg)
            .setConfirmListener { submitFiles() }
            .show()
    }
    fun submitFiles(){
        Log.e("转换字符串","==="+JSON.toJSONString(TuominFileParams(intent.getStringExtra("rightName"),intent.getStringExtra("remark"),fileAdapter.getData())))
        currentFocus?.clearFocus()
        // The adapter's data, not fileList directly, is what gets checked and sent; when it is
        // empty a toast is shown and no request goes out.
        if(fileAdapter.getData().isEmpty()){
            ToastUtil.showLong(this,"请选择文件")
        }else{
            ApiClient.getInstance().submitTuomin(TuominFileParams(intent.getStringExtra("rightName"),intent.getStringExtra("remark"),fileAdapter.getData()),object :ApiCallback{
                override fun onApiResultFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseBody: ByteArray?,
                    error: Throwable?
                ) {
                    ToastUtil.showLong(this@TuominActivity,"提交失败，请重试")
                }

                override fun onApiResult(
                    statusCode: Int,
                    message: String,
                    response: ApiResponse
                ) {
                    // The response is cast to BaseStringBean; only code 200 counts as success, and
                    // any other code shows the server's message.
                    val baseStringBean =  response as BaseStringBean
                    if(baseStringBean.getCode()==200){
                        ToastUtil.showLong(this@TuominActivity,"提交成功")
                        EventBus.getDefault().post(AppConstants.ACTION_TUOMIN_REFRESH)
                        // Finishing StartTuominActivity through ActivityStack along with this one
                        // removes both steps of the flow from the back stack.
                        ActivityStack.getInstance().finishActivityByClass(StartTuominActivity::class.java)
                        finish()
                    }else{
                        ToastUtil.showLong(this@TuominActivity,baseStringBean.getMessage())
                    }
                }

            })
        }
    }

    /**
     * Returns the extension with its dot only when the last dot falls after the last slash:
     * "/sd/a.jpg" gives ".jpg", while "/sd.x/file" (dot 3, slash 5) and a path with neither
     * character give "".
     */
    private fun extOf(path: String): String {
        val dot = path.lastIndexOf('.')
        return if (dot > path.lastIndexOf('/')) path.substring(dot).trim() else ""
    }

    class CloseListener : TuominListAdapter.OnCloseListener {
        override fun close() {

        }
    }

     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("ImageSelectActivity", "当前选中的图片为->" + "result" + resultCode)
        // Only request 1001 with result code 101 is handled; any other result is just logged.
        if (requestCode == 1001 && resultCode == 101) {
            Log.e("ImageSelectActivity", "当前选中的图片为->" + "=======" + data?.getStringExtra("result"))
            val pathString = data?.getStringExtra("result").toString();
            // The result string's first and last characters are dropped as list brackets, so
            // "[/a.jpg, /b.png]" becomes two paths, the second with a leading space that trim
            // removes below.
            val selectStr = pathString.substring(1, pathString.length - 1)
            val selectedStr: List<String> = selectStr.split(",")
            val fileIterator: MutableIterator<TuominFileEntity> = fileList.listIterator()
            // Duplicate checking only runs when fileList already had entries before this result;
            // on the first result every path is added, including repeats within that batch.
            val selectToggle = fileList.size > 0
            for (index in selectedStr.indices) {
                if (selectToggle) {
                    // 已在列表中的文件跳过
                    if (fileList.any {
                            it.clientFilePath.trim() == selectedStr[index].trim()
                        }) {
                        // Skipped paths leave fileIndex unchanged, since continue bypasses the
                        // increment at the end of the loop.
                        continue
                    }
                    Log.e("ImageSelect=====2", selectedStr[index])
                    // The display name is rightName, "_", the running index and the extension from
                    // the last dot of the file name, e.g. "Deed", 3 and "/a.jpg" give "Deed_3.jpg".
                    fileList.add(
                        TuominFileEntity(
                            selectedStr[index].trim(),
                            rightName +"_"+ fileIndex + extOf(selectedStr[index]),
                            1
                        )
                    )
                    Log.e("====","失去焦点"+ fileList)
                } else {
                    Log.e("ImageSelect=====3", selectedStr[index])
                    fileList.add(
                        TuominFileEntity(
                            selectedStr[index].trim(),
                            rightName   + "_"+ fileIndex + extOf(selectedStr[index]),
                            1
                        )
                    )
                }
                fileIndex++;
            }
        // The same fileList instance is handed to the adapter, and the adapter is reattached, on
        // every handled result.
        fileAdapter.setData(fileList)
            findViewById<RecyclerView>(R.id.lv_tuomin).adapter =fileAdapter

        }
    }

}
