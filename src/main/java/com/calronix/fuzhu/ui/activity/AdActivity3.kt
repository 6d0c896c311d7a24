/*
 * Ad page that uses the ActivityAd2Binding layout and is allowed to appear over the lock screen.
 * It loads the "img" extra, and tapping the image opens the "url" extra. Skip never launches
 * MainActivity: type 1 only closes the page, and type 2 opens the URL and then closes it. On
 * failure, skip also just closes the page.
 */
package com.calronix.fuzhu.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.calronix.fuzhu.databinding.ActivityAd2Binding
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide

class AdActivity3 : AppCompatActivity() {


    private lateinit var binding: ActivityAd2Binding

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 开启锁屏覆盖属性
        this@AdActivity3.window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
        // The window flag is added before the content view is set.
        binding = ActivityAd2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        Glide.with(this)
            .load(intent.getStringExtra("img"))
            .into(binding.img)
        binding.img.setOnClickListener {
            // Exceptions are swallowed, so a bad or missing url makes the tap a no-op.
            kotlin.runCatching {
                val openUrl: Uri = Uri.parse(intent.getStringExtra("url"))
                val intent = Intent(Intent.ACTION_VIEW, openUrl)
                intent.toUri(Intent.URI_INTENT_SCHEME)
                ActivityUtils.startActivity(intent)
            }
        }
        binding.skip.setOnClickListener {
            kotlin.runCatching {
                // Defaults to 1 when the extra is absent. Values other than 1 or 2 do nothing and
                // the page stays.
                when (intent.getIntExtra("type", 1)) {
                    1 -> {
                        // Finishing removes this page from view without starting any other screen.
                        finish()
                    }

                    2 -> {
                        val openUrl: Uri = Uri.parse(intent.getStringExtra("url"))
                        val intent = Intent(Intent.ACTION_VIEW, openUrl)
                        intent.toUri(Intent.URI_INTENT_SCHEME)
                        // Unlike the other ad pages, this launch is not followed by a MainActivity
                        // start.
                        ActivityUtils.startActivity(intent)
                        finish()
                    }
                }
            }.onFailure {
                finish()
            }
        }


    }

}
