/*
 * Lets the logged-in member change their password by posting the old password, the new one and its
 * repetition together with the member id from the cached LoginBean. The fields are checked in
 * order and the request is sent only when none is blank. The client does not compare the new
 * password with its repetition; the server receives both. On a successful reply the screen shows a
 * toast, closes the keyboard and finishes.
 */
package com.zenvatro.milestoneproject.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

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

public class ChangePwdActivity extends AbstractMvpAppCompatActivity<MineView, MineMainPresenter> implements MineView, OnBottomDragListener {

    /**
     * et1 is the current password, et2 the new one and et3 its repetition.
     */
    EditText et1,et2,et3;
    LoginBean loginBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd,this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        loginBean = CacheManager.getInstance().get(LoginBean.class,"LoginData");
         et1 = findView(R.id.et1);
         et2 = findView(R.id.et2);
         et3 = findView(R.id.et3);
        findView(R.id.bangding).setOnClickListener(v->{
            // Because of trim, whitespace-only input counts as empty and gets a prompt instead of
            // a request.
            if (et1.getText().toString().trim().equals("")){
                showShortToast("请输入原密码");
            }else if (et2.getText().toString().trim().equals("")){
                showShortToast("请输入新密码");
            }else if (et3.getText().toString().trim().equals("")){
                showShortToast("请确认新密码");
            }else {
                // Trimmed values are sent, so any leading or trailing spaces typed into a password
                // field are dropped before posting.
                JackHttp.<BaseBean<Object>>post("https://api.school.example/api/v1/update_pwd")
                        .params("member_id",loginBean.getId())
                        .params("old_pwd",et1.getText().toString().trim())
                        .params("password",et2.getText().toString().trim())
                        .params("repassword",et3.getText().toString().trim())
                        .execute(new DialogJsonCallback<BaseBean<Object>>(){
                            @Override
                            public void onSuccess(Response<BaseBean<Object>> response) {
                                showShortToast("修改成功");
                                AppKeyBoardMgr.closeKeybord(et2,context);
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
        // A left-to-right drag (rightToLeft false) finishes the screen; a right-to-left drag does
        // nothing.
        if (!rightToLeft){
            finish();
        }
    }
}
