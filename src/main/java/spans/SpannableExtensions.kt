package spans

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Appends [text] and covers it with every span of [spans]. */
fun CharSequence.span(text: CharSequence, spans: List<Any>): CharSequence {
    val builder = SpannableStringBuilder(this)
    val start = builder.length
    builder.append(text)
    if (builder.length > start) {
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
    return builder
}

/** Appends plain [text]. */
fun CharSequence.append(text: CharSequence): CharSequence = SpannableStringBuilder(this).append(text)

/**
 * Covers each match of [pattern] with what [replacement] returns: a span or a list of spans.
 * A match of no characters has no text to cover and is passed over.
 */
fun CharSequence.replaceMatches(pattern: String, replacement: (MatchResult) -> Any?): CharSequence {
    val builder = SpannableStringBuilder(this)
    Regex(pattern).findAll(this).forEach { match ->
        if (match.range.isEmpty()) return@forEach
        val spans = when (val r = replacement(match)) {
            null -> emptyList()
            is List<*> -> r.filterNotNull()
            else -> listOf(r)
        }
        spans.forEach {
            builder.setSpan(it, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}
