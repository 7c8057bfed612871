/*
 * Covers SettingActivity and the screens it opens. open clicks a settings entry, builds the
 * started screen from its intent and settles; tap clicks a view, settles and returns the latest
 * toast. The first test checks that the Wi-Fi-only switch persists across instances, then changes
 * the password and binds an email with a backend code. The second places the device, changes
 * school through the confirm dialog and re-applies from the change records.
 */
package com.zenvatro.milestoneproject.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Wi-Fi-only switch, change password, bind email, change school and re-apply from the records. */
public class SettingActivityTest extends AppTestBase {
    /**
     * Must be built before open is used, since open reads this activity's started intents.
     */
    private SettingActivity setting;

    private <T extends Activity> T open(int button, Class<T> screen) {
        setting.findViewById(button).performClick();
        T next = Robolectric.buildActivity(screen, shadowOf(setting).getNextStartedActivity()).setup().get();
        settle();
        return next;
    }

    private static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /**
     * ShadowToast keeps the last toast, so if a click shows none, this returns the earlier text.
     */
    private static String tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void switchPasswordAndEmail() throws Exception {
        login("zhangsan", "123456");
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchButton wifiOnly = setting.findViewById(R.id.switch_button);
        assertFalse(wifiOnly.isChecked());
        wifiOnly.toggle();
        // The looper is idled for one second before a second instance reads the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A new instance shows the switch on, so the choice was stored and not only held by the
        // first screen.
        assertTrue(((SwitchButton) again.findViewById(R.id.switch_button)).isChecked());

        ChangePwdActivity pwd = open(R.id.tv1, ChangePwdActivity.class);
        // Empty fields stop at the original-password check.
        assertEquals("请输入原密码", tap(pwd, R.id.bangding));
        type(pwd.findViewById(R.id.et1), "000000");
        type(pwd.findViewById(R.id.et2), "abc123");
        type(pwd.findViewById(R.id.et3), "abc123");
        assertEquals("原密码错误", tap(pwd, R.id.bangding));
        type(pwd.findViewById(R.id.et1), "123456");
        assertEquals("修改成功", tap(pwd, R.id.bangding));
        assertTrue(pwd.isFinishing());
        // Logging in with the new password succeeds, so the change reached the server.
        assertEquals("张三", login("zhangsan", "abc123").getReal_name());

        BindingEmailActivity email = open(R.id.tv2, BindingEmailActivity.class);
        assertEquals("请输入邮箱", tap(email, R.id.get_code));
        type(email.findViewById(R.id.et1), "zs@example.com");
        assertEquals("发送验证码成功", tap(email, R.id.get_code));
        // After a send, the code button is disabled.
        assertFalse(email.findViewById(R.id.get_code).isEnabled());
        assertEquals("请输入邮箱验证码", tap(email, R.id.bangding));
        // The code is the one the backend recorded for that address.
        type(email.findViewById(R.id.et2), backend.sentCode("zs@example.com"));
        assertEquals("绑定成功", tap(email, R.id.bangding));
    }

    @Test
    public void changeSchoolThenReapply() throws Exception {
        login("zhangsan", "123456");
        // The position is set before the school list loads, so the list is ordered nearest first
        // with 海淀分校 on top.
        placeDevice(39.9930, 116.3110);
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ChangeSchoolActivity school = open(R.id.tv3, ChangeSchoolActivity.class);
        RecyclerView stores = school.findViewById(R.id.school_list);
        assertEquals(3, stores.getAdapter().getItemCount());
        assertTrue(texts(stores.findViewHolderForAdapterPosition(0).itemView).startsWith("海淀分校|"));
        // A search for 王府井 leaves one store. The empty search after it restores the list, putting
        // 海淀分校 back at position 0 for the tap below.
        type(school.findViewById(R.id.et1), "王府井");
        tap(school, R.id.search_tv);
        assertEquals(1, stores.getAdapter().getItemCount());
        type(school.findViewById(R.id.et1), "");
        tap(school, R.id.search_tv);

        stores.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).startsWith("确认转校到 海淀分校 吗？"));
        // beta_cancel_button submits the dialog; with no reason entered, it only toasts.
        ask.findViewById(R.id.beta_cancel_button).performClick();
        assertEquals("请输入转校原因", ShadowToast.getTextOfLatestToast());
        type(ask.findViewById(R.id.et_dialog), "离家近");
        ask.findViewById(R.id.beta_cancel_button).performClick();
        settle();
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        school.findViewById(R.id.my_record).performClick();
        ChangeRecordActivity records = Robolectric.buildActivity(ChangeRecordActivity.class,
                shadowOf(school).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView list = records.findViewById(R.id.recycle_list);
        // Two records: the approved application just made, and a failed one to 东城分校.
        assertEquals(2, list.getAdapter().getItemCount());
        View done = list.findViewHolderForAdapterPosition(0).itemView;
        View failed = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(done).contains("申请转入：海淀分校|申请理由：离家近|审核成功"));
        // tv4 starts a re-application and is hidden on approved records.
        assertEquals(View.GONE, done.findViewById(R.id.tv4).getVisibility());
        assertTrue(texts(failed).contains("东城分校|申请理由：搬家到东城|审核失败"));
        failed.findViewById(R.id.tv4).performClick();
        type(ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog), "再次申请");
        ShadowDialog.getLatestDialog().findViewById(R.id.beta_cancel_button).performClick();
        settle();
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // A fresh ChangeRecordActivity reloads the list, which now holds the re-application as a
        // third record.
        list = Robolectric.buildActivity(ChangeRecordActivity.class).setup().get().findViewById(R.id.recycle_list);
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
