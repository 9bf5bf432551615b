package com.valmerio.nxdxz.business.market

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/** A video view over the ijk player; the listener starts playback once prepared. */
class IjkVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), SurfaceHolder.Callback {

    private val surfaceView = SurfaceView(context)
    private var player: IMediaPlayer? = null
    private var listener: BaseListener? = null
    private var prepared = false

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surfaceView.holder.addCallback(this)
    }

    fun setListener(l: BaseListener) {
        listener = l
    }

    fun setVideoPath(path: String) {
        player?.release()
        prepared = false
        player = IjkMediaPlayer().apply {
            setOnPreparedListener { mp ->
                prepared = true
                listener?.onPrepared(mp)
            }
            setOnErrorListener { mp, what, extra -> listener?.onError(mp, what, extra) ?: false }
            setOnSeekCompleteListener { listener?.onSeekComplete(it) }
            setOnCompletionListener { listener?.onCompletion(it) }
            if (surfaceView.holder.surface?.isValid == true) setDisplay(surfaceView.holder)
            setDataSource(path)
            prepareAsync()
        }
    }

    fun resume() {
        player?.takeIf { prepared && !it.isPlaying }?.start()
    }

    fun isPlaying(): Boolean = prepared && player?.isPlaying == true

    fun pause() {
        player?.pause()
    }

    override fun onDetachedFromWindow() {
        player?.release()
        player = null
        prepared = false
        super.onDetachedFromWindow()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        player?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player?.setDisplay(null)
    }

    open class BaseListener : IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnCompletionListener {
        override fun onPrepared(mp: IMediaPlayer?) {}
        override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean = false
        override fun onSeekComplete(mp: IMediaPlayer?) {}
        override fun onCompletion(mp: IMediaPlayer?) {}
    }
}
