/*
 * RecyclerView adapter listing chosen files, with one row per TuominFileEntity that has an
 * editable title plus delete, detail and clear controls. onBindViewHolder wires every row listener
 * and starts a background coroutine that computes SHA-512, SHA-256 and size for the file at
 * clientFilePath, then writes them onto the entity. ViewHolder2.bound lets that coroutine check
 * that the row still shows the same entity before it reveals the status view. Because context and
 * listener are lateinit, onCreateViewHolder must run before any click, and setCloseListener must
 * be called before a delete.
 */
package com.nortetor.ip360.kotlin.adapter

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetor.ip360.activity.PhotoDetailActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.kotlin.entity.TuominFileEntity
import com.nortetor.ip360.utils.FileHashUtils
import com.nortetor.ip360.utils.FileSizeUtil
import com.nortetor.ip360.utils.StringUtils
import com.nortetor.ip360.video.VideoDetail2Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TuominListAdapter : RecyclerView.Adapter<TuominListAdapter.ViewHolder2>() {
    /**
     * setData swaps in the caller's list and getData returns this same list, so title edits and
     * hash results show up in the caller's list.
     */
    private var data: MutableList<TuominFileEntity> = ArrayList() //数据
    lateinit var context: Context
    lateinit var listener: OnCloseListener
    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: ViewHolder2, position: Int) {
        val status: TextView = holder.view.findViewById(R.id.item_tuomin_status) //文件hash加载状态
        val title: EditText = holder.view.findViewById(R.id.item_tuomin_title) //标题

        val chooseFileRow: LinearLayout = holder.view.findViewById(R.id.item_tuomin_choose_file_rl)
        val delete: TextView = holder.view.findViewById(R.id.tv_delete) //删除
        val titletv: TextView = holder.view.findViewById(R.id.item_tuomin_title_tv) //标题
        val detail: TextView = holder.view.findViewById(R.id.item_tuomin_edit) //详情
        val clear: ImageView = holder.view.findViewById(R.id.item_tuomin_edit_clear) //删除
        //设置标题
        title.setText(data[position].fileName)
        titletv.setText(data[position].fileName)
        delete.setOnClickListener {
            // Position is captured at bind time; the item is removed, the listener is told, and
            // then every row rebinds with fresh positions.
            data.removeAt(position)
            listener.close()
            //刷新
            notifyDataSetChanged()
        }
        detail.setOnClickListener {
            title.requestFocus()
            // The suffix check is case-sensitive, so "clip.MP4" opens PhotoDetailActivity.
            if (data[position].clientFilePath.endsWith(".mp4")) {
                context.startActivity(
                    Intent(
                        context,
                        VideoDetail2Activity::class.java
                    ).putExtra("url", data[position].clientFilePath)
                )
            } else {
                context.startActivity(
                    Intent(
                        context,
                        PhotoDetailActivity::class.java
                    ).putExtra("url", data[position].clientFilePath)
                )
            }
        }
        titletv.setOnClickListener {
            title.requestFocus()
        }
        title.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                titletv.visibility = View.INVISIBLE
                clear.visibility = View.VISIBLE
            } else {
                titletv.visibility = View.VISIBLE
                clear.visibility = View.INVISIBLE
                // Guards against a stale captured position after a delete has shrunk the list.
                if (position < data.size) {
                    //判断是否格式正确
                    Log.e("====", "失去焦点" + position + data[position].fileFormat)
                    // With fileFormat ".jpg", typing "photo" stores "photo.jpg", while an empty
                    // title or just ".jpg" restores the previous fileName. The suffix test uses
                    // contains, so "a.jpg.bak" is kept unchanged.
                    if (StringUtils.isEmpty(title.text.toString()) || title.text.toString()
                            .trim() == data[position].fileFormat
                    ) {
                        //没填文件名
                        title.setText(data[position].fileName)
                    } else {
                        if (!title.text.contains(data[position].fileFormat)) {
                            //文件名有填，没有加后缀名
                            title.setText(title.text.toString() + data[position].fileFormat)
                            data[position].fileName = title.text.toString()
                        } else {
                            //文件名填了
                            data[position].fileName = title.text.toString()
                        }
                    }
                }
                // The TextView mirrors the EditText even when the name was restored rather than
                // edited.
                titletv.text = title.text.toString()
            }
        }
        (title.getTag(R.id.item_tuomin_title) as? TextWatcher)?.let { title.removeTextChangedListener(it) }
        // The previous watcher is taken from the tag and removed above, so a recycled EditText
        // never stacks watchers from earlier binds.
        val watcher = ItemTextWatcher(title, clear)
        title.setTag(R.id.item_tuomin_title, watcher)
        title.addTextChangedListener(watcher)
        clear.setOnClickListener {
            // Clearing only empties the fields; leaving focus afterwards restores fileName through
            // the focus listener.
            title.setText("")
            titletv.setText("")
            title.requestFocus()
        }
        data[position].clientFilePath.endsWith(".mp4")
        val item = data[position]
        holder.bound = item
        // On a view's first bind, its layout visibility is saved in the tag; each later bind
        // resets to it, so a recycled row doesn't keep another item's VISIBLE status.
        val statusDefault = status.getTag(R.id.item_tuomin_status) as? Int
            ?: status.visibility.also { status.setTag(R.id.item_tuomin_status, it) }
        status.visibility = statusDefault
        // Runs off the main thread in GlobalScope, so it outlives the adapter, and it re-hashes
        // the file on every rebind of the same item.
        GlobalScope.launch {
            val sha512 = FileHashUtils.sha512(item.clientFilePath)
            if (!StringUtils.isEmpty(sha512)) {
                withContext(Dispatchers.Main) {
                    // Identity check: if the holder has since been rebound to another entity, the
                    // status view is left alone.
                    if (holder.bound === item) status.visibility = View.VISIBLE
                }

                // The entity fields are written from the background coroutine, and the SHA-256 and
                // size may still be missing when the status view turns visible.
                item.fileHash512 = sha512
            }
            val sha256: String = FileHashUtils.sha256(item.clientFilePath)
            var fileSize: Float =
                FileSizeUtil.getPathSizeInUnit(item.clientFilePath, 1).toFloat()
            // The Float size is truncated toward zero when stored as Long.
            item.fileSize = fileSize.toLong()
            item.fileHash256 = sha256

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder2 {
        // Kept for the startActivity calls in the row click handlers.
        context = parent.context
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_tuomin_choose_file1, parent, false)
        return ViewHolder2(view)
    }

    class ViewHolder2(val view: View) : RecyclerView.ViewHolder(
        view
    ) {
        /**
         * Set on each bind; the async hash callback compares against it.
         */
        var bound: TuominFileEntity? = null
    }

    fun getData(): List<TuominFileEntity> {
        return data
    }

    fun setData(data: MutableList<TuominFileEntity>) {
        this.data = data
    }

    class ItemTextWatcher(private val editText: EditText, private val imageView: ImageView) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // The clear icon follows empty or non-empty text only while the field has focus, and
            // the focus listener hides it otherwise.
            if (editText.isFocused) {
                if (s.isNotEmpty()) {
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.INVISIBLE
                }
            }

        }
    }

    /**
     * Called after a row has been removed from data but before the list refreshes.
     */
    interface OnCloseListener {
        fun close()
    }

    fun setCloseListener(listener: OnCloseListener) {
        this.listener = listener
    }
}
