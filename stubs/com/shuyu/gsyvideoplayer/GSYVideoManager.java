// Stand-in for GSYVideoPlayer: holds the one android.media.MediaPlayer that plays at a time.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

public class GSYVideoManager {
    public static MediaPlayer player;

    public static void releaseAllVideos() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
