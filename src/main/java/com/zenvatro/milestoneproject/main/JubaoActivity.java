/*
 * Report form for a post. The submit button rejects a blank reason with a prompt; otherwise it
 * posts the article_id from the launching intent together with the trimmed reason. On success it
 * toasts and closes. The reply is read as raw BaseBean, so JsonCallback parses it through
 * SimpleBean.
 */
package com.zenvatro.milestoneproject.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;

/**
 * Report screen of a post: sends the post's article_id and the typed reason.
 */
public class JubaoActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter> implements MainView, OnBottomDragListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jubao, this);
        EditText et_reason = findView(R.id.et_reason);
        findView(R.id.submit, v -> {
            // Trimming makes whitespace-only input count as empty, and the same trimmed text is
            // what gets sent.
            if (et_reason.getText().toString().trim().equals("")) {
                showShortToast("请输入举报原因");
            } else {
                JackHttp.<BaseBean>post("https://api.circle.example/api/v1/report_article")
                        .params("article_id", getIntent().getIntExtra("article_id", 0))
                        .params("content", et_reason.getText().toString().trim())
                        .execute(new DialogJsonCallback<BaseBean>() {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                showShortToast("举报成功，我们会尽快处理");
                                finish();
                            }
                        });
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
        // Only a left-to-right drag closes the screen.
        if (!rightToLeft) {
            finish();
        }
    }
}
