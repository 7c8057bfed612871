/*
 * Collects account details, requests an SMS verification code and submits a registration. The code
 * button sends the trimmed phone number and, on success, disables itself and starts a 60-second
 * countdown that shows the seconds left and re-enables it at the end. The register button posts
 * username, password, repeat password, phone and SMS code, then closes the screen on success. Both
 * requests rebuild the shared params map before sending. onDestroy cancels the countdown.
 */
package com.zenvatro.milestoneproject.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.TextUtil;

import java.util.HashMap;

public class RegisterActivity extends AbstractMvpAppCompatActivity<MineView, MineMainPresenter> implements MineView, OnBottomDragListener {


    EditText et_account;
    EditText et_pwd;
    EditText confirm_pwd;
    EditText code_et;
    EditText phone_et;
    TextView code_tv;


    CountDownTimer countDownTimer;
    /**
     * This map is shared by register and getSms, and each call replaces it with a new one so no
     * keys carry over from the other request.
     */
    HashMap<String,Object> params;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register, this);

        et_account = findView(R.id.et_account);
        et_pwd = findView(R.id.et_pwd);
        confirm_pwd = findView(R.id.confirm_pwd);
        code_et = findView(R.id.code_et);
        phone_et = findView(R.id.phone_et);
        code_tv = findView(R.id.code_tv);
        findView(R.id.register_btn, view -> {
            // Register runs only if account, both password fields and phone are non-empty. The SMS
            // code field is not checked, so an empty code is sent as an empty string.
            if (!TextUtil.isEmpty(et_account) && !TextUtil.isEmpty(et_pwd)
                    && !TextUtil.isEmpty(confirm_pwd)&& !TextUtil.isEmpty(phone_et)){

                register();
            }

        });

        // A 60-second countdown that ticks once per second. At 59000 ms remaining it shows "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            /**
             * 固定间隔被调用
             *
             * @param millisUntilFinished 剩余毫秒数
             */
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 59999 ms displays as 59.
                code_tv.setText((millisUntilFinished / 1000) + "s 后重新发送");
            };

            /**
             * 倒计时完成后被调用
             */
            public void onFinish() {

                code_tv.setText("获取验证码");
                // This re-enables the button that getSms disabled, allowing a new code request.
                code_tv.setEnabled(true);

            };

        };
        findView(R.id.code_tv, view -> {
            // Only a non-empty phone field triggers the request.
            if (!TextUtil.isEmpty(phone_et)){
                getSms();
            }



        });

    }
    @Override
    public void SuccessCallback(Object... objs) {

    }

    @Override
    public void FailCallback(String msg) {

    }
    private void register(){
        params = new HashMap<>();
        // Each value is trimmed first, so "  bob " is sent as "bob".
        params.put("username",et_account.getText().toString().trim());
        params.put("password",et_pwd.getText().toString().trim());
        params.put("repassword",confirm_pwd.getText().toString().trim());
        params.put("phone",phone_et.getText().toString().trim());
        params.put("sms_code",code_et.getText().toString().trim());
        params.put("token","YOUR_API_TOKEN");
        JackHttp.<BaseBean<LoginBean>>post("https://backend.example/api/v1/register")
                .params(params)
                .execute(new DialogJsonCallback<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<LoginBean>> response) {
                        showShortToast("注册成功");
                        finish();
                    }
                });

    }
    private void getSms(){
        params = new HashMap<>();
        params.put("phone",phone_et.getText().toString().trim());
        params.put("type","1");
        JackHttp.<BaseBean<LoginBean>>post("https://backend.example/api/v1/sms")
                .params(params)
                .execute(new DialogJsonCallback<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<LoginBean>> response) {
                       showShortToast("发送验证码成功");
                       // The button is disabled before the countdown starts, so taps during the 60
                       // seconds do nothing until onFinish re-enables it.
                       code_tv.setEnabled(false);
                       countDownTimer.start();
                    }
                });
    }
    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (!rightToLeft){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to the view after the activity is
        // destroyed. The null check covers a destroy that happens before onCreate created the
        // timer.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }

    }
}
