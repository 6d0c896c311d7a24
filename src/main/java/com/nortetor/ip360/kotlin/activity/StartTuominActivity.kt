/*
 * Collects a rights-confirmation name and an optional remark, then opens TuominActivity with both
 * as intent extras. Each of the two EditTexts has a companion TextView that is hidden while the
 * field has focus and, on focus loss, shows the typed text if there is any. Tapping a TextView
 * puts focus back on its field, and tapping the outer layout takes focus away so the field's loss
 * handler runs.
 */
package com.nortetor.ip360.kotlin.activity

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import app.toast.ToastUtil
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.ActivityStack
import com.nortetor.ip360.utils.StringUtils

class StartTuominActivity :BaseActivity(){

    lateinit var rightName:String


    override fun initData() {
        // Registering on ActivityStack lets TuominActivity close this screen by class after a
        // successful submit.
        ActivityStack.getInstance().push(this)
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_starttuomin
    }

    override fun getTitleText(): String? {
        return "确权取证"
    }

    /**
     * API 26 is required by the int-valued focusable setter used on outside_view below.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        findViewById<Button>(R.id.btn_next).setOnClickListener {
           rightName = findViewById<EditText>(R.id.et_rightNamme).text.toString()

            // Only the name is checked; the remark may be empty and is still passed on as an empty
            // string.
            if(StringUtils.isEmpty(rightName)){
                ToastUtil.showLong(this,"请输入确权名称")
            }else{
                val intent = Intent(this, TuominActivity::class.java)

                        intent.putExtra("rightName",rightName)
                        intent.putExtra("remark",findViewById<EditText>(R.id.et_remark).text.toString())
                startActivity(intent)
            }

        }

        // On focus loss with empty text the TextView keeps the INVISIBLE state set on focus gain,
        // so a cleared field shows no label.
        findViewById<EditText>(R.id.et_rightNamme).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<TextView>(R.id.et_rightNamme_tv).visibility = View.INVISIBLE
                } else {
                    var rightNameText = findViewById<EditText>(R.id.et_rightNamme).text
                    if (rightNameText.isNotEmpty()) {
                        findViewById<TextView>(R.id.et_rightNamme_tv).visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.et_rightNamme_tv).text = findViewById<EditText>(R.id.et_rightNamme).text
                }
            }
        // TextView 获取点击事件
        findViewById<TextView>(R.id.et_rightNamme_tv).setOnClickListener { findViewById<EditText>(R.id.et_rightNamme).requestFocus() }
        findViewById<EditText>(R.id.et_remark).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<TextView>(R.id.et_remark_tv).visibility = View.INVISIBLE
                } else {
                    var remarkText = findViewById<EditText>(R.id.et_remark).text
                    if (remarkText.isNotEmpty()) {
                        findViewById<TextView>(R.id.et_remark_tv).visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.et_remark_tv).text = findViewById<EditText>(R.id.et_remark).text
                }
            }
        // TextView 获取点击事件
        findViewById<TextView>(R.id.et_remark_tv).setOnClickListener { findViewById<EditText>(R.id.et_remark).requestFocus() }
        findViewById<LinearLayout>(R.id.outside_view).setOnClickListener {
            // Making the plain layout focusable in touch mode lets requestFocus succeed and pull
            // focus off either EditText, which fires their loss handlers.
            findViewById<LinearLayout>(R.id.outside_view).focusable = View.FOCUSABLE
            findViewById<LinearLayout>(R.id.outside_view).isFocusableInTouchMode = true
            findViewById<LinearLayout>(R.id.outside_view).requestFocus()
        }
    }


}
