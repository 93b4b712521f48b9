// Stands in for the video player library's VideoView: a view over android.media.MediaPlayer; its textureView stands in for the renderer.
package video.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import video.controller.VideoController2;

public class VideoView extends FrameLayout implements MediaPlayer.OnPreparedListener, Runnable {
    public final FrameView textureView;
    public MediaPlayer player;
    public VideoController2 controller;
    public String url;
    public boolean looping, prepared, playing;
    public int pendingSeek = -1;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new FrameView(context);
        addView(textureView, new LayoutParams(-1, -1));
    }

    public void setVideoController(VideoController2 controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        addView(controller, new LayoutParams(-1, -1));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    public void start() {
        // Every call releases any player and prepares the URL anew, so playback starts over from
        // the beginning or from the pending seek; the library's start resumes a player already in
        // playback.
        h();
        playing = true;
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setLooping(looping);
            player.setOnPreparedListener(this);
            if (textureView.isAvailable()) player.setSurface(new Surface(textureView.getSurfaceTexture()));
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("VideoView", "cannot play " + url, e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (pendingSeek >= 0) mp.seekTo(pendingSeek);
        if (playing) i();
    }

    /** Pause. */
    public void c() {
        playing = false;
        removeCallbacks(this);
        if (prepared && player.isPlaying()) player.pause();
    }

    /** Resume. */
    public void i() {
        playing = true;
        if (prepared && !player.isPlaying()) {
            player.start();
            post(this);
        }
    }

    /** Release. */
    public void h() {
        removeCallbacks(this);
        if (player != null) player.release();
        player = null;
        prepared = false;
    }

    /** Seek to ms. */
    public void v(int ms) {
        pendingSeek = ms;
        if (prepared) player.seekTo(ms);
    }

    public int getCurrentPosition() {
        try {
            return prepared ? player.getCurrentPosition() : Math.max(pendingSeek, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Reports the position to the controller's listener while playing. */
    @Override
    public void run() {
        if (!prepared || !playing) return;
        if (controller != null && controller.listener != null) controller.listener.onProgress(getCurrentPosition());
        postDelayed(this, 500);
    }

    /** The renderer: hands back the frame at the player's position. */
    public final class FrameView extends TextureView implements TextureView.SurfaceTextureListener {
        public FrameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        @Override
        public Bitmap getBitmap() {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(url);
                // TextureView.getBitmap copies the frame on screen; this override decodes the
                // frame nearest the current position from the source again and gives null if that
                // fails.
                return retriever.getFrameAtTime(getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (player != null) player.setSurface(new Surface(surface));
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
