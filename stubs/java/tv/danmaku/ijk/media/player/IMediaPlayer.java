package tv.danmaku.ijk.media.player;

/**
 * Plain stand-in for IjkPlayer's player interface, which Maven Central does not serve; only the
 * members the app calls.
 */
public interface IMediaPlayer {

    boolean isPlaying();

    void stop();

    void release();
}
