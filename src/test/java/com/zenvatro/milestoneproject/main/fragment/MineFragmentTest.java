/*
 * Exercises the mine tab of MainActivity and the registration screen against the test backend.
 * openMineTab builds a fresh MainActivity and resolves the mine fragment's root view, which signIn
 * and shown then use. Because each call rebuilds the activity, the second openMineTab in the login
 * test checks what survives from the cached login. The registration test starts RegisterActivity
 * from the intent the mine tab fires, and steps the SMS-code countdown on the main looper clock.
 * It then signs in with the new account.
 */
package com.zenvatro.milestoneproject.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.circle.MyCircleActivity;
import com.zenvatro.milestoneproject.main.MainActivity;
import com.zenvatro.milestoneproject.mine.BindingInfoActivity;
import com.zenvatro.milestoneproject.mine.MemberDetailActivity;
import com.zenvatro.milestoneproject.mine.MineRecordActivity;
import com.zenvatro.milestoneproject.mine.MyCourseActivity;
import com.zenvatro.milestoneproject.mine.MyMakeRecordActivity;
import com.zenvatro.milestoneproject.mine.RegisterActivity;
import com.zenvatro.milestoneproject.mine.SettingActivity;
import com.zenvatro.milestoneproject.utils.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** login, wrong password, logout on the "我的" tab; registration with an SMS code. */
public class MineFragmentTest extends AppTestBase {
    private MainActivity main;
    /**
     * Root view of the mine fragment, valid only for the activity from the latest openMineTab.
     */
    private View mine;

    /**
     * Tab 4 is the fifth tab, and its fragment is looked up after settle by the tab5_name string
     * used as the fragment tag.
     */
    private void openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle();
        mine = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab5_name)).getView();
    }

    /**
     * Types into the fragment's fields and settles, so any toast or profile change from the login
     * is visible on return.
     */
    private void signIn(String user, String pwd) {
        ((TextView) mine.findViewById(R.id.et_account)).setText(user);
        ((TextView) mine.findViewById(R.id.et_pwd)).setText(pwd);
        mine.findViewById(R.id.login_btn).performClick();
        settle();
    }

    private String shown(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void loginShowsProfileThenLogout() {
        openMineTab();
        // An empty password shows no toast at all; the latest toast stays null because none has
        // appeared yet in this test.
        signIn("zhangsan", "");
        assertNull(ShadowToast.getTextOfLatestToast());
        signIn("zhangsan", "000000");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // After the wrong password the profile block stays hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.login_info).getVisibility());

        signIn("zhangsan", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.login_info).getVisibility());
        // The name and three counters are compared together; zhangsan's seeded values read 12, 10
        // and 8.
        assertEquals("张三(小张)|12|10|8", shown(R.id.name) + "|" + shown(R.id.tv1) + "|" + shown(R.id.tv2) + "|" + shown(R.id.tv3));
        assertEquals("个人中心", shown(R.id.tvBaseTitle));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.make_record).getVisibility());

        // A new start reads the cached login; each entry opens its screen.
        openMineTab();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.login_info).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.make_record).getVisibility());
        // Pairs of a view id and its expected screen class: even indexes hold ids and odd indexes
        // hold classes, so the loop steps by two to keep them aligned.
        Object[] links = {R.id.base_info, MemberDetailActivity.class, R.id.my_course, MyCourseActivity.class,
                R.id.my_record, MineRecordActivity.class, R.id.make_record, MyMakeRecordActivity.class,
                R.id.binding_info, BindingInfoActivity.class, R.id.setting_ig, SettingActivity.class,
                R.id.my_circle, MyCircleActivity.class};
        for (int i = 0; i < links.length; i += 2) {
            mine.findViewById((Integer) links[i]).performClick();
            assertEquals(((Class<?>) links[i + 1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        mine.findViewById(R.id.logout).performClick();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.no_login).getVisibility());
        assertEquals("登录", shown(R.id.tvBaseTitle));
        // Logout clears both the cached "LoginData" entry and the activity's loginBean.
        assertNull(CacheManager.getInstance().get(LoginBean.class, "LoginData"));
        assertNull(main.loginBean);
        signIn("lisi", "654321");
        // Signing in as lisi leaves make_record hidden, unlike zhangsan.
        assertEquals(View.GONE, mine.findViewById(R.id.make_record).getVisibility());
    }

    @Test
    public void registerWithSmsCodeThenLogin() {
        openMineTab();
        // The intent fired by the mine tab is passed to buildActivity, so RegisterActivity gets
        // the same extras.
        mine.findViewById(R.id.register_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        TextView code = register.findViewById(R.id.code_tv);
        // Registering and requesting a code while the fields are empty both show no toast.
        register.findViewById(R.id.register_btn).performClick();
        code.performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());

        ((TextView) register.findViewById(R.id.phone_et)).setText("13900000009");
        code.performClick();
        settle();
        // After a successful send, the code button is disabled and counts down.
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isEnabled());
        // One second on the main looper clock takes the label to 59 s; sixty more seconds pass the
        // end and re-enable the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("59s 后重新发送", code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(code.isEnabled());

        ((TextView) register.findViewById(R.id.et_account)).setText("zhaoliu");
        ((TextView) register.findViewById(R.id.et_pwd)).setText("abc123");
        ((TextView) register.findViewById(R.id.confirm_pwd)).setText("abc123");
        ((TextView) register.findViewById(R.id.code_et)).setText(backend.sentCode("13900000009"));
        // The typed code is the one backend.sentCode recorded for that phone.
        register.findViewById(R.id.register_btn).performClick();
        settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration finishes RegisterActivity.
        assertTrue(register.isFinishing());

        // The new account signs in on the still-open mine tab.
        signIn("zhaoliu", "abc123");
        assertEquals("(zhaoliu)", shown(R.id.name));
    }
}
