// Stand-in for the UpdateAppUtils library (packages update, model, constant), which no registry serves:
// the members the helper app calls. update() shows the update dialog over the top screen; its button opens
// the apk link (the browser downloads it). A forced update has no cancel and stays open.
package update

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import model.UiConfig
import model.UpdateConfig

class UpdateAppUtils private constructor() {
    private var apkUrl = ""
    private var title = ""
    private var content = ""
    private var uiConfig = UiConfig()
    private var updateConfig = UpdateConfig()

    fun apkUrl(url: String) = apply { apkUrl = url }
    fun updateTitle(text: String) = apply { title = text }
    fun updateContent(text: String) = apply { content = text }
    fun uiConfig(config: UiConfig) = apply { uiConfig = config }
    fun updateConfig(config: UpdateConfig) = apply { updateConfig = config }

    fun update() {
        val url = apkUrl
        val force = updateConfig.force
        val dialogTitle = title
        val message = content
        Handler(Looper.getMainLooper()).post {
            val activity = ActivityUtils.getTopActivity() ?: return@post
            val builder = AlertDialog.Builder(activity).setTitle(dialogTitle).setMessage(message)
                .setCancelable(!force).setPositiveButton("立即更新", null)
            if (!force) builder.setNegativeButton("暂不更新", null)
            val dialog = builder.create()
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    if (!force) dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    companion object {
        private val single = UpdateAppUtils()

        @JvmStatic
        fun getInstance() = single
    }
}
