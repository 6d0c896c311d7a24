/*
 * Shows the cloud evidence items for product code 20003 page by page, and lets the user add
 * selected items to the evidence library, queue them for download, or share one item as an image
 * card on WeChat. RefreshListView gestures call toRefresh and toOnLoad, and both go through
 * loadEvidenceList, which appends filtered rows to evidenceList, the list the adapter also holds.
 * The title-bar button switches between normal mode and select mode, and select mode turns off
 * pull-to-refresh and load-more. Sharing starts at prepareShare, which stores the ShareInfo and
 * item and fills the share-card layout. The card's drawing cache is then saved to share_pic.png
 * and given to ShareAction, either right away or, for very tall images, after a WebView loads and
 * shareHandler fires.
 */
package com.nortetor.ip360.kotlin.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.nortetor.ip360.activity.DownLoadListActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.ActivityStack
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.bean.BaseStringBean
import com.nortetor.ip360.bean.CloudEviItemBean
import com.nortetor.ip360.bean.CloudEvidenceBean
import com.nortetor.ip360.modle.ProductPKValueCode
import com.nortetor.ip360.modle.ShareInfo
import com.nortetor.ip360.utils.AppUtil
import com.nortetor.ip360.utils.BitmapBlur
import com.nortetor.ip360.utils.BitmapMerger
import com.nortetor.ip360.utils.DownloadUtils
import com.nortetor.ip360.utils.FileSizeUtil
import com.nortetor.ip360.utils.ImageLoaderHelper
import com.nortetor.ip360.utils.StringUtils
import com.nortetor.ip360.utils.ValidateUtils
import com.nortetor.ip360.view.ConfirmDialog
import com.nortetor.ip360.view.RefreshListView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import app.ui.adapter.CloudEvidenceAdapter
import app.config.AppConstants
import app.callrecord.fragment.PositionListener
import app.api.ApiCallback
import app.api.ApiClient
import app.api.ApiResponse
import app.toast.ToastUtil
import app.calllog.DownloadDao
import app.download.FileInfo

import app.share.qrcode.QrCodeGenerator

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.apache.http.Header
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the RefreshListView listeners, so the list's pull and load-more gestures reach
 * toRefresh and toOnLoad. It implements PositionListener so the adapter can report, through
 * update, the row whose option panel was just opened.
 */
