/*
 * Full-screen ad page that loads an image from the "img" extra and reacts to taps on the image and
 * on a skip control. Tapping the image tries to open the "url" extra in a viewer app and leaves
 * this page open. Skip reads the "type" extra: type 1 goes straight to MainActivity, and type 2
 * first opens the URL and then goes to MainActivity. If anything fails along the way, skip still
 * falls back to MainActivity.
 */
package com.calronix.fuzhu.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calronix.fuzhu.databinding.ActivityAdBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide

class AdActivity : AppCompatActivity() {


    private lateinit var binding: ActivityAdBinding

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Glide ties the load to this activity's lifecycle, so the request stops when the page is
        // destroyed.
        Glide.with(this)
            .load(intent.getStringExtra("img"))
            .into(binding.img)
        binding.img.setOnClickListener {
            // Any exception, for example from a missing or unusable url, is swallowed, so the tap
            // simply does nothing.
            kotlin.runCatching {
                val openUrl: Uri = Uri.parse(intent.getStringExtra("url"))
                // This local intent shadows the activity's intent for the rest of the block.
                val intent = Intent(Intent.ACTION_VIEW, openUrl)
                intent.toUri(Intent.URI_INTENT_SCHEME)
                ActivityUtils.startActivity(intent)
            }
        }
        binding.skip.setOnClickListener {
            kotlin.runCatching {
                // A missing extra counts as 1. Any value other than 1 or 2 matches no branch, so
                // skip does nothing and the page stays open.
                when (intent.getIntExtra("type", 1)) {
                    1 -> {
                        ActivityUtils.startActivity(MainActivity::class.java)
                        finish()
                    }

                    2 -> {
                        val openUrl: Uri = Uri.parse(intent.getStringExtra("url"))
                        val intent = Intent(Intent.ACTION_VIEW, openUrl)
                        intent.toUri(Intent.URI_INTENT_SCHEME)
                        // The launch goes through the application context rather than an activity,
                        // and Android requires NEW_TASK for that.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        Utils.getApp().startActivity(intent)
                        ActivityUtils.startActivity(MainActivity::class.java)
                        finish()
                    }
                }
            }.onFailure {
                ActivityUtils.startActivity(MainActivity::class.java)
                finish()
            }
        }


    }

}
