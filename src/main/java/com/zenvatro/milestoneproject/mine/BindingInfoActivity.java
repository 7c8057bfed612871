/*
 * Membership card screen for the cached member. On open, it asks the server whether that member
 * has a card bound. The bind button posts the trimmed card number. Both replies go through show,
 * which switches between the bound label and the binding form. Both requests read loginBean's id,
 * so a LoginBean must already be saved under "LoginData".
 */
package com.zenvatro.milestoneproject.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.base.ApiConstant;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.BindInfoBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;

/**
 * Membership card of the cached member: shows the bound card, or a field to bind one.
 */
public class BindingInfoActivity extends AbstractMvpAppCompatActivity<MineView, MineMainPresenter> implements MineView, OnBottomDragListener {

    LoginBean loginBean;
    TextView bind_state;
    View bind_layout;
    EditText et_card;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_info, this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The key and class must match those used when the login data was saved, or get returns
        // null.
        loginBean = CacheManager.getInstance().get(LoginBean.class, "LoginData");
        bind_state = findView(R.id.bind_state);
        bind_layout = findView(R.id.bind_layout);
        et_card = findView(R.id.et_card);
        findView(R.id.bind_btn, v -> {
            // Blank or whitespace-only input is rejected with a prompt before any request is made.
            if (et_card.getText().toString().trim().equals("")) {
                showShortToast("请输入会员卡号");
            } else {
                JackHttp.<BaseBean<BindInfoBean>>post(ApiConstant.BindingCar)
                        .params("member_id", loginBean.getId())
                        .params("card_no", et_card.getText().toString().trim())
                        .execute(new DialogJsonCallback<BaseBean<BindInfoBean>>() {
                            @Override
                            public void onSuccess(Response<BaseBean<BindInfoBean>> response) {
                                showShortToast("绑定成功");
                                // The bind reply carries the same info as the status query, so
                                // show flips the screen to the bound state from it.
                                show(response.body().data);
                            }
                        });
            }
        });
        // The status query runs as soon as the screen opens, independent of the button.
        JackHttp.<BaseBean<BindInfoBean>>post(ApiConstant.IsBinding)
                .params("member_id", loginBean.getId())
                .execute(new DialogJsonCallback<BaseBean<BindInfoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<BindInfoBean>> response) {
                        show(response.body().data);
                    }
                });
    }

    private void show(BindInfoBean info) {
        // is_bind 1 shows the card number and hides the form; any other value shows the form.
        if (info.getIs_bind() == 1) {
            bind_state.setText("已绑定会员卡：" + info.getCard_no());
            bind_layout.setVisibility(View.GONE);
        } else {
            bind_state.setText("未绑定会员卡");
            bind_layout.setVisibility(View.VISIBLE);
        }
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