class TuominListActivity : BaseActivity(), RefreshListView.OnRefreshListener,
        RefreshListView.OnLoadListener, PositionListener {
    /**
     * This is the same instance given to the adapter's constructor and to updateList, so clearing
     * it here also empties the adapter's data before the next fetch fills it again. Rows whose
     * status is not 0 are never added to it.
     */
    private val evidenceList: MutableList<CloudEviItemBean> = ArrayList()
    private var adapter: CloudEvidenceAdapter? = null
    private var shareListener: UMShareListener? = null
    /**
     * Sent as the query's product code, stamped on download records as both type and mobiletype,
     * and passed to the adapter twice.
     */
    private val productCode = 20003

    /**
     * Index into evidenceList of the row update last reported. Every reload resets it to 0, so the
     * next update call treats row 0 as the previously opened row.
     */
    private var lastPosition = 0//最后滑动到的位置
    private var popupListener: CloudEvidenceAdapter.OnAdapterActionListener? = null

    /**
     * One-based page number. toRefresh sets it to 1, and toOnLoad increments it before each
     * request, so load-more asks for pages 2, 3 and onward. Each request asks for 10 rows.
     */
    private var pageIndex = 1
    /**
     * Read once when the activity is constructed. initView uses it to size the share card and its
     * top picture.
     */
    private val screenWidth = MyApplication.getInstance().screenWidth
    /**
     * Set by prepareShare just before shareEvidence runs. shareEvidence and its image-loading
     * callback dereference both of these with !!.
     */
    private var shareInfo: ShareInfo? = null
    private var evidenceBean: CloudEviItemBean? = null
    /**
     * One slot shared by showTipDialog, showFinishDialog and showInfoDialog. While any of these
     * dialogs is showing, the others return without showing anything.
     */
    private var tipDialog: ConfirmDialog? = null
    private var confirmDialog: ConfirmDialog? = null

    // 加入证据库
    private fun addToLibrary() {
        // Needs at least one selected item. It sends one ProductPKValueCode per selection, each
        // with the product code as a string. The reply is checked at two levels: first the
        // BaseStringBean code, then the code inside its JSON data. Only when both are 200 does
        // datas.success pick the finish dialog, which closes the activity, or the info dialog.
        if (adapter!!.selectedList.size > 0) {
            showLoading("正在加载")
            val queryList: MutableList<ProductPKValueCode> = ArrayList()
            for (i in adapter!!.selectedList.indices) {
                val pkValueCode = ProductPKValueCode()
                pkValueCode.productCode = "$productCode"
                pkValueCode.pkValue = "" + adapter!!.selectedList[i].pkValue
                queryList.add(pkValueCode)
            }
            ApiClient.getInstance().queryPkValues(queryList, 0, object : ApiCallback {
                override fun onApiResult(tag: Int, code: String, result: ApiResponse) {
                    dismissLoadingDialog()
                    // The cast assumes queryPkValues returns a BaseStringBean whose data is a JSON
                    // string, which fastjson then parses.
                    val baseBean = result as BaseStringBean
                    if (baseBean.code == 200) {
                        val json = JSON.parseObject(baseBean.data)
                        val code = json.getIntValue("code")
                        if (code == 200) {
                            val jsonObject = json.getJSONObject("datas")
                            // Select mode is left before either dialog appears, so the list is
                            // usable again whether or not the library accepted the items.
                            showNormalMode()
                            if (jsonObject.getBooleanValue("success")) {
                                val msg = jsonObject.getString("msg")
                                showFinishDialog(msg)
                            } else {
                                val msg = jsonObject.getString("msg")
                                showInfoDialog(msg)
                            }
                        } else {
                            ToastUtil.showLong(this@TuominListActivity, json.getString("msg"))
                        }
                    } else {
                        ToastUtil.showLong(this@TuominListActivity, baseBean.message)
                    }
                }

                // On a network failure the list stays in select mode and keeps its selection, so
                // the user can try again.
                override fun onApiResultFailure(statusCode: Int, arg1: Array<Header>?, arg2: ByteArray?, arg3: Throwable?) {
                    dismissLoadingDialog()
                    ToastUtil.showLong(this@TuominListActivity, "加入证据库失败")
                }
            })
        } else {
            ToastUtil.showLong(this, "请选择证据")
        }
    }

    /**
     * 复制文件
     *
     * @param sourceFile 要复制的文件
     * @param targetFile 目标文件
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun copyFile(sourceFile: File, targetFile: File) {
        var inC: FileChannel? = null
        var outC: FileChannel? = null
        try {
            //获取通道
            inC = FileInputStream(sourceFile).channel
            outC = FileOutputStream(targetFile).channel
            //将源文件的内容写入到目标文件中
            outC.transferFrom(inC, 0, inC.size())
        } finally {
            //关闭通道
            inC!!.close()
            outC!!.close()
        }
    }

    /**
     * The QR code image is written to this fixed path and then read back in shareEvidence. Each
     * share overwrites the previous file.
     */
    private val qrCodePath = AppConstants.SHAREPIC_DIR + File.separator + "code.jpg"
    /**
     * Holds the most recent response from loadEvidenceList. Each callback replaces it.
     */
    private var cloudEvidenceBean: CloudEvidenceBean = CloudEvidenceBean()


    /**
     * 下载已选中的数据
     */
    private fun downloadSelected() {
        // Each selected item is checked against DownloadDao. Items already recorded prompt the
        // go-to-download-list dialog, and the rest go to downloadEvidence. showConfirmDialog
        // returns while a confirm dialog is already showing, so a selection of several items shows
        // only one dialog. Normal mode is restored after the loop either way.
        val selectedList = adapter!!.selectedList
        if (selectedList.size > 0) {
            for (i in selectedList.indices) {
                if (isDownloaded(selectedList[i].pkValue)) {
                    showConfirmDialog("已下载，前往下载列表查看？")
                } else {
                    downloadEvidence(selectedList[i])
                }
            }
            showNormalMode()
        } else {
            ToastUtil.showLong(this, "请选择证据")
        }
    }

    private fun downloadEvidence(bean: CloudEviItemBean) {
        // The local source file must exist at clientFilePath, or only the tip dialog is shown.
        // Past this check, only items whose fileType is 20003 are recorded; items of any other
        // type return without any message.
        if (StringUtils.isEmpty(bean.clientFilePath) || !File(bean.clientFilePath).exists()) {
            showTipDialog("您所“下载”证据路径发生变化，或者源文件已经不存在，暂时无法进行下载。")
            return
        }
        if (bean.fileType == 20003) {
            val fileInfo = FileInfo()
            val certificatePath: String
            if (!StringUtils.isEmpty(bean.certificateUrl)) {
                val dir = AppConstants.CERTIFICATE_DIR
                // The local certificate name is the text after the last '/' of certificateUrl, so
                // "a/b/cert.pdf" becomes CERTIFICATE_DIR/cert.pdf. The download itself reads
                // ossCertificateUrl, not certificateUrl.
                val filePath = bean.certificateUrl.substring(bean.certificateUrl.lastIndexOf("/") + 1)
                certificatePath = "$dir/$filePath"
                DownloadUtils.downloadFile(bean.ossCertificateUrl, certificatePath)
            } else {
                certificatePath = ""
            }
            fileInfo.certificatePath = certificatePath
            fileInfo.filePath = bean.clientFilePath
            fileInfo.fileName = bean.fileTitle
            fileInfo.type = productCode
            fileInfo.mobiletype = productCode
            fileInfo.fileType = bean.fileType
            // fileSize keeps the short display form, and llsize keeps the raw fileSize value as a
            // string.
            fileInfo.fileSize = FileSizeUtil.formatSizeShort(bean.fileSize)
            fileInfo.llsize = "" + bean.fileSize
            fileInfo.position = 0
            fileInfo.fileTime = bean.fileTime
            fileInfo.resourceId = bean.pkValue
            fileInfo.fileLoc = bean.fileLocation
            fileInfo.fileCreatetime = bean.fileDate
            fileInfo.resourceId = bean.pkValue
            fileInfo.fileFormat = bean.fileFormat
            fileInfo.reMark = bean.remarkText
            fileInfo.dataType = bean.dataType
            // pkValue is stored as resourceId. That same value is the one isDownloaded later
            // passes to queryByPkValue.
            DownloadDao.getInstance().insertRecord(fileInfo.filePath,
                    fileInfo.certificatePath, fileInfo.fileName,
                    fileInfo.fileSize, fileInfo.position, fileInfo.resourceId, fileInfo.objectKey,
                    fileInfo.llsize, fileInfo.fileUrlFormatName, fileInfo.dataType, 0,
                    fileInfo.reMark, fileInfo.fileFormat, fileInfo.fileType)
            // Stamps the record for this pkValue with the current time, formatted as yyyy-MM-dd
            // HH:mm:ss.
            DownloadDao.getInstance().updateDate(0, "" + bean.pkValue,
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(Calendar.getInstance(Locale.CHINA).time.time))
            showConfirmDialog("下载中，前往下载列表查看？")
        }
    }

    /**
     * 加载证据
     *
     */
    private fun loadEvidenceList(pageNo: Int, type: Int, productCode: Int) {
        // The empty-view hint is chosen before the request. Blank search text means there are no
        // files yet, and any other text means the search found nothing. The search text is sent
        // untrimmed, with a page size of 10.
        val findViewById = findViewById<EditText>(R.id.et_find_service)
        if (StringUtils.isEmpty(findViewById.text.toString().trim())) {
            findViewById<TextView>(R.id.kong_view_hint).text = "您目前还没有文件"
        } else {
            findViewById<TextView>(R.id.kong_view_hint).text = "没有搜索到相关内容"
        }
        showLoading("正在加载...")
        ApiClient.getInstance().searchEvidence(findViewById.text.toString(),
                type, productCode, 1, pageNo, 10, 11, object : ApiCallback {
            override fun onApiResult(i: Int, message: String, response: ApiResponse) {
                // Page 1 ends the pull-to-refresh state and resets the footer to its "查看更多"
                // prompt. Later pages only end the load-more state.
                if (pageNo == 1) {
                    findViewById<RefreshListView>(R.id.tuomin_listview).onRefreshComplete()
                    findViewById<RefreshListView>(R.id.tuomin_listview).setLoadStart("查看更多")
                    findViewById<RefreshListView>(R.id.tuomin_listview).onLoadComplete()
                } else {
                    findViewById<RefreshListView>(R.id.tuomin_listview).onLoadComplete()
                }
                cloudEvidenceBean = response as CloudEvidenceBean
                val list: MutableList<CloudEviItemBean> = ArrayList()
                if (!ValidateUtils.isNull(cloudEvidenceBean)) {
                    if (cloudEvidenceBean.code == 200) {
                        val datas = cloudEvidenceBean.datas
                        if (datas.size > 0) {
                            // Rows with a non-zero status are removed from datas in place before
                            // they are appended, so a page of 10 can add fewer rows. The "没有更多数据了"
                            // footer appears only when the server page itself is empty, not when
                            // filtering leaves no rows.
                            val iterator: MutableIterator<CloudEviItemBean?> = datas.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next()!!.status != 0) {
                                    iterator.remove()
                                }
                            }
                            evidenceList.addAll(datas)
                        } else {
                            findViewById<RefreshListView>(R.id.tuomin_listview).setLoadComplete("没有更多数据了")
                        }
                        // updateStatus(fileUrl, 0) runs for every row in the whole accumulated
                        // list, not just the new page. The empty view is hidden whenever at least
                        // one row exists.
                        if (evidenceList.size > 0) {
                            findViewById<LinearLayout>(R.id.kong_view).visibility = View.GONE
                            for (j in evidenceList.indices) {
                                DownloadDao.getInstance().updateStatus(
                                        evidenceList[j].fileUrl, 0)
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.kong_view).visibility = View.VISIBLE
                        }
                        // The adapter gets the same list instance back, along with the type and
                        // the product code.
                        if (adapter != null) {
                            adapter!!.updateList(evidenceList, type, getProductCode())
                        }
                    } else {
                        ToastUtil.showLong(this@TuominListActivity, cloudEvidenceBean.msg)
                    }
                } else {
                    // When the response is null, the toast appears only if the callback's status
                    // argument is 200.
                    if (i == 200) {
                        ToastUtil.showLong(this@TuominListActivity,
                                "数据加载失败请刷新重试")
                    }
                }
                dismissLoadingDialog()
            }

            // A failed request stops both list animations and closes the loading dialog. It shows
            // no message and leaves evidenceList as it was.
            override fun onApiResultFailure(i: Int, headers: Array<Header>?, bytes: ByteArray?,
                                            throwable: Throwable?) {
                findViewById<RefreshListView>(R.id.tuomin_listview).onRefreshComplete()
                findViewById<RefreshListView>(R.id.tuomin_listview).onLoadComplete()
                dismissLoadingDialog()
            }
        })
    }

    private fun checkStoragePermission() {
        // Runtime checks apply only above API 22. The check looks at READ_EXTERNAL_STORAGE, and
        // the request asks for it along with CAMERA and WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 &&
                ContextCompat.checkSelfPermission(this, Manifest.permission
                        .READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The permission request is sent only after the user confirms this explanation dialog.
            ConfirmDialog(this)
                    .setTitleText("温馨提示").setMessage(
                            resources.getString(io.rong.imkit.R.string.app_name) + "将会开启设备的相机和媒体权限，"
                                    + AppConstants.PERMISSION_REASON_CERT)
                    .setConfirmText("确定")
                    .setConfirmListener {
                        ActivityCompat.requestPermissions(this@TuominListActivity,
                                arrayOf(Manifest.permission.CAMERA, Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 111)
                    }
                    .show()
        }
    }

    private fun shareEvidence(shareType: Int) {
        showLoading("正在加载")
        var shared = false
        // Encodes shareUrl as a 300×300 QR image at qrCodePath, then decodes that file into the
        // card. A missing file only prints the stack trace, and the card is built without the
        // code.
        QrCodeGenerator.generate(shareInfo!!.shareUrl, 300, 300,
                null, qrCodePath)
        try {
            findViewById<ImageView>(R.id.sharepic_qrcode).setImageBitmap(
                    FileInputStream(qrCodePath).use { BitmapFactory.decodeStream(it) })
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
        }
        // Every optional part of the card (top strip, half overlay, WebView, play icons) is hidden
        // first, so nothing left over from an earlier share shows. The branches below turn on only
        // what they need.
        findViewById<RelativeLayout>(R.id.sharepic_toprl).visibility = View.INVISIBLE
        findViewById<View>(R.id.share_pic_half).visibility = View.INVISIBLE
        findViewById<WebView>(R.id.share_webview).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.sharepic_icon).setBackgroundResource(R.drawable.icon_tuomin)
        findViewById<TextView>(R.id.sharepic_type).text = "脱敏确权"
        findViewById<TextView>(R.id.sharepic_address).text = shareInfo!!.fileLocation
        findViewById<TextView>(R.id.sharepic_title).text = evidenceBean!!.fileTitle
        findViewById<TextView>(R.id.sharepic_time).text = shareInfo!!.fileDate
        findViewById<TextView>(R.id.sharepic_id).text = shareInfo!!.blockchainId
        findViewById<TextView>(R.id.sharepic_sha512).text = shareInfo!!.sha512ID
        findViewById<ImageView>(R.id.sharepic_play).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.sharepic_play_top).visibility = View.INVISIBLE
        // Video items use a frame image downloaded from ossUrl into videopic.jpg. Any other format
        // is decoded straight from clientFilePath.
        if (ValidateUtils.isVideoFormat(evidenceBean!!.fileFormat.lowercase(Locale.getDefault()))) {
            val videoFilePath = AppConstants.SHAREPIC_DIR + "/videopic.jpg"
            val videoFile = File(videoFilePath)
            BitmapMerger.downloadToFile(videoFile, evidenceBean!!.ossUrl)
            try {
                val bitmap = videoFile.path
                val videoBitmap = FileInputStream(bitmap).use { BitmapFactory.decodeStream(it) }
                // A landscape frame (height less than width) gets a blurred, center-cropped copy
                // as the background and the sharp frame in the top strip. A portrait or square
                // frame is placed directly. Item types 50003 and 50005 show the play icon in
                // whichever area holds the image.
                if (videoBitmap != null && videoBitmap.height < videoBitmap.width) {
                    findViewById<ImageView>(R.id.share_pic).scaleType = ImageView.ScaleType.CENTER_CROP
                    findViewById<ImageView>(R.id.share_pic).setImageBitmap(BitmapBlur.blurScaled(videoBitmap, 6, 3))
                    findViewById<ImageView>(R.id.sharepic_top_pic).setImageBitmap(videoBitmap)
                    findViewById<View>(R.id.share_pic_half).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.sharepic_toprl).visibility = View.VISIBLE
                    if (evidenceBean!!.fileType == 50003 || evidenceBean!!.fileType == 50005) {
                        findViewById<ImageView>(R.id.sharepic_play_top).visibility = View.VISIBLE
                    }
                } else {
                    if (evidenceBean!!.fileType == 50003 || evidenceBean!!.fileType == 50005) {
                        findViewById<ImageView>(R.id.sharepic_play).visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.share_pic).setImageBitmap(videoBitmap)
                }
            } catch (e1: FileNotFoundException) {
                e1.printStackTrace()
            }
            // Captures the card. The drawing cache is turned on and the view is measured with
            // UNSPECIFIED specs, then a copy of the cache is taken before the cache is turned off
            // again.
            findViewById<RelativeLayout>(R.id.sharepic_super_parent).isDrawingCacheEnabled = true
            findViewById<RelativeLayout>(R.id.sharepic_super_parent).measure(View
                    .MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            var bitmap = Bitmap.createBitmap(findViewById<RelativeLayout>(R.id
                    .sharepic_super_parent).drawingCache)
            findViewById<RelativeLayout>(R.id.sharepic_super_parent).isDrawingCacheEnabled = false
            val imagePath = AppConstants.SHAREPIC_DIR + File.separator + "share_pic.png"
            val imageFile = File(imagePath)
            try {
                val fos = FileOutputStream(imageFile)
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()


                // The shared image is the full-size file. The thumbnail is scaled by 0.5 on each
                // side, so a 1000×1600 capture gives a 500×800 thumbnail.
                val image = UMImage(this@TuominListActivity, imageFile)
                val m = Matrix()
                m.setScale(0.5f, 0.5f)
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
                image.setThumb(UMImage(this@TuominListActivity, bitmap))
                // shareType 1 sends to WeChat chat and 2 to WeChat Moments. Any other value shares
                // nothing, yet still marks the share done. A null callback means shareListener is
                // not used here.
                if (shareType == 1) {
                    ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                            .setCallback(null).share()
                } else if (shareType == 2) {
                    ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                            .setCallback(null).share()
                }
                // Tells the image loader callback below to do nothing, so the card is not shared a
                // second time.
                shared = true
                dismissLoadingDialog()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            // If the source file at clientFilePath cannot be opened, the outer catch closes the
            // loading dialog and shows "分享失败".
            try {
                var bitmap: Bitmap = FileInputStream(
                        evidenceBean!!.clientFilePath).use { BitmapFactory.decodeStream(it) }
                // The plain bitmap is set first. In the landscape case it is then replaced by the
                // blurred, center-cropped copy.
                findViewById<ImageView>(R.id.share_pic).setImageBitmap(bitmap)
                if (bitmap.height < bitmap.width) {
                    findViewById<ImageView>(R.id.share_pic).scaleType = ImageView.ScaleType.CENTER_CROP
                    findViewById<ImageView>(R.id.share_pic).setImageBitmap(BitmapBlur
                            .blurScaled(bitmap, 6, 3))
                    findViewById<ImageView>(R.id.sharepic_top_pic)
                            .setImageBitmap(bitmap)
                    findViewById<View>(R.id.share_pic_half).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.sharepic_toprl).visibility = View.VISIBLE

                }
                findViewById<RelativeLayout>(R.id.sharepic_super_parent).isDrawingCacheEnabled =
                        true
                findViewById<RelativeLayout>(R.id.sharepic_super_parent).measure(View.
                MeasureSpec.UNSPECIFIED, View.
                MeasureSpec.UNSPECIFIED)
                bitmap = Bitmap.createBitmap(findViewById<RelativeLayout>(R.id
                        .sharepic_super_parent).drawingCache)
                findViewById<RelativeLayout>(R.id.sharepic_super_parent).isDrawingCacheEnabled =
                        false
                val imagePath = AppConstants.SHAREPIC_DIR + File.separator + "share_pic.png"
                val imageFile = File(imagePath)
                try {
                    val fos = FileOutputStream(imageFile)

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                    fos.close()
                    val image = UMImage(this@TuominListActivity, imageFile)
                    val m = Matrix()
                    m.setScale(0.5f, 0.5f)
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
                    image.setThumb(UMImage(this@TuominListActivity, bitmap))
                    if (shareType == 1) {
                        ShareAction(this@TuominListActivity)
                                .setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                .setCallback(null).share()
                    } else if (shareType == 2) {
                        ShareAction(this@TuominListActivity)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                                .setCallback(null).share()
                    }
                    shared = true
                    dismissLoadingDialog()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    dismissLoadingDialog()
                    ToastUtil.showLong(this@TuominListActivity, "分享失败")
                } catch (e: IOException) {
                    e.printStackTrace()
                    dismissLoadingDialog()
                    ToastUtil.showLong(this@TuominListActivity, "分享失败")
                }
            } catch (e1: FileNotFoundException) {
                // When this catch runs, shared stays false, so the image loader callback below may
                // still build and share the card.
                e1.printStackTrace()
                dismissLoadingDialog()
                ToastUtil.showLong(this@TuominListActivity, "分享失败")
            }
        }
        // Its result is used only when neither branch above has shared a card. When the loaded bitmap is
        // taller for its width than the screen, the card is drawn through the WebView and captured
        // later by shareHandler. Otherwise it is captured here.
        ImageLoaderHelper.displayImageWithListener(evidenceBean!!.clientFilePath,
                findViewById<ImageView>(R.id
                        .share_pic), object : SimpleImageLoadingListener() {
            // Compares height-to-width ratios. A 1080×2340 screen gives 2.17. A 1000×3000 image
            // gives 3.0, which is greater, so it goes through the WebView. A 1200×800 image gives
            // 0.67, so it takes the landscape layout and is captured here.
            override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
                if (shared) return
                val width = MyApplication.getInstance().screenWidth
                val height = MyApplication.getInstance().screenHeight
                val phoneScale = height.toFloat() / width.toFloat()
                val imageScale = loadedImage.height.toFloat() / loadedImage.width.toFloat()
                if (imageScale > phoneScale) {
                    // The WebView loads clientFilePath, and ShareWebViewClient passes shareType
                    // on, so shareHandler does the capture after the page finishes.
                    findViewById<WebView>(R.id.share_webview).visibility = View.VISIBLE
                    findViewById<WebView>(R.id.share_webview).loadUrl(evidenceBean!!.clientFilePath)
                    findViewById<WebView>(R.id.share_webview).webViewClient = ShareWebViewClient(shareType)
                } else {
                    if (loadedImage.height < loadedImage.width) {
                        findViewById<ImageView>(R.id.share_pic).scaleType = ImageView.ScaleType.CENTER_CROP
                        findViewById<ImageView>(R.id.share_pic).setImageBitmap(BitmapBlur
                                .blurScaled(loadedImage, 6, 3))
                        findViewById<ImageView>(R.id.sharepic_top_pic)
                                .setImageBitmap(loadedImage)
                        findViewById<View>(R.id.share_pic_half).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.sharepic_toprl).visibility = View.VISIBLE
                    }
                    // These are the same capture, save and share steps as in shareEvidence. This
                    // path does not set shared.
                    findViewById<RelativeLayout>(R.id.sharepic_super_parent)
                            .isDrawingCacheEnabled = true
                    findViewById<RelativeLayout>(R.id.sharepic_super_parent)
                            .measure(View.MeasureSpec.UNSPECIFIED,
                                    View.MeasureSpec.UNSPECIFIED)

                    var bitmap: Bitmap = Bitmap.createBitmap(findViewById<RelativeLayout>
                    (R.id.sharepic_super_parent).drawingCache)
                    findViewById<RelativeLayout>(R.id.sharepic_super_parent)
                            .isDrawingCacheEnabled = false
                    val imagePath = AppConstants.SHAREPIC_DIR + File
                            .separator + "share_pic.png"
                    val imageFile = File(imagePath)
                    try {
                        val fos = FileOutputStream(imageFile)

                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                        fos.close()


                        val image = UMImage(this@TuominListActivity, imageFile)
                        val m = Matrix()
                        m.setScale(0.5f, 0.5f)
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap
                                .height, m, true)
                        image.setThumb(UMImage(this@TuominListActivity, bitmap))
                        if (shareType == 1) {
                            ShareAction(this@TuominListActivity)
                                    .setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                    .setCallback(null).share()
                        } else if (shareType == 2) {
                            ShareAction(this@TuominListActivity)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                                    .setCallback(null).share()
                        }
                        dismissLoadingDialog()
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                super.onLoadingComplete(imageUri, view, loadedImage)
            }
        })
    }

    /**
     * 是否已下载
     */
    private fun isDownloaded(pkValue: Int): Boolean {
        // True when DownloadDao returns a non-null record for the pkValue.
        return !ValidateUtils.isNull(DownloadDao.getInstance().queryByPkValue(pkValue))
    }

    private fun initSearchBox() {
        // 弹出软键盘
        Timer().schedule(object : TimerTask() {
            override fun run() {
                val inputManager = findViewById<EditText>(R.id.et_find_service)
                        .context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(findViewById<EditText>(R.id.et_find_service), 0)
            }
        }, 300)
        // 键盘搜索
        findViewById<EditText>(R.id.et_find_service).setOnEditorActionListener { textView, i, keyEvent ->
            if (i == 3) {
                // Action id 3 is EditorInfo.IME_ACTION_SEARCH. Searching clears the list and calls
                // toRefresh, and loadEvidenceList reads the box text again itself. Returning false
                // leaves the event unconsumed.
                val searchText = findViewById<EditText>(R.id.et_find_service).text.toString().trim { it <= ' ' }
                evidenceList.clear()
                toRefresh()
                return@setOnEditorActionListener false
            }
            false
        }
    }

    private fun showTipDialog(msg: String) {
        // Does nothing while any dialog in the shared tipDialog slot is showing.
        if (tipDialog != null && tipDialog!!.isShowing) {
            return
        }

        tipDialog = ConfirmDialog(this)
        tipDialog!!.setLayoutId(R.layout.dialog_iknow)
                .setMessage(msg)
                .setConfirmText("确定").show()
    }

    private fun showConfirmDialog(msg: String) {
        if (confirmDialog != null && confirmDialog!!.isShowing) {
            return
        }
        // Confirming opens DownLoadListActivity. This slot is separate from tipDialog, so a tip
        // dialog and a confirm dialog can be on screen together.
        confirmDialog = ConfirmDialog(this)
        confirmDialog!!
                .setLayoutId(R.layout.dialog_confirm_cancle)
                .setMessage(msg)
                .setConfirmText("是")
                .setCancelText("否")
                .setConfirmListener {
                    val intent = Intent(this, DownLoadListActivity::class.java)
                    startActivity(intent)
                }
                .show()
    }

    /**
     * Confirming sets result code 1 and finishes the activity, so the launching screen receives 1.
     */
    private fun showFinishDialog(msg: String) {
        if (tipDialog != null && tipDialog!!.isShowing) {
            return
        }
        tipDialog = ConfirmDialog(this)
        tipDialog!!.setLayoutId(R.layout.dialog_iknow)
                .setMessage(msg).setConfirmListener {
                    setResult(1)
                    finish()
                }.show()
    }

    /**
     * Has no confirm listener, so the user stays on this screen after closing it.
     */
    private fun showInfoDialog(msg: String) {
        if (tipDialog != null && tipDialog!!.isShowing) {
            return
        }
        tipDialog = ConfirmDialog(this)
        tipDialog!!.setLayoutId(R.layout.dialog_iknow).setMessage(msg).show()
    }

    override fun getLayoutId(): Int =
        R.layout.activity_tuomin_list

    override fun getTitleText(): String? =
        "脱敏确权"

    /**
     * Order matters here. The EventBus registration (undone in onDestroy) lets refresh receive
     * reload events. The adapter is built around evidenceList before the list gets it. The header
     * is added after setAdapter. The first page is requested only after every listener is
     * attached.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        checkStoragePermission()
        findViewById<LinearLayout>(R.id.start_tuomin).setOnClickListener { v ->
            val intent = Intent(this, StartTuominActivity::class.java)
            startActivity(intent)
        }
        shareListener = object : UMShareListener {

            override fun onCancel(arg0: SHARE_MEDIA) {
                Log.i("--分享--", "取消分享")
            }

            override fun onError(arg0: SHARE_MEDIA, arg1: Throwable) {
                Log.i("--分享--", "分享失败")
            }

            override fun onResult(arg0: SHARE_MEDIA) {
                Log.i("--分享--", "分享成功")
            }

            override fun onStart(arg0: SHARE_MEDIA) {
                Log.i("--分享--", "开始分享")
            }

        }
        // The adapter receives shareListener, and this activity is its context.
        adapter = CloudEvidenceAdapter(productCode, this,
                evidenceList, 2, productCode, 0, 2, shareListener)
        findViewById<RefreshListView>(R.id.tuomin_listview).setOnRefreshListener(this)
        findViewById<RefreshListView>(R.id.tuomin_listview).setOnLoadListener(this)
        findViewById<RefreshListView>(R.id.tuomin_listview).setOnLoad(true)
        findViewById<RefreshListView>(R.id.tuomin_listview).setOnRefresh(true)
        adapter!!.setPositionListener(this)
        findViewById<RefreshListView>(R.id.tuomin_listview).setAdapter(adapter)
        val header = LayoutInflater.from(this)
                .inflate(R.layout.head_cloudevidence, null)
        findViewById<RefreshListView>(R.id.tuomin_listview).addHeaderView(header)
        findViewById<EditText>(R.id.et_find_service).hint = "请输入确权文件名称"


        popupListener = object : CloudEvidenceAdapter.OnAdapterActionListener {
            // Status 1 hides bottom_hideview, and any other status shows it.
            override fun changePupopColor(status: Int) {
                if (status == 1) {
                    findViewById<LinearLayout>(R.id.bottom_hideview).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.bottom_hideview).visibility = View.VISIBLE
                }
            }

            // Resets lastPosition to 0 so the next update call starts from row 0.
            override fun onRefresh() {
                lastPosition = 0
                if (getProductCode() == 30001) {
                    evidenceList.clear()
                } else if (getProductCode() == 30002) {
                    evidenceList.clear()
                }
            }
        }
        adapter!!.setPopupListener(popupListener)
        toRefresh()
        initSearchBox()
        ActivityStack.getInstance().push(this)
    }

    /**
     * Sets up the title-bar actions and sizes the share card. The card is the screen width minus
     * 20dp, its left column takes 11/18 of that using integer division, and the right column takes
     * the rest. For example, 1020 gives 56×11 = 616 and 404. The top picture is screen-wide and
     * 0.64 of the width tall, so 1080 gives 691.
     */
    override fun initView() {
        findViewById<Button>(R.id.btn_title_left_text).text = "全选"
        findViewById<Button>(R.id.btn_title_right).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_title_right).text = "加入证据库"
        findViewById<Button>(R.id.btn_title_right).setOnClickListener { v ->
            if (findViewById<Button>(R.id.btn_title_right).text == "加入证据库") {
                showSelectMode()
            } else {
                showNormalMode()
            }
        }
        findViewById<Button>(R.id.btn_title_left_text).setOnClickListener { toggleSelectAll() }
        findViewById<LinearLayout>(R.id.popup_addtobase_add).setOnClickListener {
            addToLibrary()
        }
        findViewById<LinearLayout>(R.id.popup_addtobase_down).setOnClickListener {
            downloadSelected()
        }

        val baseWidth = screenWidth - AppUtil.dp2px(20)
        var layoutParams = findViewById<LinearLayout>(R.id.sharepic_parent).layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = baseWidth
        findViewById<LinearLayout>(R.id.sharepic_parent).layoutParams = layoutParams

        var layoutParams1 = findViewById<LinearLayout>(R.id.sharepic_left).layoutParams as LinearLayout.LayoutParams
        layoutParams1.width = baseWidth / 18 * 11
        findViewById<LinearLayout>(R.id.sharepic_left).layoutParams = layoutParams1

        layoutParams1 = findViewById<LinearLayout>(R.id.sharepic_right).layoutParams as LinearLayout.LayoutParams
        layoutParams1.width = baseWidth - baseWidth / 18 * 11
        findViewById<LinearLayout>(R.id.sharepic_right).layoutParams = layoutParams1

        var layoutParams2 = findViewById<RelativeLayout>(R.id.sharepic_bottom).layoutParams as LinearLayout.LayoutParams
        layoutParams2.width = baseWidth
        findViewById<RelativeLayout>(R.id.sharepic_bottom).layoutParams = layoutParams2

        layoutParams = findViewById<ImageView>(R.id.sharepic_top_pic).layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = screenWidth
        layoutParams.height = (screenWidth * 0.64).toInt()
        findViewById<ImageView>(R.id.sharepic_top_pic).layoutParams = layoutParams
    }

    /**
     * 列表进入选择状态
     */
    fun resetListState() {
        // Puts the adapter in select mode and freezes both list gestures. Unlike showSelectMode,
        // it leaves the title bar and bottom views as they are.
        adapter?.selectMode = true
        findViewById<RefreshListView>(R.id.tuomin_listview).invalidateViews()
        findViewById<RefreshListView>(R.id.tuomin_listview).setOnLoad(false)
        findViewById<RefreshListView>(R.id.tuomin_listview).setOnRefresh(false)
    }

    /**
     * 全选
     */
    fun toggleSelectAll() {
        // If the adapter reports every row selected, only selectMode is set again. Otherwise every
        // row is marked selected. invalidateViews redraws the rows so the checkboxes show the new
        // state.
        if (adapter!!.isAllSelected) {
            adapter!!.selectMode = true
        } else {
            adapter!!.isAllSelected = true
        }
        findViewById<RefreshListView>(R.id.tuomin_listview).invalidateViews()
    }

    /**
     * 正常模式
     */
    fun showNormalMode() {
        // Turns refresh and load-more back on and restores the bottom bar, the back button and the
        // "加入证据库" label. addToLibrary (when its inner code is 200) and downloadSelected both end
        // here.
        adapter!!.selectMode = false
        findViewById<RefreshListView>(R.id.tuomin_listview).invalidateViews()
        findViewById<RefreshListView>(R.id.tuomin_listview).setOnLoad(true)
        findViewById<RefreshListView>(R.id.tuomin_listview).setOnRefresh(true)
        findViewById<ImageView>(R.id.bottom_view).visibility = View.VISIBLE
        findViewById<View>(R.id.bottom_view_download).visibility = View.INVISIBLE
        findViewById<Button>(R.id.btn_title_left_text).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.btn_title_left).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_title_right).text = "加入证据库"
    }

    /**
     * 选择模式
     */
    fun showSelectMode() {
        // Shows the download bar and the select-all button in place of the back button. It also
        // turns off refresh and load-more, so the rows do not reload while the user is picking.
        findViewById<ImageView>(R.id.bottom_view).visibility = View.INVISIBLE
        findViewById<View>(R.id.bottom_view_download).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_title_left_text).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btn_title_left).visibility = View.INVISIBLE
        findViewById<Button>(R.id.btn_title_right).text = "取消"
        adapter!!.selectMode = true
        findViewById<RefreshListView>(R.id.tuomin_listview).invalidateViews()
        findViewById<RefreshListView>(R.id.tuomin_listview).setOnLoad(false)
        findViewById<RefreshListView>(R.id.tuomin_listview).setOnRefresh(false)
    }

    fun getProductCode(): Int {
        return productCode
    }

    /**
     * Public entry point for sharing. shareInfo and evidenceBean must not be null, because
     * shareEvidence dereferences both with !!.
     */
    fun prepareShare(shareInfo: ShareInfo?, evidenceBean: CloudEviItemBean?, shareType: Int) {

        this.shareInfo = shareInfo
        this.evidenceBean = evidenceBean
        shareEvidence(shareType)
    }

    /**
     * Created with the no-argument Handler constructor while the activity is being constructed, so
     * it runs on that thread's looper. msg.what carries the shareType sent by ShareWebViewClient,
     * and the card is captured while the WebView shows the tall image.
     */
    private val shareHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            findViewById<RelativeLayout>(R.id.sharepic_super_parent).isDrawingCacheEnabled = true
            findViewById<RelativeLayout>(R.id.sharepic_super_parent).measure(View
                    .MeasureSpec.UNSPECIFIED, View.
            MeasureSpec.UNSPECIFIED)
            var bitmap = Bitmap.createBitmap(findViewById<RelativeLayout>(R.id
                    .sharepic_super_parent).drawingCache)
            findViewById<RelativeLayout>(R.id.sharepic_super_parent).isDrawingCacheEnabled = false
            val imageFile = File(AppConstants.SHAREPIC_DIR + File.separator + "share_pic.png")
            try {
                val fos = FileOutputStream(imageFile)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()
                val image = UMImage(this@TuominListActivity, imageFile)
                val m = Matrix()
                m.setScale(0.5f, 0.5f)
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width,
                        bitmap.height, m, true)
                image.setThumb(UMImage(this@TuominListActivity, bitmap))
                // As in shareEvidence, 1 shares to WeChat chat and 2 to WeChat Moments, and any
                // other value shares nothing.
                if (msg.what == 1) {
                    ShareAction(this@TuominListActivity)
                            .setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                            .setCallback(null).share()
                } else if (msg.what == 2) {
                    ShareAction(this@TuominListActivity)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                            .setCallback(null).share()
                }
                dismissLoadingDialog()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Pairs with the register call in initData, so refresh receives no events after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 111 must match the one used in checkStoragePermission. The check runs
        // again only when every requested permission was granted.
        if (requestCode == 111 && grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            checkStoragePermission()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Receives every String posted on the default EventBus, but only ACTION_TUOMIN_REFRESH reloads
     * the list. With the default posting thread mode, it runs on the thread that posted the event.
     */
    @Subscribe
    fun refresh(isRefresh: String) {
        if (AppConstants.ACTION_TUOMIN_REFRESH == isRefresh) {
            toRefresh()
        }
    }

    /**
     * Increments first, so after page 1 the first load-more asks for page 2. The new rows are
     * appended to the rows already in the list.
     */
    override fun toOnLoad() {
        lastPosition = 0
        pageIndex++
        loadEvidenceList(pageIndex, 1, productCode)
    }

    /**
     * Clears the accumulated rows before asking for page 1, so the adapter shows only fresh
     * results.
     */
    override fun toRefresh() {
        lastPosition = 0
        evidenceList.clear()
        pageIndex = 1
        loadEvidenceList(1, 1, productCode)
    }

    // 按分享跳转网页再处理
    private inner class ShareWebViewClient(private val shareType: Int) :
            WebViewClient() {

        /**
         * Waits 1000 ms after the page finishes, then posts shareType as the message's what value
         * for shareHandler to read.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            shareHandler.sendEmptyMessageDelayed(shareType, 1000)
        }
    }

    /**
     * Scrolls to the reported row when it is the adapter's last one. When a different row from
     * before is reported, the previous row's option panel is collapsed and its checkbox unchecked,
     * but only if that row's view is on screen.
     */
    override fun update(i: Int) {
        if (i == adapter!!.count - 1) {
            findViewById<RefreshListView>(R.id.tuomin_listview).setSelection(i)
        }
        if (i != lastPosition) {
            // The visible range is shifted by fixed offsets. With firstVisiblePosition 5 and
            // lastVisiblePosition 12, first is 3 and last is 11, so lastPosition 4 maps to child
            // view 1.
            val first = findViewById<RefreshListView>(R.id.tuomin_listview).firstVisiblePosition - 2
            val last = findViewById<RefreshListView>(R.id.tuomin_listview).lastVisiblePosition - 1
            val bean = evidenceList[lastPosition]
            if (lastPosition in first..last) {
                val view = findViewById<RefreshListView>(R.id
                        .tuomin_listview).getChildAt(lastPosition - first)
                // Rows with more than one link use ll_option1 as their option panel, and all other
                // rows use ll_option.
                val linearLayout: LinearLayout = if (bean.linkCount > 1) {
                    view.findViewById(R.id.ll_option1)
                } else {
                    view.findViewById(R.id.ll_option)
                }
                if (linearLayout.visibility == View.VISIBLE) {
                    linearLayout.visibility = View.GONE
                    val holder = view.tag as CloudEvidenceAdapter.ViewHolder2
                    holder.checkBox.isChecked = false
                }
            }
        }
        // Stored for the next call, so the next reported row can close this one.
        lastPosition = i
    }
}
