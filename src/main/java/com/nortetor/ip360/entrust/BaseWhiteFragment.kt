/*
 * Base fragment that inflates the layout id from setLayout, hands the root view to initView, then
 * runs initData once the view exists. It also calls lazyLoad once the fragment is both resumed and
 * marked visible, whichever happens last.
 */
package com.nortetor.ip360.entrust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

abstract class BaseWhiteFragment : Fragment() {

    private var isVisibleToUser: Boolean = false
    private var isLoad: Boolean = false
    private var isResume: Boolean = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        //可见 再次加载数据
        if (!isLoad && isResume && isVisibleToUser) {
            // Runs only once the fragment is both resumed and shown; onResume handles the
            // case where the hint arrives first.
            lazyLoad()
        }
    }


    override fun onResume() {
        super.onResume()
        isResume = true
        // Covers the case where the visibility hint arrived before resume.
        if (!isLoad && isVisibleToUser) {
            lazyLoad()
        }
    }

    /**
     * Overrides must call super, or isLoad stays false and lazyLoad repeats on every resume while
     * visible.
     */
    open fun lazyLoad() {
        isLoad = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(setLayout(), container, false)
        initView(rootView,savedInstanceState)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * 返回布局ID
     */
    abstract fun setLayout(): Int
    open fun initView(view: View,savedInstanceState:Bundle?) {}
    abstract fun initData()

}
