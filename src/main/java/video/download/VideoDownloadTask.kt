/*
 * Downloads one video from its URL into the cache. While running it lists the bean in
 * VideoCacheManager.cachingVideos, so other code can see the download in progress. It writes to a
 * ".part" file, renames that to the cache path, then sets the URL's MMKV flag. On exit it always
 * removes the bean and clears isUsed so the task can be reused.
 */
package video.download

import android.util.Log
import com.dreamlin.data_core.share.CoreMMKV
import com.valmerio.nxdxz.business.market.video.VideoCacheManager
import com.valmerio.nxdxz.entity.SimpleVideoBean
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Downloads one video into the cache dir and marks its URL as cached; pooled, so reused. */
class VideoDownloadTask(var video: SimpleVideoBean) : Runnable {
    /**
     * Cleared at the end of every run, whether it succeeded or failed.
     */
    @Volatile
    var isUsed = false

    override fun run() {
        // Keeps the bean from the start of the run, so a reassignment of video while running
        // cannot change which entry gets removed.
        val bean = video
        // cachingVideos is shared with other threads, so every add and remove locks on it.
        synchronized(VideoCacheManager.cachingVideos) { VideoCacheManager.cachingVideos.add(bean) }
        try {
            VideoCacheManager.ensureCacheDir()
            val target = File(VideoCacheManager.cachePath(bean.url))
            // Writing to a temporary file means an interrupted download never leaves a partial
            // file at the cache path.
            val temp = File(target.path + ".part")
            val connection = URL(bean.url).openConnection() as HttpURLConnection
            try {
                // An error HTTP status makes inputStream throw. That is logged like any other
                // failure, and no file is renamed.
                connection.inputStream.use { input -> temp.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            // The MMKV flag is set only when the rename succeeds, so a flagged URL has a complete
            // file.
            if (temp.renameTo(target)) {
                CoreMMKV.mmkv.encode(VideoCacheManager.hashKey(bean.url), true)
            }
        } catch (e: Exception) {
            Log.w("VideoDownloadTask", "download failed: ${bean.url}", e)
        } finally {
            synchronized(VideoCacheManager.cachingVideos) { VideoCacheManager.cachingVideos.remove(bean) }
            isUsed = false
        }
    }
}
