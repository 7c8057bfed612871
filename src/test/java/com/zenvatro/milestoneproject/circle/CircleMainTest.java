/*
 * Covers the circle screen for a guest and for a logged-in member. A guest sees no add button and
 * gets a login prompt when commenting. A member sees the circle tabs and their posts, and can
 * report a post through the report screen, which refuses a blank reason. The member can open an
 * image preview, reply to comments, and open the add screen. reply() always acts on the second
 * post of the first tab: it taps either the post's comment button or one of its comment rows,
 * reads the hint that tap set on the page's shared input, then types and sends. A fresh activity
 * is built after replying to show that the replies were saved on the backend.
 */
package com.zenvatro.milestoneproject.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.jacky.utils.picvisit.view.ImagePreviewActivity;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.main.JubaoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** circle tabs and posts; report reaches the backend, preview, reply (also to a reply just posted), add. */
public class CircleMainTest extends AppTestBase {
    @Test
    public void tabsPostsReplyReportPreviewAdd() throws Exception {
        CircleMainActivity guest = Robolectric.buildActivity(CircleMainActivity.class).setup().get();
        settle();
        // Without a login the add button stays hidden, and a comment tap only shows the login
        // toast.
        assertEquals(View.GONE, guest.findViewById(R.id.add_circle).getVisibility());
        post(list(guest, 0), 0).findViewById(R.id.add_comment).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        login("lisi", "654321");
        CircleMainActivity activity = Robolectric.buildActivity(CircleMainActivity.class).setup().get();
        settle();
        RecyclerView posts = list(activity, 0);
        // Here the indicator is read as a whole, so its texts are the circle names in tab order.
        assertEquals("舞蹈交流|学员风采|", texts(activity.findViewById(R.id.moretab_indicator)));
        assertEquals(2, posts.getAdapter().getItemCount());

        // The reports that are checked are keyed "2", so the first post's report must land there.
        post(posts, 0).findViewById(R.id.jubao).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(JubaoActivity.class.getName(), report.getComponent().getClassName());
        JubaoActivity jubao = Robolectric.buildActivity(JubaoActivity.class, report).setup().get();
        ((EditText) jubao.findViewById(R.id.et_reason)).setText("  ");
        jubao.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.reports("2").size());
        ((EditText) jubao.findViewById(R.id.et_reason)).setText("广告");
        jubao.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertTrue(jubao.isFinishing());
        assertEquals("广告", backend.reports("2").get(0).getAsJsonObject().get("content").getAsString());
        ((ViewGroup) post(posts, 0).findViewById(R.id.gv_img)).getChildAt(1).performClick();
        assertEquals(ImagePreviewActivity.class.getName(), next(activity));

        // Replying to the first comment sets a hint that names its writer. The reply is then
        // appended, so index 2 is the member's own new reply, and answering it gives the plain
        // comment hint.
        assertEquals("回复小张:", reply(activity, 0, "谢谢推荐"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("添加评论", reply(activity, 2, "再次感谢"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A freshly built activity reloads from the backend. Its list shows the reply as writer,
        // then target, then text, and the second reply as a plain comment.
        CircleMainActivity reloaded = Robolectric.buildActivity(CircleMainActivity.class).setup().get();
        settle();
        assertTrue(texts(list(reloaded, 0)).contains("小李 回复 小张：|谢谢推荐|小李：|再次感谢|"));

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.moretab_indicator)).getChildAt(0)).getChildAt(1).performClick();
        settle();
        assertTrue(texts(list(activity, 1)).contains("汇报演出照片"));

        activity.findViewById(R.id.add_circle).performClick();
        assertEquals(AddCircleActivity.class.getName(), next(activity));
    }

    /** Reply target: a reply's reply_member when set, else its member; answering oneself or the post is a plain comment. */
    @Test
    public void replyTargetsWriterOfReply() throws Exception {
        // From the other member's side, the comment at index 1 is answered to its target. Index -1
        // taps the post's own comment button, and index 0 is this member's own comment, so both
        // give the plain hint.
        login("zhangsan", "123456");
        CircleMainActivity activity = Robolectric.buildActivity(CircleMainActivity.class).setup().get();
        settle();
        assertEquals("回复小王:", reply(activity, 1, "好的"));
        assertEquals("添加评论", reply(activity, -1, "顶"));
        assertEquals("添加评论", reply(activity, 0, "补充"));
        // The three new rows are appended in the order they were sent, and they are the same after
        // a reload.
        String shown = "|小张 回复 小王：|好的|小张：|顶|小张：|补充|";
        assertTrue(texts(post(list(activity, 0), 1)).endsWith(shown));
        CircleMainActivity reloaded = Robolectric.buildActivity(CircleMainActivity.class).setup().get();
        settle();
        assertTrue(texts(post(list(reloaded, 0), 1)).endsWith(shown));
    }

    @Test
    public void noCirclesOpensEmpty() {
        // As in the columns test, index 1 goes before index 0 so that both rows are removed.
        backend.table("communities").remove(1);
        backend.table("communities").remove(0);
        CircleMainActivity activity = Robolectric.buildActivity(CircleMainActivity.class).setup().get();
        settle();
        assertEquals("", texts(activity.findViewById(R.id.moretab_indicator)));
    }

    /**
     * Index below zero taps the post's comment button. Otherwise it taps the laid-out comment row
     * at that child index in the second post's comment list. It returns the hint captured after
     * the tap, which reflects the chosen target, before typing and sending.
     */
    private static String reply(CircleMainActivity activity, int index, String text) {
        RecyclerView posts = list(activity, 0);
        View row = post(posts, 1);
        (index < 0 ? row.findViewById(R.id.add_comment) : ((RecyclerView) row.findViewById(R.id.recycle_comment)).getChildAt(index)).performClick();
        // The input and send button belong to the page that holds the list, not to the post row,
        // so the lookup goes through the list's parent.
        View page = (View) posts.getParent();
        EditText input = page.findViewById(R.id.et_bgdetail);
        String hint = input.getHint().toString();
        input.setText(text);
        page.findViewById(R.id.btn_bgdetail_send).performClick();
        settle();
        return hint;
    }

    private static String next(CircleMainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Assumes the fragment manager keeps the fragments in tab order, so fragment index equals tab
     * index.
     */
    private static RecyclerView list(CircleMainActivity activity, int tab) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        return fragment.getView().findViewById(R.id.recycle_article);
    }

    /**
     * Uses the view holder for an adapter position; it throws if that row is not laid out.
     */
    private static View post(RecyclerView posts, int position) {
        return posts.findViewHolderForAdapterPosition(position).itemView;
    }
}
