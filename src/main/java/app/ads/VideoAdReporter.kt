package app.ads

/**
 * 视频广告上报逻辑
 */
abstract class VideoAdReporter {
    /**
     * @param sdkVersion 广告SDK版本号，可不填写
     * @param adId 广告ID，可不填写
     * @param hitId 可不填写
     */
    abstract fun videoComplete(ecpm: Int, sdkVersion: String = "", adId: Int = 0, hitId: String? = null)
}
