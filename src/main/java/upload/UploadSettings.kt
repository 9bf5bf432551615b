package upload

object UploadSettings {
    /** Interval of the periodic reports, in milliseconds. */
    @JvmStatic
    var uploadPeriod = 60_000L
}
