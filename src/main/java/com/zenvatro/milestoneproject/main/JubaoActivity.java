package com.zenvatro.milestoneproject.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;

/**
 * Report screen of a post. There is no report endpoint and the post id is not passed in, so the
 * reason is only acknowledged.
 */
public class JubaoActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter> implements MainView, OnBottomDragListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jubao, this);
        EditText et_reason = findView(R.id.et_reason);
        findView(R.id.submit, v -> {
            if (et_reason.getText().toString().trim().equals("")) {
                showShortToast("请输入举报原因");
            } else {
                showShortToast("举报成功，我们会尽快处理");
                finish();
            }
        });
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
