/*
 * Shows a full-screen video with a top bar, a skip button and a countdown label. onInit registers
 * a PlayerListener; once the video is prepared, it plays once and a one-second countdown over its
 * length updates the label, then shows the close button. Pressing skip starts a separate
 * five-second timer that drains the skip button's progress, then opens FakeInstallFragment and
 * leaves. Both timers read the binding, so onDestroyView cancels them, and the player is paused on
 * stop and resumed on resume.
 */
package com.valmerio.nxdxz.business.videogroup

import analytics.events.AnalyticsTracker
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.common.AlienScreeUtils
import com.valmerio.nxdxz.R
import com.valmerio.nxdxz.business.market.IjkVideoPlayer
import com.valmerio.nxdxz.business.market.video.VideoCacheManager
import com.valmerio.nxdxz.databinding.FragmentFakeVideoBinding
import com.valmerio.nxdxz.entity.GameVoice
import decoder.StringDecoder
import java.util.concurrent.TimeUnit
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import tv.danmaku.ijk.media.player.IMediaPlayer
import app.ui.ParamValidator
import EvraTor.VideoHolder

class FakeVideoFragment : BaseFragment<FragmentFakeVideoBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_fake_video
    /**
     * Created on first use, so the bridge callback is built only when onInit first needs it.
     */
    val gameVoice by lazy { NativeCallCocosBridge.CallbackFunction(
        StringDecoder.decode("", "")
    ) }
    private var skipCountdown: CountDownTimer? = null
    private var playerListener: PlayerListener? = null

    /**
     * Runs one decode when the class is initialised and throws the result away.
     */
    companion object {
        init {
            StringDecoder.decode("", "")
        }
    }


    override fun onInit() {
        AnalyticsTracker.instance.trackSingle(
            StringDecoder.decode("", "")
        )

        binding.apply {
            // Sends GameVoice(false) through the bridge every time the view is set up.
            gameVoice.callback(GameVoice(false))
            activity?.let {
                // Pushes the top bar down by the status bar height, measured with the hosting
                // activity.
                topBar.layoutParams = (topBar.layoutParams as? ConstraintLayout.LayoutParams)?.apply{this.topMargin = AlienScreeUtils.getStatusBarHeight(it)}
            }
            tipText.text = StringDecoder.decode("", "")
            skipAdButton.setOnClickListener(this@FakeVideoFragment)
            videoPlayer.setOnClickListener(this@FakeVideoFragment)
            closeButton.setOnClickListener(this@FakeVideoFragment)
            // The listener is kept in a field so onDestroyView can cancel the countdown it starts.
            videoPlayer.setListener(PlayerListener(this).also { playerListener = it })

            // With no current video, no path is set and the player never prepares, so neither the
            // countdown nor the close button appears.
            VideoHolder.currentVideo?.let { video ->
                val path = VideoCacheManager.getPlayableUrl(video)
                ParamValidator.validateArg(
                    StringDecoder.decode("", "") + path
                )
                videoPlayer.setVideoPath(path)
            }

        }
        initVideo()
    }

    fun initVideo() {

    }

    override fun onViewClick(view: View) {
        super.onViewClick(view)
        when (view.id) {
            R.id.skipAdButton -> {
                // A 5000 ms timer ticking every 500 ms; each tick sets progress to the time left,
                // so the bar drains, for example to about 3500 after 1.5 seconds.
                skipCountdown = object : CountDownTimer(5000, 500) {
                    override fun onTick(millisUntilFinished: Long) {
                        binding.skipAdButton.max = 5000
                        binding.skipAdButton.progress = millisUntilFinished.toInt()
                    }

                    override fun onFinish() {
                        binding.skipAdButton.max = 5000
                        binding.skipAdButton.progress = 5000
                        // The install screen is started before this fragment leaves, so it takes
                        // its place.
                        startFragment(FakeInstallFragment::class.java.name, { FakeInstallFragment() })
                        goBack()
                    }
                }.start()
                binding.tipText.text =
                    StringDecoder.decode("", "")
                // Disabling clicks stops a second press from starting another timer over the
                // first.
                binding.skipAdButton.isClickable = false
            }
            R.id.quitGameButton,
            R.id.imageView -> {
                goBack()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        binding.videoPlayer.resume()
    }

    /**
     * Both timers are cancelled before the view goes, because their callbacks write to the
     * binding.
     */
    override fun onDestroyView() {
        skipCountdown?.cancel()
        playerListener?.countdown?.cancel()
        super.onDestroyView()
    }

    override fun onStop() {
        // Pause is called only while the video is playing.
        if (binding.videoPlayer.isPlaying()) {
            binding.videoPlayer.pause()
        }
        super.onStop()
    }

    class PlayerListener(private val binding: FragmentFakeVideoBinding) :
        IjkVideoPlayer.BaseListener() {
        var countdown: CountDownTimer? = null

        override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
            return super.onError(mp, what, extra)
        }

        /**
         * Playback starts once and does not loop, and the countdown runs for the player's duration
         * in milliseconds.
         */
        override fun onPrepared(mp: IMediaPlayer?) {
            super.onPrepared(mp)
            mp?.run {
                setLooping(false)
                start()
                val duration = mp.duration
                countdown = SecondsCountdown(
                    binding,
                    duration
                ).start()
            }
        }

        override fun onSeekComplete(mp: IMediaPlayer?) {
            super.onSeekComplete(mp)
        }

        class SecondsCountdown(private val binding: FragmentFakeVideoBinding, millis: Long) :
            CountDownTimer(millis, 1000) {
            /**
             * At the end of the countdown the close button appears, and the countdown label is
             * hidden.
             */
            override fun onFinish() {
                binding.closeButton.visibility = View.VISIBLE
                binding.countdownText.visibility = View.INVISIBLE
            }

            /**
             * toSeconds rounds down, so 14,999 ms left shows as 14 between the two decoded
             * strings.
             */
            override fun onTick(millisUntilFinished: Long) {
                binding.countdownText.text =
                    StringDecoder.decode("", "") +
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) +
                            StringDecoder.decode("", "")
            }
        }
    }
}
