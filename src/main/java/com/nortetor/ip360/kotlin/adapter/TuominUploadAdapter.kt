/*
 * Lists files as rows with a title, a status label and a delete icon, and uploads a file when its
 * status label is tapped. Upload progress is written to the label. A 200 response triggers a
 * background recomputation of the file's SHA-512 and SHA-256 hashes, which are compared with the
 * entity's expected values. Status texts are cached per client path in statusTexts so recycled
 * rows show the right label. Files whose hashes match are collected in uploadedRecords, which
 * toUploadedJson serializes.
 */
package com.nortetor.ip360.kotlin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.ApiClient
import app.api.ApiResponse
import app.toast.ToastUtil
import com.alibaba.fastjson.JSON
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.bean.BaseStringBean
import com.nortetor.ip360.kotlin.entity.TuominFileEntity
import com.nortetor.ip360.listener.ProgressListener2
import com.nortetor.ip360.utils.FileHashUtils
import com.nortetor.ip360.utils.StringUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.http.Header

class TuominUploadAdapter : RecyclerView.Adapter<TuominUploadAdapter.UploadViewHolder>() {
    /**
     * Set both by setFiles and by onCreateViewHolder; used only for toasts.
     */
    lateinit var context: Context
    private var files: MutableList<TuominFileEntity> = mutableListOf()
    /**
     * setFiles sets this to true only when there is more than one file, and deleting down to one
     * file turns it off.
     */
    var showDelete = true
    /**
     * One map per hash-matched file, with "id" as a string and "filePath" as returned by the
     * server.
     */
    var uploadedRecords: MutableList<Map<String, String>> = mutableListOf()

    // Last status text per file path, restored whenever a row is bound.
    private val statusTexts = HashMap<String, String>()

    /**
     * The cache is always written, but the view is only touched when its tag still equals this
     * path. A late callback for a recycled row therefore updates only the cache. Green is applied
     * only for the match text; onBindViewHolder resets the color.
     */
    private fun setStatus(clientFilePath: String, status: TextView, text: String) {
        statusTexts[clientFilePath] = text
        if (status.tag == clientFilePath) {
            status.text = text
            if (text == "对比正确") status.setTextColor(0xff389514.toInt())
        }
    }

    // Recomputes the local file hashes and compares them with the expected ones
    fun checkHash(
        clientFilePath: String,
        hashCode512: String,
        hashCode256: String,
        status: TextView,
        filePath: String,
        id: Int
    ) {
        // Hashing runs on GlobalScope's default dispatcher, and the comparison and UI update run
        // on Main.
        GlobalScope.launch {
            val hashCode512Local = FileHashUtils.SHA512(clientFilePath)
            val hashCode256Local = FileHashUtils.SHA256(clientFilePath)

            // If either hash comes back empty, nothing is recorded and the label keeps its last
            // progress text.
            if (StringUtils.isEmpty(hashCode512Local) || StringUtils.isEmpty(hashCode256Local)) return@launch

            withContext(Dispatchers.Main) {
                // Both hashes must match; one mismatch gives the failure text.
                if (hashCode256Local == hashCode256 && hashCode512Local == hashCode512) {
                    setStatus(clientFilePath, status, "对比正确")
                    val uploadedRecord = HashMap<String, String>()
                    uploadedRecord["id"] = id.toString()
                    uploadedRecord["filePath"] = filePath
                    uploadedRecords.add(uploadedRecord)
                } else {
                    setStatus(clientFilePath, status, "对比失败")
                }
            }
        }
    }

    fun toUploadedJson(): String {
        // For example, one matched file yields [{"id":"3","filePath":"..."}].
        return JSON.toJSONString(uploadedRecords)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: UploadViewHolder, position: Int) {
        val status = holder.view.findViewById<TextView>(R.id.item_tuomin_upload_status)
        val title = holder.view.findViewById<TextView>(R.id.item_tuomin_upload_title)
        val delete = holder.view.findViewById<ImageView>(R.id.item_tuomin_upload_delete)

        status.setOnClickListener {
            // Only the default label starts an upload. Progress, match or failure texts show the
            // no-repeat toast instead.
            if (status.text.equals("上传证据")) {
                // position is the value captured when this row was bound.
                if (File(files[position].clientFilePath).exists()) {
                    uploadFile(files[position], status)
                } else {
                    ToastUtil.showLong(context, "文件不存在")
                }
            } else {
                ToastUtil.showLong(context, "无需重复上传")
            }
        }

        delete.setOnClickListener {
            // All rows are rebound after removal, so delete visibility is re-evaluated.
            files.removeAt(position)
            if (files.size == 1) {
                showDelete = false
            }
            notifyDataSetChanged()
        }

        if (showDelete) {
            delete.visibility = View.VISIBLE
        } else {
            delete.visibility = View.GONE
        }

        title.text = files[position].fileName

        val path = files[position].clientFilePath
        // The tag links this view to the path, which setStatus checks before writing.
        status.tag = path
        // Restores the original colors, since a recycled view may still be green from another
        // file.
        status.setTextColor(holder.defaultStatusColors)
        // A file with no cached status shows the default upload label.
        setStatus(path, status, statusTexts[path] ?: "上传证据")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadViewHolder {
        context = parent.context
        return UploadViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tuomin_upload, parent, false)
        )
    }

    fun setFiles(context: Context, data: MutableList<TuominFileEntity>) {
        this.context = context
        this.files = data
        this.showDelete = data.size > 1
    }

    fun uploadFile(tuominFileEntity: TuominFileEntity, status: TextView) {
        val apiCallback = object : ApiCallback {
            override fun onApiResult(resultCode: Int, reason: String?, resultObj: ApiResponse?) {
                // The result is cast to BaseStringBean before its code is read.
                val response = resultObj as BaseStringBean
                if (response.code == 200) {
                    // datas is parsed as a JSON object, and its "filePath" becomes the recorded
                    // server path.
                    val datas = JSON.parseObject(response.datas)
                    checkHash(
                        tuominFileEntity.clientFilePath,
                        tuominFileEntity.fileHash512,
                        tuominFileEntity.fileHash256,
                        status,
                        datas.getString("filePath"),
                        tuominFileEntity.id
                    )
                } else {
                    ToastUtil.showLong(context, response.msg)
                }
            }

            override fun onApiResultFailure(
                statusCode: Int,
                headers: Array<out Header>?,
                responseBody: ByteArray?,
                error: Throwable?
            ) {
                // Resetting to the default label lets a tap start the upload again.
                setStatus(tuominFileEntity.clientFilePath, status, "上传证据")
                ToastUtil.showLong(context, "上传失败")
            }
        }

        val progressListener2 = object : ProgressListener2 {
            override fun onProgress(progress: Int) {
                // Values above 100 are ignored, so the label never shows more than 100%.
                if (progress <= 100) {
                    setStatus(tuominFileEntity.clientFilePath, status, "$progress%")
                }
            }
        }

        ApiClient.getInstance().uploadFile(File(tuominFileEntity.clientFilePath), apiCallback, progressListener2)
    }

    class UploadViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Captured once per holder so each bind can undo the green match color.
         */
        val defaultStatusColors = view.findViewById<TextView>(R.id.item_tuomin_upload_status).textColors
    }
}
