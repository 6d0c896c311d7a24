/*
 * Points this app's network traffic at a given host and port, or removes that setting. setProxy
 * writes the host and port into the JVM proxy system properties for plain, http and https use,
 * then hands them to updateReceiverProxy. revertProxy deletes the same six properties and calls
 * updateReceiverProxy with a null host. updateReceiverProxy reaches through reflection into the
 * app's LoadedApk and finds every registered receiver whose class name contains
 * ProxyChangeListener. It calls each one's onReceive directly with a PROXY_CHANGE_ACTION intent,
 * so the change reaches only receivers in this process and no broadcast is sent.
 */
package com.nortetor.ip360.abroad

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Proxy
import android.os.Build
import android.os.Parcelable
import android.util.ArrayMap
import android.util.Log
import com.nortetor.ip360.application.MyApplication
import java.util.Properties

class ProxyUtils {

    companion object ProxyUtils {
        private val TAG = ProxyUtils::class.java.simpleName

        /**
         * 修改系统代理
         */
        @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
        private fun updateReceiverProxy(host: String?, port: Int?) {
            // Any reflection or invocation failure lands in the catch below, which only prints the
            // trace. Properties already written stay set, and any receivers not yet reached are
            // skipped.
            try {
                //获取全局的代理列表
                val context = MyApplication.getAppContext().applicationContext
                val applicationClass = Class.forName(MyApplication::class.java.name)
                val mLoadedApkField = applicationClass.getField("mLoadedApk")
                mLoadedApkField.isAccessible = true

                val mLoadedApk = mLoadedApkField[context]
                val mLoadedApkClass: Class<*> = Class.forName("android.app.LoadedApk")
                val mReceiversField = mLoadedApkClass.getDeclaredField("mReceivers")
                mReceiversField.isAccessible = true

                val mReceivers = mReceiversField[mLoadedApk]
                // The outer map's values are themselves maps whose keys are the receiver objects.
                // If the field holds some other type, the cast fails into the catch.
                val values: Collection<*> = (mReceivers as ArrayMap<*, *>).values

                //遍历代理的接口
                for (loadedApkReceiver in values) {
                    val receiverList = (loadedApkReceiver as ArrayMap<*, *>).keys
                    for (receiver in receiverList) {
                        val receiverClass: Class<*> = receiver!!.javaClass
                        if (receiverClass.name.contains("ProxyChangeListener")) {
                            //调用代理的onReceive方法将设置的代理信息提交上去
                            val onReceiveMethod = receiverClass.getDeclaredMethod(
                                "onReceive",
                                Context::class.java, Intent::class.java
                            )
                            val intent = Intent(Proxy.PROXY_CHANGE_ACTION)
                            var proxyInfo: Any? = null
                            if (host != null) {
                                // 通过反射调用 ProxyInfo.buildDirectProxy
                                val proxyClass = Class.forName("android.net.ProxyInfo")
                                proxyInfo = proxyClass.getMethod(
                                    "buildDirectProxy",
                                    String::class.java,
                                    Int::class.javaPrimitiveType
                                ).invoke(proxyClass, host, port)
                            }
                            // The cast selects the Parcelable overload of putExtra. With a null
                            // host, the "proxy" extra is null.
                            intent.putExtra("proxy", proxyInfo as Parcelable?)
                            onReceiveMethod.invoke(receiver, context, intent)
                        }
                    }
                }
                Log.d(TAG, "proxy with " + Build.VERSION.SDK_INT + "  API successful!")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 还原系统代理
         */
        fun revertProxy() {
            Log.d(TAG, "Revert proxy with " + Build.VERSION.SDK_INT + " API.")

            val properties = System.getProperties()
            properties.remove("proxyHost")
            properties.remove("proxyPort")
            properties.remove("http.proxyHost")
            properties.remove("http.proxyPort")
            properties.remove("https.proxyHost")
            properties.remove("https.proxyPort")

            updateReceiverProxy(null, 0)
        }

        /**
         * 设置系统代理
         */
        fun setProxy(host: String?, port: String?) {
            Log.d(TAG, "Setting proxy with " + Build.VERSION.SDK_INT + " API.")

            // 全局网络代理
            System.setProperty("proxyHost", host)
            System.setProperty("proxyPort", port)
            System.setProperty("http.proxyHost", host)
            System.setProperty("http.proxyPort", port)
            System.setProperty("https.proxyHost", host)
            System.setProperty("https.proxyPort", port)
            // A port that isn't a number throws NumberFormatException here, after the properties
            // above have already been written.
            updateReceiverProxy(host, port?.toInt())
        }
    }
}
