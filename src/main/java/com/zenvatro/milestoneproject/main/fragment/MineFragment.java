/*
 * Runs the personal-center tab, which shows either a login form or a profile panel depending on
 * whether a LoginBean is cached under the key "LoginData". On creation it binds the views and
 * wires click handlers that open the related screens. It then reads the cache to choose the
 * visible panel, the title and whether the settings icon shows. A successful login saves the
 * returned bean to that cache, fills in the profile, and hands the bean and two refresh flags to
 * the host MainActivity. Logout shows the login panel again, clears the cache and sets the same
 * flags.
 */
package com.zenvatro.milestoneproject.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jacky.common_utils.AppKeyBoardMgr;
import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.factory.CreatePresenter;
import com.example.jacky.mvp.view.AbstractFragment;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.circle.MyCircleActivity;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.main.MainActivity;
import com.zenvatro.milestoneproject.main.MainPresenter;
import com.zenvatro.milestoneproject.main.MainView;
import com.zenvatro.milestoneproject.main.UserHideActivity;
import com.zenvatro.milestoneproject.main.UserHideActivity2;
import com.zenvatro.milestoneproject.mine.BindingInfoActivity;
import com.zenvatro.milestoneproject.mine.MemberDetailActivity;
import com.zenvatro.milestoneproject.mine.MineRecordActivity;
import com.zenvatro.milestoneproject.mine.MyCourseActivity;
import com.zenvatro.milestoneproject.mine.MyMakeRecordActivity;
import com.zenvatro.milestoneproject.mine.RegisterActivity;
import com.zenvatro.milestoneproject.mine.SettingActivity;
import com.zenvatro.milestoneproject.utils.CacheManager;
import com.zenvatro.milestoneproject.utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 */
@CreatePresenter(MainPresenter.class)
public class MineFragment extends AbstractFragment<MainView, MainPresenter> implements MainView {
    /**
     * Shows the user's real name followed by the nickname in parentheses.
     */
    TextView name;
    EditText et_account,et_pwd;
    TextView tvBaseTitle, tv1,tv2,tv3;
    ImageView setting_ig;

