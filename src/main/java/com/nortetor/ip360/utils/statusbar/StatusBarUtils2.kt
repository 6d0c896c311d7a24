/*
 * Changes an activity's status and navigation bars: it makes them transparent or translucent,
 * paints the area behind the status bar with a colour or drawable, reports status and action bar
 * heights, and switches status bar icons between dark and light. Chainable setters store
 * configuration in shared mutable fields, and the private apply methods read the drawer mode and
 * content id from them, so setDrawerConfig must run before those methods for drawer layouts.
 * Version checks pick each path: KitKat uses window flags and inserted views, while Lollipop and
 * later use window colours and system UI flags. Dark icons try the API 23 flag first and then
 * reflective vendor-specific calls.
 */
package com.nortetor.ip360.utils.statusbar

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.blankj.utilcode.util.LogUtils

/**
 * As an object, its fields live for the whole process, so settings made for one activity stay in
 * place for later callers until they are changed again.
 */
object StatusBarUtils2 {
    private var color: Int = Color.WHITE
    private var translucent: Boolean = false
    private var drawerEnabled: Boolean = false
    private var statusBarDrawable: Drawable? = null
    /**
     * Looked up with findViewById in drawer mode and cast to ViewGroup without a null check, so it
     * must name an existing ViewGroup before drawer mode is applied.
     */
    private var drawerContentId = 0
    //设置状态栏颜色
    fun setColor(color: Int): StatusBarUtils2 {
        // Each setter returns the object itself so calls can be chained, e.g.
        // setColor(c).setTranslucent(true).
        this.color = color
        return this
    }

    fun getColor(): Int {
        return color
    }

    fun isTranslucent(): Boolean {
        return translucent
    }

    //设置透明效果
    fun setTranslucent(translucent: Boolean): StatusBarUtils2 {
        this.translucent = translucent
        return this
    }

    fun isDrawerEnabled(): Boolean {
        return drawerEnabled
    }

    //设置DrawerLayout
    fun setDrawerConfig(drawerEnabled: Boolean, drawerContentId: Int): StatusBarUtils2 {
        this.drawerEnabled = drawerEnabled
        this.drawerContentId = drawerContentId
        return this
    }

    fun getStatusBarDrawable(): Drawable? {
        return statusBarDrawable
    }

    fun setStatusBarDrawable(drawable: Drawable): StatusBarUtils2 {
        statusBarDrawable = drawable
        return this
    }

