/*
 * Builds fixed sample data for a market-style list screen: six AvatarBean entries, eighteen title
 * strings and sixteen MListBean message entries, with every text value coming from
 * StringDecoder.decode. Each message entry's fifth argument is styled text made by a left-to-right
 * chain of span and append calls, and each span call gets a fresh list of Android span objects
 * from one of two presets: bold black 20dp highlight or 17dp small size. allMessageItems joins the
 * three message groups in a fixed order that is not their numeric naming order. No state is shared
 * between calls: every function builds new lists and new span objects each time, so callers may
 * change what they receive without affecting later calls.
 */
package app.market.fakedata

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import com.drake.spannable.span.ColorSpan
import com.valmerio.nxdxz.business.market.fakeshell.AvatarBean
import com.valmerio.nxdxz.business.market.fakeshell.MListBean
import decoder.StringDecoder
import spans.append
import spans.span

// Black, bold, 20dp text.
fun highlightSpans(): List<Any> = listOf(
    ColorSpan(Color.BLACK),
    StyleSpan(Typeface.BOLD),
    AbsoluteSizeSpan(20, true)
)

/**
 * Returns six AvatarBean entries whose first arguments hold 10, 10, 4, 8, 4 and 7 decoded strings.
 * Each call decodes everything again and returns a new MutableList, so one caller can remove or
 * reorder entries without changing what the next caller gets.
 */
fun fakeAvatars(): MutableList<AvatarBean> = mutableListOf(
    AvatarBean(
        mutableListOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ),
        StringDecoder.decode("", "")
    ),
    AvatarBean(
        mutableListOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ),
        StringDecoder.decode("", "")
    ),
    AvatarBean(
        mutableListOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ),
        StringDecoder.decode("", "")
    ),
    AvatarBean(
        mutableListOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ),
        StringDecoder.decode("", "")
    ),
    AvatarBean(
        mutableListOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ),
        StringDecoder.decode("", "")
    ),
    AvatarBean(
        mutableListOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ),
        StringDecoder.decode("", "")
    )
)

// 17dp text.
fun smallSizeSpans(): List<Any> = listOf(
    AbsoluteSizeSpan(17, true)
)

/**
 * Concatenates the three groups into one list of 4 + 7 + 5 = 16 entries. The group order decides
 * positions: indices 0 to 3 come from groupOneItems, 4 to 10 from groupThreeItems and 11 to 15
 * from groupTwoItems.
 */
fun allMessageItems(): List<MListBean> {
    // A local mutable buffer lets addAll append each group in place while keeping each group's
    // internal order.
    val allItems = mutableListOf<MListBean>()
    allItems.addAll(groupOneItems())
    // Group three is added before group two on purpose. Swapping these two lines moves entries 4
    // to 15 to different positions.
    allItems.addAll(groupThreeItems())
    // Adds group two last, so its five entries always end the list.
    allItems.addAll(groupTwoItems())

    // The list is returned as a read-only List type, so callers can't add to it through that
    // reference, but each call still builds a new list.
    return allItems
}

/**
 * Returns eighteen decoded titles as a new MutableList on each call. The grouping of entries on a
 * line only affects layout and has no effect on the result.
 */
fun fakeTitles(): MutableList<String> = mutableListOf(
    StringDecoder.decode("", ""),
    StringDecoder.decode("", ""), StringDecoder.decode("", ""),
    StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
    StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
    StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
    StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
    StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
    StringDecoder.decode("", ""),
    StringDecoder.decode("", ""), StringDecoder.decode("", "")
)

/**
 * Builds four MListBean entries, each with four plain decoded strings and a styled fifth argument.
 * In each chain, every call works on the result of the previous one, so the order of span and
 * append calls is the order in which segments are built. Only this group uses highlightSpans. The
 * first entry uses it three times among its smallSizeSpans segments, and the second entry uses it
 * once, right after its append. Because highlightSpans() and smallSizeSpans() are called again for
 * every segment, no two segments share a span object. This matters because Android moves, rather
 * than copies, a span object that is set twice on the same Spannable. The third and fourth entries
 * use only the 17dp preset.
 */
fun groupOneItems(): MutableList<MListBean> = mutableListOf(
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), highlightSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), highlightSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), highlightSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), highlightSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    )
)

/**
 * Builds five MListBean entries styled only with smallSizeSpans. Four entries follow the pattern
 * span, append, span. The fourth has two span calls before its append, so it has one more 17dp
 * segment than the others. These entries fill the last five places, 11 to 15, of allMessageItems.
 */
fun groupTwoItems(): MutableList<MListBean> = mutableListOf(
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    )
)

/**
 * Builds seven MListBean entries with the same small-only styling as groupTwoItems. Six follow
 * span, append, span, and the sixth has an extra span before its append. Although this group is
 * named third, allMessageItems places it second, at indices 4 to 10, so changing its size shifts
 * every groupTwoItems entry by the same amount.
 */
fun groupThreeItems(): MutableList<MListBean> = mutableListOf(
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    ),
    MListBean(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
            .span(StringDecoder.decode("", ""), smallSizeSpans())
            .append(StringDecoder.decode("", ""))
            .span(StringDecoder.decode("", ""), smallSizeSpans())
    )
)
