/*
 * Reads the device's MediaStore for external images and MP4 videos, turns each row into an entity,
 * and groups the images into one folder entry per parent directory. scanImages is the main entry
 * point. It clears the shared lists, caches image-id-to-thumbnail paths, walks the image rows, and
 * then adds one folder entry for all videos found by queryVideos. folderList and imageList live on
 * the companion, so every caller shares them. filterImagesByDir only sees what the most recent
 * scanImages stored. getRealPathFromUri is separate and turns a content or file URI into a path.
 */
package app.media.scan

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.nortetor.ip360.kotlin.entity.FolderEntity
import com.nortetor.ip360.kotlin.entity.impl.ImageMediaEntity
import com.nortetor.ip360.kotlin.entity.impl.VideoMediaEntity
import java.io.File
import java.io.FilenameFilter
import java.util.Arrays
import java.util.HashSet

class MediaLoader {
    /**
     * The class itself has no members, so every call goes through this companion and all callers
     * share its lists.
     */
    companion object MediaQuery {

        /**
         * scanImages rebuilds this list in cursor order: one entry per distinct image parent
         * directory, then at most one trailing entry for videos.
         */
        var folderList: ArrayList<FolderEntity> = ArrayList<FolderEntity>()
        /**
         * Filled only at the end of a scanImages run that returned a list; filterImagesByDir
         * searches it.
         */
        var imageList: ArrayList<ImageMediaEntity> = ArrayList<ImageMediaEntity>()
        /**
         * Maps image id to mini-thumbnail path. It is non-null only between cacheMiniThumbnails
         * finding at least one row and the finally block in scanImages, so any lookup outside a
         * scan yields null.
         */
        private var thumbnailPaths: Map<String, String>? = null

        /**
         * Returns the DATA column of the first thumbnail row whose VIDEO_ID equals id; the Long id
         * is joined straight into the selection text.
         */
        private fun getVideoThumbnailPath(context: Context?, id: Long): String? {
            val ss = arrayOf(
                MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID
            )
            val cursor: Cursor? =
                context?.contentResolver!!.query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, ss,
                    MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null
                )
            var path: String = ""
            if (cursor!!.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA))
            }
            cursor.close()
            return path
        }

        /**
         * Builds a new map from every MINI_KIND thumbnail row. The field is replaced only when
         * there is at least one row; if two rows share an image id, the later row's path wins.
         */
        private fun cacheMiniThumbnails(resolver: ContentResolver, projection: Array<String>) {
            var cursor: Cursor? = null
            try {
                cursor = MediaStore.Images.Thumbnails.queryMiniThumbnails(
                    resolver,
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    projection
                )
                // An empty or missing cursor leaves thumbnailPaths as it was, which after a
                // finished scan is null.
                if (cursor != null && cursor.moveToFirst()) {
                    val paths = HashMap<String, String>()
                    do {
                        // each row adds its image id -> thumbnail path entry to the cached map
                        paths[cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID))] =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA))
                    } while (cursor.moveToNext())
                    thumbnailPaths = paths
                }
            } finally {
                // The cursor is closed even if reading a row throws.
                cursor?.close()
            }
        }

        /**
         * Returns null when the image query gives no cursor or no rows; in that case both lists
         * stay empty and no video folder is added. Otherwise it returns the built list, and the
         * same images are appended to imageList.
         */
        fun scanImages(context: Context?): List<ImageMediaEntity>? {
            // Clearing first means a failed or empty scan leaves empty lists rather than the
            // previous run's results.
            folderList.clear()
            imageList.clear()

            // Holds the directories that already have a folder entry, so each directory gets
            // exactly one, with the first image met as its cover.
            val set: HashSet<String> = HashSet()
            val list: ArrayList<ImageMediaEntity> = arrayListOf()
            var cursor: Cursor? = null
            val resolver: ContentResolver = context?.contentResolver!!
            // cache the thumbnail paths of the images
            cacheMiniThumbnails(
                resolver, arrayOf(
                    MediaStore.Images.Thumbnails.IMAGE_ID,
                    MediaStore.Images.Thumbnails.DATA
                )
            )
            // With no selection and no sort order, rows arrive in the provider's default order,
            // and that order decides each folder's cover image.
            cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.SIZE,
                    MediaStore.Images.ImageColumns.MIME_TYPE
                ), null, null, null
            )
            try {
                if (cursor == null || !cursor.moveToFirst()) {
                    return null
                }

                do {

                    val path =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                    val imgId =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID))
                    // SIZE is read as a string because the builder's setSize takes the text form.
                    val len =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE))
                    val mime =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE))
                    list.add(
                        ImageMediaEntity.Builder(imgId, path)
                            .setMimeType(mime)
                            .setSize(len)
                            .setThumbnailPath(thumbnailPaths?.get(imgId))
                            .build()
                    )
                    Log.e("图片路径", " = $path")

                    val e = File(path)
                    // An image whose path has no parent is still kept in the list but gets no
                    // folder; continue in a do-while jumps to moveToNext, so the loop goes on.
                    val parentFile = e.parentFile ?: continue
                    val dir: String = parentFile.absolutePath
                    if (!set.contains(dir)) {
                        set.add(dir)
                        /**
                         * 图片的过滤条件
                         */
                        val length: Int = parentFile.list(FilenameFilter { dir, name ->
                            return@FilenameFilter name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(
                                ".jpeg"
                            )
                        }).size
                        // The count comes from the file system, not MediaStore: names ending in
                        // .jpg, .png or .jpeg, case-sensitive. For example, a directory holding
                        // a.jpg, B.JPG and c.gif counts 1, which can differ from how many of its
                        // images are in imageList.
                        folderList.add(
                            FolderEntity(
                                count = parentFile.list(FilenameFilter { dir, name ->
                                    return@FilenameFilter name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(
                                        ".jpeg"
                                    )
                                }).size,
                                path = dir,
                                imagePath = path
                            )
                        )
                        Log.e("====", "文件夹=" + Arrays.toString(folderList.toArray()))
                    }

                } while (cursor.moveToNext())

                // queryVideos returns null when there are no MP4 rows, which skips the video
                // folder below.
                var videos: List<VideoMediaEntity>? = ArrayList<VideoMediaEntity>()
                videos = queryVideos(context)
                Log.e("====", "文件夹video=" + videos?.size)
                // The video folder uses a fixed pseudo-path instead of a real directory. Its count
                // is the number of MP4 rows and its cover is the first video, so three MP4s give
                // one entry with count 3.
                if (videos != null && videos.size > 0) {
                    folderList.add(FolderEntity(
                            count = videos.size,
                            path = "/视频",
                            imagePath = videos[0].path
                        )
                    )
                }
                // imageList is only filled here, so an exception while reading rows leaves it
                // empty after the earlier clear.
                imageList.addAll(list)
                return list

            } finally {
                // This runs on every exit, including the early null return and any exception
                // thrown while reading rows. The thumbnail cache is dropped once the scan is over.
                thumbnailPaths = null
                if (cursor != null) {
                    cursor.close()
                }
            }
        }


        /**
         * Returns videos whose mime_type is exactly video/mp4. A null context, a null cursor or
         * zero rows all give null; numbers are passed to the builder as decimal strings.
         */
        fun queryVideos(context: Context?): List<VideoMediaEntity>? {
            val videoList = mutableListOf<VideoMediaEntity>()
            // use closes the cursor on every exit, including the early return inside the block; it
            // also accepts a null receiver, which is then checked below.
            context?.contentResolver?.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.RESOLUTION,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.DATE_MODIFIED
                ), "mime_type=?", arrayOf("video/mp4"),
                null
            ).use {
                if (it == null || !it.moveToFirst()) {
                    return null
                }
                do {
                    val data =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                    val videoId = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                    val title =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                    val resolution =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION))
                    val size = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                    val duration =
                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                    val lastModified =
                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED))
                    // location is the MediaStore row id as text, and DATE_MODIFIED is stored
                    // through setDateTaken.
                    videoList.add(VideoMediaEntity.Builder(location = videoId.toString(), path = data)
                        .setTitle(title)
                        .setDateTaken(lastModified.toString())
                        .setDuration(duration.toString())
                        .setSize(size.toString())
                        .build())

                } while (it.moveToNext())
            }
            return videoList
        }

        /**
         * Runs the same MP4 query as queryVideos, but wraps each video as an ImageMediaEntity
         * carrying only id, path, a fixed video/mp4 type and size. Title, duration and date are
         * read but not carried over.
         */
        fun queryVideoAsImages(context: Context?): List<ImageMediaEntity>? {
            val videoList = mutableListOf<ImageMediaEntity>()
            context?.contentResolver?.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.RESOLUTION,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.DATE_MODIFIED
                ), "mime_type=?", arrayOf("video/mp4"),
                null
            ).use {
                if (it == null || !it.moveToFirst()) {
                    return null
                }
                do {
                    val data =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                    val videoId = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                    val title =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                    val resolution =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION))
                    val size = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                    val duration =
                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                    val lastModified =
                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED))
                    videoList.add(
                        ImageMediaEntity.Builder(location = videoId.toString(), path = data)
                            .setMimeType("video/mp4")
                            .setSize(size.toString())
                            .build()
                    )
                } while (it.moveToNext())
            }
            return videoList
        }


        fun loadVideoEntities(context: Context?): List<VideoMediaEntity>? {
            return null

        }

        fun getRealPathFromUri(resolver: ContentResolver, uri: Uri?): String? {
            if (uri == null) return null
            if ("content" == uri.scheme) {
                var cursor: Cursor? = null
                try {
                    cursor = resolver.query(
                        uri,
                        arrayOf(MediaStore.Images.ImageColumns.DATA),
                        null,
                        null,
                        null
                    )
                    if (null != cursor && cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                    }
                } finally {
                    cursor?.close()
                }
                return null
            }
            return uri.path
        }

        /**
         * Only the images directly in dir, as scanImages makes one folder entry per parent
         * directory: a dir of "/a/b" matches neither "/a/b/c/x.jpg" nor "/a/bc/x.jpg".
         */
        fun filterImagesByDir(dir: String): List<ImageMediaEntity>? {
            val filteredImages: ArrayList<ImageMediaEntity> = ArrayList()
            for (imageItem in imageList) {
                // dir must be in the same absolute form that scanImages stored as a folder path,
                // since this is a plain string comparison.
                if (File(imageItem.path).parentFile?.absolutePath == dir) {
                    filteredImages.add(imageItem)
                }
            }
            return filteredImages
        }

    }

}
