/*
 * Starts playing the "url" extra as soon as the screen is created and ties the player to the
 * activity's lifecycle. onPause pauses it, onResume resumes it, and onDestroy releases every video
 * held by GSYVideoManager. The player's own back button finishes the activity.
 */
package com.zenvatro.milestoneproject.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.aitical.ArticleDetailPresenter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailView;

/**
 * Plays the video of the "url" extra at once, showing the "title" extra.
 */
public class FilmPlayActivity extends AbstractMvpAppCompatActivity<ArticleDetailView, ArticleDetailPresenter> implements ArticleDetailView {
    StandardGSYVideoPlayer videoPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_play);
        videoPlayer = findView(R.id.video_player);
        videoPlayer.setUp(getIntent().getStringExtra("url"), true, getIntent().getStringExtra("title"));
        // The title view is made visible here so the title passed to setUp is shown.
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(v -> finish());
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos works on the shared manager, so it releases whatever GSY holds, not
        // only this view.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }
}
