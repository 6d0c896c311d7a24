/*
 * A text entry screen. It prefills the field from the "content" extra and keeps an "n / 200"
 * character counter up to date as the text changes. On commit it hides the keyboard and opens
 * EntrustMainActivity with from = "2" and the trimmed text as "inputContent". It then finishes
 * itself.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import kotlinx.android.synthetic.main.activity_entrust_post_need.*

class EntrustPostInputActivity : BaseWhiteActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_entrust_post_need
    }

    override fun setTitle(): String {
        return "输入内容"
    }

    override fun initData() {

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val content = intent?.getStringExtra("content") ?: ""
        // The counter is set here only for prefilled text. With no prefilled text it keeps the
        // layout's text until the first edit.
        if (content.isNotEmpty()){
            mPostNeedContent?.setText(content)
            // This puts the cursor after the last prefilled character.
            mPostNeedContent?.setSelection(mPostNeedContent?.text?.toString()?.length?:0)
            mPostNeedNum?.text = "${mPostNeedContent?.text}".length.toString() + " / 200"
        }

        mPostNeedContent?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter counts the whole field, so 12 characters show "12 / 200".
                mPostNeedNum?.text = "${mPostNeedContent?.text}".length.toString() + " / 200"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        mPostNeedCommit?.setOnClickListener {
            // Hiding the keyboard sits in a try block, so a failure there is only logged and the
            // navigation below still runs.
            try {
                val imm: InputMethodManager =(getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val intent = Intent(this, EntrustMainActivity::class.java)
            intent.putExtra("from", "2")
            intent.putExtra("inputContent", mPostNeedContent?.text?.trim().toString())
            startActivity(intent)
            // Finishing removes this screen from the back stack once the text has been passed on.
            finish()

        }
    }
}
