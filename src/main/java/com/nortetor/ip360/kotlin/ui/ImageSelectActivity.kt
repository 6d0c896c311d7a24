package com.nortetor.ip360.kotlin.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.scan.MediaLoader
import app.model.PositionCheckedItem
import com.nortetor.ip360.activity.binding.ImageSelectBinding
import com.nortetor.ip360.kotlin.adapter.FolderAdapter
import com.nortetor.ip360.kotlin.adapter.ImageSelectAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 选择图片: the pictures on the device (MediaLoader), by folder; the chosen paths go back to the
 * caller with result 101 as "result" (the list's text, e.g. "[/a.jpg, /b.jpg]").
 */
class ImageSelectActivity : AppCompatActivity() {
    private lateinit var binding: ImageSelectBinding
    private val imageAdapter = ImageSelectAdapter()
    private val folderAdapter = FolderAdapter()
    private var selected: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        binding.title.text = "全部图片"
        binding.titleLeft.text = "返回"
        binding.confirm.text = "确定"
        binding.titleLeft.setOnClickListener { finish() }

        imageAdapter.setData(MediaLoader.scanImages(this) ?: emptyList())
        imageAdapter.listener = object : ImageSelectAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged(itemView: View?, position: Int, urls: List<String>) {
                selected = urls
                binding.checkedCount.text = "已选${urls.size}张"
            }
        }
        binding.images.layoutManager = GridLayoutManager(this, 3)
        binding.images.adapter = imageAdapter

        folderAdapter.setFolders(MediaLoader.folderList)
        folderAdapter.setOnItemClickListener(object : FolderAdapter.OnFolderClickListener {
            override fun onFolderClick(dirPath: String, position: Int) {
                folderAdapter.setSelectedPosition(position)
                folderAdapter.notifyDataSetChanged()
                imageAdapter.clearSelection()
                imageAdapter.setData(MediaLoader.filterImagesByDir(dirPath) ?: emptyList())
                imageAdapter.notifyDataSetChanged()
                binding.title.text = dirPath.substring(dirPath.lastIndexOf("/") + 1)
                binding.folders.visibility = View.GONE
            }
        })
        binding.folders.layoutManager = LinearLayoutManager(this)
        binding.folders.adapter = folderAdapter
        binding.folders.visibility = View.GONE
        binding.title.setOnClickListener {
            binding.folders.visibility = if (binding.folders.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        binding.allCheck.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) imageAdapter.selectAll() else imageAdapter.clearSelection()
        }
        binding.confirm.setOnClickListener {
            if (selected.isEmpty()) {
                finish()
                return@setOnClickListener
            }
            setResult(101, Intent().putExtra("result", selected.toString()))
            finish()
        }
    }

    /** A picture chosen or let go in the full-screen preview. */
    @Subscribe
    fun onEvent(event: PositionCheckedItem) {
        imageAdapter.onSelectionEvent(event)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
