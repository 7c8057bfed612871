/*
 * Provides the MineView and bottom-drag callbacks with empty result handlers. onCreate only runs
 * the base setup, and a left-to-right bottom drag finishes the screen.
 */
package com.zenvatro.milestoneproject.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;

public class LoginActivity extends AbstractMvpAppCompatActivity<MineView, MineMainPresenter> implements  MineView, OnBottomDragListener {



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
        // rightToLeft false means a left-to-right drag; only that direction closes the screen.
        if (!rightToLeft){
            finish();
        }
    }
}