    /**
     * Outside drawer mode it pushes the content frame down by the status bar height and colours
     * the bar, through the window on Lollipop and later or through an added view on KitKat. In
     * drawer mode it wraps the drawer's content view in a vertical LinearLayout whose first child
     * is a coloured view one status bar tall. It then puts the wrapper back at index 0 of the
     * DrawerLayout, the position of its main content.
     */
    private fun applyStatusBarColor(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isDrawerEnabled()) {
                // Requires the first child of the content frame to be a DrawerLayout; the casts
                // throw ClassCastException otherwise.
                val contentFrameLayout = activity.findViewById<View>(android.R.id.content) as ViewGroup
                val drawerChild = contentFrameLayout.getChildAt(0) as DrawerLayout
                val customStatusBar = View(activity)
                val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
                customStatusBar.setBackgroundColor(color)
                val newContentChild = LinearLayout(activity)
                newContentChild.orientation = LinearLayout.VERTICAL
                newContentChild.addView(customStatusBar, params)
                val drawerChildContent = activity.findViewById<View>(drawerContentId) as ViewGroup
                // The content view must be detached first, because a view can have only one parent
                // and adding it while still attached would throw.
                drawerChild.removeView(drawerChildContent)
                newContentChild.addView(drawerChildContent, drawerChildContent.layoutParams)
                drawerChild.addView(newContentChild, 0)
            } else {
                val contentFrameLayout: ViewGroup = activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
                val decorView: ViewGroup = activity.window.decorView as ViewGroup
                // If the platform dimen is 63 px, content starts 63 px down, below the status bar
                // area.
                contentFrameLayout.setPadding(0, getStatusBarHeight(activity), 0, 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.window.statusBarColor = color
                } else {
                    // KitKat has no window status bar colour, so a view of status bar height is
                    // added to the decor view.
                    val customStatusBar = View(activity)
                    val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
                    customStatusBar.setBackgroundColor(color)
                    decorView.addView(customStatusBar, params)
                }
            }
        }
    }

    /**
     * Follows the same layout steps as applyStatusBarColor, but the inserted bar view takes the
     * drawable as its background. Outside drawer mode that view is added to the decor view on
     * every version, including Lollipop and later, instead of setting a window colour.
     */
    private fun applyStatusBarDrawable(activity: Activity, drawable: Drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val customStatusBar = View(activity)
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
            // The background property needs API 16; setBackgroundDrawable is the older equivalent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                customStatusBar.background = drawable
            } else {
                customStatusBar.setBackgroundDrawable(drawable)
            }
            if (isDrawerEnabled()) {
                val contentFrameLayout = activity.findViewById<View>(android.R.id.content) as ViewGroup
                val drawerChild = contentFrameLayout.getChildAt(0) as DrawerLayout
                val newContentChild = LinearLayout(activity)
                newContentChild.orientation = LinearLayout.VERTICAL
                newContentChild.addView(customStatusBar, params)
                val drawerChildContent = activity.findViewById<View>(drawerContentId) as ViewGroup
                drawerChild.removeView(drawerChildContent)
                newContentChild.addView(drawerChildContent, drawerChildContent.layoutParams)
                drawerChild.addView(newContentChild, 0)
            } else {
                val decorView: ViewGroup = activity.window.decorView as ViewGroup
                decorView.addView(customStatusBar, params)
                val contentFrameLayout: ViewGroup = activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
                contentFrameLayout.setPadding(0, getStatusBarHeight(activity), 0, 0)
            }
        }
    }

    /**
     * Setting fitsSystemWindows on the first child of the content frame lets the framework pad it
     * by the system bar insets. A DrawerLayout also gets clipToPadding off so its children can
     * still draw into that padding. Nothing happens when the content frame has no child yet.
     */
    private fun adjustContentPadding(activity: Activity) {
        val contentFrameLayout = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val contentView = contentFrameLayout.getChildAt(0)
        if (contentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            contentView.fitsSystemWindows = true
            if (contentView is DrawerLayout) {
                contentView.clipToPadding = false
            }
        }
    }

    //状态栏沉浸
    private fun setTransparentStatusBar(activity: Activity?) {
        // Lets the layout extend under a transparent status bar. Lollipop and later use system UI
        // layout flags and a transparent window colour; KitKat only adds FLAG_TRANSLUCENT_STATUS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window: Window? = activity?.getWindow()
                val decorView: View? = window?.getDecorView()
                // While FLAG_TRANSLUCENT_STATUS is set, the statusBarColor assigned below has no
                // effect, so it is cleared first.
                window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                // statusBarColor is honoured only while the window draws the system bar
                // backgrounds.
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = Color.TRANSPARENT
            } else {
                val window: Window? = activity?.window
                val winParams: WindowManager.LayoutParams? = activity?.window?.attributes
                val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                // The attributes are read, the flag is OR-ed in and the params are written back,
                // because assigning attributes is what makes the window apply them. A null
                // activity makes the !! throw on this path.
                winParams?.flags = winParams!!.flags or bits
                window?.attributes = winParams
            }
        }
    }

    //透明全屏
    fun setTransparentFullScreen(activity: Activity?) {
        // Makes both the status and navigation bars transparent and lays content out behind both.
        // On Lollipop and later it adds the translucent-navigation flag, sets the fullscreen,
        // hide-navigation and stable layout flags, and gives both bars transparent colours. KitKat
        // adds the translucent status and navigation flags. A null activity throws through !! on
        // both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window: Window? = activity?.window
                var winParams: WindowManager.LayoutParams? = activity?.window?.attributes
                winParams?.flags = winParams!!.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                window!!.attributes = winParams
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
                window.navigationBarColor = Color.TRANSPARENT
            } else {
                val window: Window = activity?.window!!
                val winParams: WindowManager.LayoutParams? = activity.window!!.attributes
                var bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                winParams?.flags = winParams!!.flags or bits
                bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                winParams!!.flags = winParams!!.flags or bits
                window.attributes = winParams!!
            }
        }
    }

    /**
     * Differs from setTransparentStatusBar by also laying out behind the navigation bar, and on
     * Lollipop and later it leaves FLAG_TRANSLUCENT_STATUS untouched. A null activity is tolerated
     * on Lollipop and later but throws at winParams!! on KitKat.
     */
    fun setTranslucentStatus(activity: Activity?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window: Window? = activity?.window
                val decorView: View? = window?.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView?.systemUiVisibility = option
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = Color.TRANSPARENT
            } else {
                val window: Window? = activity?.window
                val winParams: WindowManager.LayoutParams? = window?.attributes
                val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                winParams?.flags = winParams!!.flags or bits
                window?.attributes = winParams
            }
        }
    }

    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimen, so the height
     * falls back to 0 instead of throwing.
     */
    fun getStatusBarHeight(activity: Activity): Int {
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels with the current
     * display metrics, e.g. 56dp at density 3.0 gives 168. Returns 0 when the theme does not
     * resolve the attribute.
     */
    fun getActionBarHeight(context: Context): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            val tv = TypedValue()
            if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                return TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    context.resources.displayMetrics
                )
            }
        }
        return 0
    }

    /**
     * On API 23 and later it assigns SYSTEM_UI_FLAG_LIGHT_STATUS_BAR alone, replacing all flags
     * set before, including the layout flags from the transparency methods. Because ||
     * short-circuits, the reflective calls run only when that flag was not set. Below API 23 the
     * MIUI call is tried first, and the Meizu call runs only if it fails. Returns whether any path
     * took effect.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun setLightStatusBar(activity: Activity): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT >= 23) {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            result = true
        }
        result = result || setMiuiDarkIcon(activity, true) || setMeizuDarkIcon(activity, true)
        return result
    }

    /**
     * On API 23 and later it replaces the flags with LAYOUT_FULLSCREEN alone, which drops the
     * light flag but keeps the layout under the status bar. The same short-circuit decides whether
     * the reflective calls run, here with dark set to false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun clearLightStatusBar(activity: Activity): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT >= 23) {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            result = true
        }
        result = result || setMiuiDarkIcon(activity, false) || setMeizuDarkIcon(activity, false)
        return result
    }

    /**
     * Reads the static EXTRA_FLAG_STATUS_BAR_DARK_MODE constant from
     * MiuiWindowManager.LayoutParams and calls the window's setExtraFlags(value, mask) with that
     * constant as the mask. Only that bit is set (dark) or cleared (value 0). Any failure, such as
     * the class not existing, is logged and returned as false.
     */
    @SuppressLint("PrivateApi")
    private fun setMiuiDarkIcon(activity: Activity, dark: Boolean): Boolean {
        val clazz: Class<out Window?> = activity.window.javaClass
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            extraFlagField.invoke(activity.window, (if (dark) darkModeFlag else 0), darkModeFlag)
            return true
        } catch (e: Exception) {
            LogUtils.d("set MIUI status bar dark icon$e")
        }
        return false
    }

    /**
     * Reads the MEIZU_FLAG_DARK_STATUS_BAR_ICON bit and the meizuFlags field of
     * WindowManager.LayoutParams by reflection, then sets or clears that bit in the window's
     * current attributes. With a bit of 4 and flags of 5, setting keeps 5 and clearing gives 1.
     * When the fields are absent, the exception is logged and false is returned.
     */
    private fun setMeizuDarkIcon(activity: Activity, dark: Boolean): Boolean {
        try {
            val lp: WindowManager.LayoutParams? = activity.window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java
                .getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit: Int = darkFlag.getInt(null)
            var value: Int = meizuFlags.getInt(lp)
            if (dark) {
                value = value or bit
            } else {
                value = value and bit.inv()
            }
            meizuFlags.setInt(lp, value)

            // Writing the attributes back is what makes the window pick up the changed flag.
            activity.window.attributes = lp
            return true
        } catch (e: java.lang.Exception) {
            LogUtils.d("set MEIZU status bar dark icon$e")
        }
        return false
    }
}
