/*
 * Opens the logged-in member's own posts, which show the member's nickname and an audit state.
 * Tapping comment on the unaudited post leaves the send bar hidden. On the audited post it shows
 * the bar, and the sent reply appears under the member's nickname.
 */
package com.zenvatro.milestoneproject.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** my posts with audit state; only audited ones take a reply, shown under my nickname. */
public class MyCircleTest extends AppTestBase {
    @Test
    public void myPostsAuditStateAndReply() throws Exception {
        login("zhangsan", "123456");
        MyCircleActivity activity = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        settle();
        RecyclerView posts = activity.findViewById(R.id.recycle_article);
        String shown = texts(posts);
        assertTrue(shown, shown.startsWith("小张|") && shown.contains("未审核|周末练习") && shown.contains("已审核|汇报演出照片"));

        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_comment).performClick();
        // The first post is unaudited, so its comment tap must not open the send bar.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_send).getVisibility());
        posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add_comment).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_send).getVisibility());
        ((EditText) activity.findViewById(R.id.et_bgdetail)).setText("谢谢大家");
        activity.findViewById(R.id.btn_bgdetail_send).performClick();
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The row is fetched again after sending, and the reply is expected as the nickname
        // followed by the text.
        assertTrue(texts(posts.findViewHolderForAdapterPosition(1).itemView).contains("小张：|谢谢大家|"));
    }
}
