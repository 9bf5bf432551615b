/*
 * Gathers event properties in order and, on send, copies them into an EventBuilder and calls its
 * trackInBackground.
 */
package tracking

import analytics.events.EventBuilder

/**
 * 先收集属性, send() 时交给埋点 SDK 上报
 */
class PendingEvent private constructor(private val name: String) {
    /**
     * Keeps insertion order. A repeated key overwrites the earlier value but keeps its original
     * position.
     */
    private val props = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): PendingEvent {
        props[key] = value
        return this
    }

    /**
     * Each send builds a new builder, so calling send twice sends the event twice.
     */
    fun send() {
        val builder = EventBuilder.create(name)
        props.forEach { (key, value) -> builder.put(key, value) }
        builder.trackInBackground()
    }

    companion object {
        @JvmStatic
        fun create(name: String) = PendingEvent(name)
    }
}
