package analytics.events

/** The hidden-string runtime under the name these files call it by. */
object StringLookup {
    @JvmField
    val StringDecoder = decoder.StringDecoder
}
