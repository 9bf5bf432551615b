/*
 * Maps time to a pulse. Over the first third of the input, a half sine rises from 0 to 1. Over the
 * rest, a squared sine falls back to 0. Inputs outside 0 to 1 return 0.
 */
package app.ui

import android.animation.TimeInterpolator

/**
 * 工具类: 震动动画的加速器类
 */
internal class PulseInterpolator : TimeInterpolator {

    override fun getInterpolation(input: Float): Float {
        val mStart: Float = 0f
        val mFraction: Float = 1f / 3f
        val mPearPeriod = 6.0f
        val f = input * mPearPeriod
        return if (f >= mStart && f < mPearPeriod * (1.0f - (1.0f - mFraction))) {
            val t = mPearPeriod * mFraction
            (Math.sin((3.1416f / t * (f - t / 2 - mStart)).toDouble()) * 0.5f + 0.5f).toFloat()
        } else if (f >= mPearPeriod * (1.0f - (1.0f - mFraction)) && f < mPearPeriod) {
            // For example, at f = 4 (input 2/3) the sine is 0, so the result is 0.5 squared, which
            // is 0.25.
            Math.pow(Math.sin((3.1416f / ((1.0f - mFraction) * mPearPeriod) * (f - (3 - mFraction) * mPearPeriod / 2 - mStart)).toDouble()) * 0.5f + 0.5f, 2.0).toFloat()
        } else {
            0f
        }
    }
}
