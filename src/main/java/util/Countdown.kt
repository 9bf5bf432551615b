package util

/** Remaining milliseconds as whole seconds, rounded up, for a countdown label. */
fun Long.formatCountdown(): String = ((this + 999) / 1000).toString()