    /**
     * Host activity, shared so that login and logout can update its loginBean and its refleshBrand
     * and refleshIndex flags.
     */
    MainActivity mainActivity;
    /**
     * Null means logged out; it is set from the cache on creation and from the server reply after
     * login.
     */
    LoginBean loginBean;
    /**
     * Rebuilt on every login attempt, so no earlier request's values carry over.
     */
    Map < String, Object > params;
    TextView my_circle;
    /**
     * The avatar is loaded only in the login reply handler.
     */
    ImageView head_iv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The lookups below read from the view field, so they must run after the layout has been
        // set.
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_mine);
        et_account = view.findViewById(R.id.et_account);
        et_pwd = view.findViewById(R.id.et_pwd);
        tvBaseTitle = view.findViewById(R.id.tvBaseTitle);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        my_circle = view.findViewById(R.id.my_circle);
        setting_ig = view.findViewById(R.id.setting_ig);
        head_iv = view.findViewById(R.id.head_iv);
        name = findView(R.id.name);

        // The cast throws ClassCastException if this fragment is placed in any activity other than
        // MainActivity.
        mainActivity = (MainActivity) getActivity();
        setting_ig.setOnClickListener(view1 -> {
            intent = new Intent(context, SettingActivity.class);
            startActivity(intent);
        });
        my_circle.setOnClickListener(view1 -> {
            intent = new Intent(context, MyCircleActivity.class);
            startActivity(intent);
        });
        view.findViewById(R.id.register_btn).setOnClickListener(v -> {
            intent = new Intent(context, RegisterActivity.class);
            toActivity(intent);
        });
        view.findViewById(R.id.login_btn).setOnClickListener(v -> {
            // A click with either field empty returns silently and sends no request.
            if (TextUtil.isEmpty(et_account) || TextUtil.isEmpty(et_pwd)) {
                return;
            }
            Login();
        });
        //基本信息
        view.findViewById(R.id.base_info).setOnClickListener(view1 -> {
            intent = new Intent(context, MemberDetailActivity.class);
            toActivity(intent);
        });
        view.findViewById(R.id.my_course).setOnClickListener(view1 -> {
            intent = new Intent(context, MyCourseActivity.class);
            toActivity(intent);
        });
        view.findViewById(R.id.my_record).setOnClickListener(view1 -> {
            intent = new Intent(context, MineRecordActivity.class);
            toActivity(intent);
        });
        view.findViewById(R.id.make_record).setOnClickListener(view1 -> {
            intent = new Intent(context, MyMakeRecordActivity.class);
            toActivity(intent);
        });

        // Uses the same key that Login saves under, so a login survives until logout clears the
        // cache.
        loginBean = CacheManager.getInstance().get(LoginBean.class, "LoginData");

        if (loginBean == null) {
            findView(R.id.no_login).setVisibility(View.VISIBLE);
            findView(R.id.login_info).setVisibility(View.GONE);
            setting_ig.setVisibility(View.GONE);
            tvBaseTitle.setText("登录");
        } else {
            // Appending an empty string turns the count into text. If the getter returns an int,
            // TextView.setText would otherwise treat it as a resource id.
            tv1.setText(loginBean.getClock_num() + "");//打卡
            tv2.setText(loginBean.getCourse_ok_num() + "");//有效课程
            tv3.setText(loginBean.getMonth_num() + "");//规划月数
            // For example, real name "Li" and nickname "Leo" display as "Li(Leo)".
            name.setText(loginBean.getReal_name() + "(" + loginBean.getNickname() + ")");
            // The make-record entry shows only when both the course id and the store are non-null;
            // otherwise it is hidden.
            if (loginBean.getCourse_id() != null && loginBean.getStore() != null) {
                view.findViewById(R.id.make_record).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.make_record).setVisibility(View.GONE);
            }
            setting_ig.setVisibility(View.VISIBLE);
            tvBaseTitle.setText("个人中心");
        }
        view.findViewById(R.id.binding_info).setOnClickListener(view1 -> {
            intent = new Intent(context, BindingInfoActivity.class);
            toActivity(intent);
        });

        // Swaps back to the login panel and empties the password field, while the account text
        // stays filled in.
        view.findViewById(R.id.logout).setOnClickListener(view1 -> {
            findView(R.id.no_login).setVisibility(View.VISIBLE);
            findView(R.id.login_info).setVisibility(View.GONE);
            et_pwd.setText("");
            // Marks the host's brand and index data for refresh so that they stop reflecting the
            // old user.
            mainActivity.refleshBrand = true;
            mainActivity.refleshIndex = true;
            mainActivity.loginBean = null;
            // After the cache is cleared, the next onCreateView finds no LoginBean and starts on
            // the login panel.
            CacheManager.getInstance().clear(LoginBean.class);
            tvBaseTitle.setText("登录");
            setting_ig.setVisibility(View.GONE);
        });

        //屏蔽用户
        view.findViewById(R.id.go_user_hide1).setOnClickListener(view1 -> {
            intent = new Intent(getActivity(), UserHideActivity.class);
            startActivity(intent);
        });
        //屏蔽动态
        view.findViewById(R.id.go_user_hide2).setOnClickListener(view1 -> {
            intent = new Intent(getActivity(), UserHideActivity2.class);
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    /**
     * Posts the trimmed account and password along with a fixed member_id value. Only onSuccess is
     * overridden, so any failure is left to DialogJsonCallback's own handling.
     */
    private void Login() {
        params = new HashMap < > ();
        params.put("username", et_account.getText().toString().trim());
        params.put("password", et_pwd.getText().toString().trim());
        params.put("member_id", "208");
        JackHttp
                .< BaseBean < LoginBean >> post("https://app.example/api/v1/login")
                .params(params)
                .execute(new DialogJsonCallback<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<LoginBean>> response) {
                        // Cached under "LoginData" before the UI is updated, so a recreated
                        // fragment opens already logged in.
                        loginBean = response.body().data;
                        CacheManager.getInstance().save(LoginBean.class, loginBean, "LoginData");

                        findView(R.id.no_login).setVisibility(View.GONE);
                        findView(R.id.login_info).setVisibility(View.VISIBLE);
                        tv1.setText(loginBean.getClock_num() + "");//打卡
                        tv2.setText(loginBean.getCourse_ok_num() + "");//有效课程
                        tv3.setText(loginBean.getMonth_num() + "");//规划月数
                        name.setText(loginBean.getReal_name() + "(" + loginBean.getNickname() + ")");
                        // An avatar path is loaded only when it is non-empty. The path is appended
                        // to the fixed host to form the image address and is drawn as a rounded
                        // bitmap.
                        if (!loginBean.getAvstar().equals("")) {
                            GlideUtils.getInstance()
                                    .LoadContextRoundBitmap(context, "https://app.example" + loginBean.getAvstar(),
                                            head_iv, -1);
                        }
                        // Applies the same course-id and store rule used when restoring from the
                        // cache.
                        if (loginBean.getCourse_id() != null && loginBean.getStore() != null) {
                            view.findViewById(R.id.make_record).setVisibility(View.VISIBLE);
                        } else {
                            view.findViewById(R.id.make_record).setVisibility(View.GONE);
                        }
                        // Gives the host the new bean and raises both refresh flags so that the
                        // other tabs reload for this user.
                        mainActivity.refleshBrand = true;
                        mainActivity.refleshIndex = true;
                        mainActivity.loginBean = loginBean;
                        showShortToast("登录成功");
                        tvBaseTitle.setText("个人中心");
                        setting_ig.setVisibility(View.VISIBLE);
                        // The keyboard is closed last, once the profile panel has replaced the
                        // form.
                        AppKeyBoardMgr.closeKeybord(et_pwd, context);
                    }
                });
    }
}
