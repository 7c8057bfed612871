/*
 * Logs in, opens BindingInfoActivity and checks the member card state before and after binding. A
 * second instance then reloads the state after settle, showing the binding was stored on the
 * backend and not only shown on screen.
 */
package com.zenvatro.milestoneproject.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** the member card state (is_bind) and binding a card (bind_card). */
public class BindingInfoActivityTest extends AppTestBase {
    @Test
    public void bindsACard() throws Exception {
        login("zhangsan", "123456");
        BindingInfoActivity info = Robolectric.buildActivity(BindingInfoActivity.class).setup().get();
        settle();
        TextView state = info.findViewById(R.id.bind_state);
        assertEquals("未绑定会员卡", state.getText().toString());
        info.findViewById(R.id.bind_btn).performClick();
        // An empty card number only toasts.
        assertEquals("请输入会员卡号", ShadowToast.getTextOfLatestToast());

        ((TextView) info.findViewById(R.id.et_card)).setText(" VIP20269999 ");
        // The padding spaces are trimmed, as the state text below shows the bare number.
        info.findViewById(R.id.bind_btn).performClick();
        settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已绑定会员卡：VIP20269999", state.getText().toString());
        // Once the card is bound, the input block is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.bind_layout).getVisibility());

        BindingInfoActivity again = Robolectric.buildActivity(BindingInfoActivity.class).setup().get();
        settle();
        assertEquals("已绑定会员卡：VIP20269999", again.<TextView>findViewById(R.id.bind_state).getText().toString());
    }
}
