package com.calronix.fuzhu.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * ARouter "/app/main": the way into the home screen, ContentActivity, which it opens with the
 * extras it was given (isOnLine).
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, ContentActivity::class.java).putExtras(intent))
        finish()
    }
}
