// Stand-in for GSYVideoPlayer: a video surface; setUp(url, cache, title) then startPlayLogic()
// hands the URL to android.media.MediaPlayer (held by GSYVideoManager), which starts once
// prepared; onVideoPause()/onVideoResume() pause and resume it. A source MediaPlayer refuses is
// logged and not played.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.IOException;

public class GSYBaseVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surface;
    private String url;
    private boolean surfaceReady;
    private boolean prepared;
    private boolean paused;

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface);
    }

    /**
     * cacheWithPlay and title are ignored here; GSYVideoPlayer caches the video to disk while it
     * plays when cacheWithPlay is true.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
    }

    public void startPlayLogic() {
        GSYVideoManager.releaseAllVideos();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            Log.e("GSYVideoPlayer", "cannot play " + url, e);
            player.release();
            return;
        }
        GSYVideoManager.player = player;
        prepared = false;
        if (surfaceReady) {
            player.setDisplay(surface.getHolder());
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (!paused) {
                mp.start();
            }
        });
        player.prepareAsync();
    }

    public void onVideoPause() {
        paused = true;
        if (prepared && GSYVideoManager.player != null && GSYVideoManager.player.isPlaying()) {
            GSYVideoManager.player.pause();
        }
    }

    public void onVideoResume() {
        paused = false;
        if (prepared && GSYVideoManager.player != null) {
            GSYVideoManager.player.start();
        }
    }

    /** The stand-in has no slide gestures (seek, volume, brightness) to switch. */
    public void setIsTouchWiget(boolean touchWidget) {
    }

    /** The stand-in reports no playback events; the code only clears the callback. */
    public void setVideoAllCallBack(Object callBack) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (GSYVideoManager.player != null) {
            GSYVideoManager.player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (GSYVideoManager.player != null) {
            GSYVideoManager.player.setDisplay(null);
        }
    }
}
