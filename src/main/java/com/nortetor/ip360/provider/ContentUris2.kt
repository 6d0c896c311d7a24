/*
 * Builds five content provider URI strings, each made from AppConstants.PACKAGE_NAME, the
 * authority suffix ".provider.MyContentProvider" and a table path. The download and upload paths
 * sit under the updownloadlog path. @JvmField makes each value a static field for Java callers.
 */
package com.nortetor.ip360.provider

import app.config.AppConstants

object ContentUris2 {

    /**
     * 媒体详情表
     */
    @JvmField
    val mediaDetailUri =
        "content://" + AppConstants.PACKAGE_NAME + ".provider.MyContentProvider/IP360_media_detail"

    /**
     *  保存通话录音信息表
     */
    @JvmField
    val saveCallRecordUri =
        "content://" + AppConstants.PACKAGE_NAME + ".provider.MyContentProvider/saveCallRecordInfo"

    /**
     *  上传、下载日志表
     */
    @JvmField
    val updownloadLogUri =
        "content://" + AppConstants.PACKAGE_NAME + ".provider.MyContentProvider/updownloadlog"

    /**
     *  下载记录日志表
     */
    @JvmField
    val downloadLogUri =
        "content://" + AppConstants.PACKAGE_NAME + ".provider.MyContentProvider/updownloadlog/down"

    /**
     *  上传记录日志表
     */
    @JvmField
    val uploadLogUri =
        "content://" + AppConstants.PACKAGE_NAME + ".provider.MyContentProvider/updownloadlog/up"

}
