/*
 * Edits member details on MemberDetailActivity after a login. pick drives the option-picker
 * dialogs for sex and ID type, plain fields are typed, and bangding submits. An empty real name is
 * refused with no toast. A valid submit toasts, finishes the screen and updates the cached
 * "LoginData"; a fresh login shows the server copy changed too.
 */
package com.zenvatro.milestoneproject.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.utils.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** edit the member's details with the sex and ID-type pickers; the cache follows the server. */
public class MemberDetailActivityTest extends AppTestBase {
    /**
     * The screen under test; field reads its views.
     */
    private MemberDetailActivity detail;

    private TextView field(int id) {
        return detail.findViewById(id);
    }

    /**
     * Opens the field's picker and sets the first NumberPicker inside optionspicker to the option
     * index. It confirms with tv_finish, and the dialog must be closed afterwards.
     */
    private void pick(int field, int option) {
        field(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.optionspicker)).getChildAt(0)).setValue(option);
        picker.findViewById(R.id.tv_finish).performClick();
        assertFalse(picker.isShowing());
    }

    @Test
    public void editDetailsWithPickers() throws Exception {
        login("zhangsan", "123456");
        detail = Robolectric.buildActivity(MemberDetailActivity.class).setup().get();
        assertEquals("zhangsan|张三|13800000001|110101199001011234|朝阳分校", field(R.id.name).getText() + "|"
                + field(R.id.real_name).getText() + "|" + field(R.id.phone).getText() + "|"
                + field(R.id.type_number).getText() + "|" + field(R.id.school).getText());
        // Option 1 of the sex picker is 女.
        pick(R.id.sex, 1);
        assertEquals("女", field(R.id.sex).getText().toString());
        // Option 0 of the ID type is 身份证, and choosing it enables the number field.
        pick(R.id.type, 0);
        assertEquals("身份证", field(R.id.type).getText().toString());
        assertTrue(field(R.id.type_number).isEnabled());

        field(R.id.real_name).setText("");
        field(R.id.bangding).performClick();
        settle();
        // The absence of a toast shows the empty name was refused before any request reported
        // back.
        assertNull(ShadowToast.getTextOfLatestToast());

        field(R.id.real_name).setText("张小三");
        field(R.id.phone).setText("13900000001");
        field(R.id.bangding).performClick();
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // The cache is rewritten with the edited name and phone.
        LoginBean cached = CacheManager.getInstance().get(LoginBean.class, "LoginData");
        assertEquals("张小三|13900000001", cached.getReal_name() + "|" + cached.getPhone());
        // A fresh login returns the server's copy, which is checked separately from the cache.
        LoginBean server = login("zhangsan", "123456");
        assertEquals("张小三|13900000001", server.getReal_name() + "|" + server.getPhone());
    }
}
