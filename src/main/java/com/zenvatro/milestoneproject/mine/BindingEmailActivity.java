/*
 * Lets the logged-in member link an email address: tapping get_code asks the server to mail a code
 * to the typed address, and tapping bangding posts the address and that code together. The member
 * id for both requests comes from the LoginBean cached under "LoginData", which initView reads
 * before any listener can fire. After a code is sent, get_code is disabled and a 60-second
 * countdown rewrites its label every second, then re-enables it. onDestroy cancels the countdown
 * so it stops touching the view once the screen closes.
 */
package com.zenvatro.milestoneproject.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.common_utils.AppKeyBoardMgr;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;

public class BindingEmailActivity extends AbstractMvpAppCompatActivity<MineView, MineMainPresenter> implements MineView, OnBottomDragListener {

    /**
     * et1 holds the email address and et2 the code received by email; both are always read
     * trimmed.
     */
    EditText et1,et2;
    TextView get_code;
    LoginBean loginBean;
    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_email,this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // Both requests call loginBean.getId(), so they rely on this lookup returning a cached
        // LoginBean.
        loginBean = CacheManager.getInstance().get(LoginBean.class,"LoginData");
         et1 = findView(R.id.et1);
         et2 = findView(R.id.et2);
        get_code = findView(R.id.get_code);
        // Runs 60000 ms with 1000 ms ticks; the label shows whole seconds by integer division,
        // e.g. 42500 ms left becomes "42s".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                get_code.setText(millisUntilFinished / 1000 + "s 后重新发送");
            }

            @Override
            public void onFinish() {
                get_code.setText("获取邮箱验证码");
                // This is the only place the button is re-enabled, so a new code can be requested
                // only after the countdown ends.
                get_code.setEnabled(true);
            }
        };
        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is rejected locally and no request is sent.
                if (et1.getText().toString().trim().equals("")){
                    showShortToast("请输入邮箱");
                }else {
                    getEmailCode();
                }

            }
        });
        findView(R.id.bangding).setOnClickListener(v->{
            // The checks run in order, so only the first missing field is reported.
            if (et1.getText().toString().trim().equals("")){
                showShortToast("请输入邮箱");
            }else if (et2.getText().toString().trim().equals("")){
                showShortToast("请输入邮箱验证码");
            }else {
                JackHttp.<BaseBean<Object>>post("https://api.school.example/api/v1/bind_email")
                        .params("member_id",loginBean.getId())
                        .params("email",et1.getText().toString().trim())
                        .params("email_code",et2.getText().toString().trim())
                        .execute(new DialogJsonCallback<BaseBean<Object>>(){
                            @Override
                            public void onSuccess(Response<BaseBean<Object>> response) {
                                showShortToast("绑定成功");
                                AppKeyBoardMgr.closeKeybord(et2,context);
                                finish();
                            }
                        });
            }
        });

    }

    private void getEmailCode() {
        JackHttp.<BaseBean<Object>>post("https://api.school.example/api/v1/send_email_code")
                .params("member_id",loginBean.getId())
                .params("email",et1.getText().toString().trim())
                .execute(new DialogJsonCallback<BaseBean<Object>>(){
                    @Override
                    public void onSuccess(Response<BaseBean<Object>> response) {
                        showShortToast("发送验证码成功");
                        AppKeyBoardMgr.closeKeybord(et1,context);
                        // The countdown starts and the button is disabled only on a successful
                        // send, so a failed request leaves the button usable for a retry.
                        countDownTimer.start();
                        get_code.setEnabled(false);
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
        // Only a left-to-right drag, where rightToLeft is false, closes the screen; the other
        // direction is ignored.
        if (!rightToLeft){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //记得在不需要的时候进行销毁
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
