/*
 * Starts an endless pulse on a view. Two float animators on decoded property names run the same
 * keyframes together in one AnimatorSet. PulseInterpolator shapes each 2250 ms cycle. Callers keep
 * the returned set so they can later pass it to cancelAnimators.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import decoder.StringDecoder

/**
 * 工具类: 开始震动动画
 */
object PulseAnimator {
    /**
     * 开始震动动画
     */
    fun startPulse(view: View): Animator {
        val firstAnimator = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""),
            1f, 0.92f, 1f, 0.92f, 0.92f, 0.92f
        )
        val secondAnimator = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""),
            1f, 0.92f, 1f, 0.92f, 0.92f, 0.92f
        )
        // Repeat is set on each child animator because AnimatorSet has no repeat count of its own.
        firstAnimator.repeatCount = ValueAnimator.INFINITE
        secondAnimator.repeatCount = ValueAnimator.INFINITE
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = PulseInterpolator()
        animatorSet.duration = ONCE_ANIMATION_DURATION
        animatorSet.playTogether(firstAnimator, secondAnimator)
        animatorSet.start()
        return animatorSet
    }

    /**
     * 取消动画组中的每个动画
     */
    fun cancelAnimators(vararg animators: Animator?) {
        for (animator in animators) {
            // Null entries are skipped, so callers can pass animators that were never created.
            if (animator != null) {
                animator.cancel()
            }
        }
    }

    private const val ONCE_ANIMATION_DURATION = 2250L
}
