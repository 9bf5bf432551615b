/*
 * Sends app events named "AppEvent" through PendingEvent, each carrying an action and, for
 * trackEvent, a type and a state.
 */
package tracker

import tracking.PendingEvent

/**
 * 业务与广告相关的事件上报
 */
object AdEventTracker {
    private const val EVENT = "AppEvent"

    fun track(action: String = "") {
        // With no argument the action is sent as an empty string.
        PendingEvent.create(EVENT).put("action", action).send()
    }

    fun onLoginShown() = track("login_shown")

    /**
     * A null type is sent as a null value.
     */
    fun trackEvent(type: Any?, state: Int, action: String) {
        PendingEvent.create(EVENT)
            .put("action", action)
            .put("type", type?.toString())
            .put("state", state)
            .send()
    }
}
