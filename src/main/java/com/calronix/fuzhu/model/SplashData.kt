package com.calronix.fuzhu.model

import com.google.gson.annotations.SerializedName

/** The image splash entries and the update of the remote config. */
class SplashData {
    class DataBean {
        /** One promoted app: its image, the link a tap opens and its package (shown only while it is not installed). */
        class SplashdataBean(
            val img: String?,
            val url: String?,
            @SerializedName("package") val packageX: String?
        )

        /** A new version: the apk link and what is new. */
        class UpdateBean(val url: String?, val desc: String?)
    }
}
