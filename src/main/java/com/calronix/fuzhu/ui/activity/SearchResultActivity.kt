/*
 * Shows the MagnetBean list passed in the launching Intent under "list" and opens a tapped entry's
 * url with an ACTION_VIEW intent, showing a failure toast if that cannot start. The binding is
 * assigned in getRootView, so that must run before initView touches binding.list.
 */
package com.calronix.fuzhu.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.calronix.fuzhu.base.BaseActivity
import com.calronix.fuzhu.databinding.ActivitySearchResultBinding
import com.calronix.fuzhu.model.entity.MagnetBean
import com.calronix.fuzhu.ui.adapter.SearchResultListAdapter
import com.calronix.fuzhu.utils.ToastUtil

class SearchResultActivity : BaseActivity() {

    lateinit var binding: ActivitySearchResultBinding
    override fun getRootView(): View {
        binding = ActivitySearchResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The extra is required: if it is absent, the `!!` on the next line throws before any view
        // is bound.
        val list = intent.getParcelableArrayListExtra<MagnetBean>("list")
        val listAdapter = SearchResultListAdapter(list!!)
        // The click position indexes straight into the same list the adapter was built from.
        listAdapter.setOnItemClickListener { _, _, position ->
            try {
                val uri: Uri = Uri.parse(list!![position].url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                startActivity(intent)
            }catch (e:Exception){
                ToastUtil.showFailed("未找到迅雷APP")
            }

        }

        binding.list.adapter=listAdapter
    }
}
