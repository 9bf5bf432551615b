// Stand-in for drake spannable's ColorSpan (not served): a foreground colour span.
package com.drake.spannable.span

import android.text.style.ForegroundColorSpan

class ColorSpan(color: Int) : ForegroundColorSpan(color)
