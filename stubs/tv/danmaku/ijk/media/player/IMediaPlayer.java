// Stand-in for ijkplayer's player interface (tv.danmaku.ijk.media.player, native, not served):
// the members the app calls.
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import java.io.IOException;

public interface IMediaPlayer {
    void setDataSource(String path) throws IOException;
    void setDisplay(SurfaceHolder holder);
    void prepareAsync();
    void start();
    void pause();
    void release();
    boolean isPlaying();
    long getDuration();
    void setLooping(boolean looping);

    void setOnPreparedListener(OnPreparedListener listener);
    void setOnCompletionListener(OnCompletionListener listener);
    void setOnErrorListener(OnErrorListener listener);
    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    interface OnPreparedListener { void onPrepared(IMediaPlayer mp); }
    interface OnCompletionListener { void onCompletion(IMediaPlayer mp); }
    interface OnErrorListener { boolean onError(IMediaPlayer mp, int what, int extra); }
    interface OnSeekCompleteListener { void onSeekComplete(IMediaPlayer mp); }
}
