/*
 * Loads the url extra in a WebView with JavaScript enabled. A plain WebViewClient keeps link
 * navigation inside this view rather than handing it to another app. A left-to-right drag closes
 * the screen.
 */
package com.zenvatro.milestoneproject.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.aitical.ArticleDetailPresenter;
import com.zenvatro.milestoneproject.aitical.ArticleDetailView;

/**
 * Shows the page of the KEY_URL extra; links open inside the same view.
 */
public class NormalWebViewActivity extends AbstractMvpAppCompatActivity<ArticleDetailView, ArticleDetailPresenter> implements ArticleDetailView, OnBottomDragListener {
    /**
     * Callers must put the address under this key.
     */
    public static final String KEY_URL = "url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_webview, this);
        WebView web_view = findView(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // Without a client the WebView would pass clicked links to another app; the default client
        // loads them here.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // Only a left-to-right drag closes the screen.
        if (!rightToLeft) {
            finish();
        }
    }
}
