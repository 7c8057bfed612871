/*
 * Activity that only calls the base onCreate and leaves both MVP callbacks empty. A bottom drag
 * that is not right-to-left finishes it; other drags do nothing.
 */
package com.zenvatro.milestoneproject.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;

public class MineMainActivity extends AbstractMvpAppCompatActivity<MineView, MineMainPresenter> implements MineView,
        OnBottomDragListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (!rightToLeft) {
            finish();
        }
    }
}
