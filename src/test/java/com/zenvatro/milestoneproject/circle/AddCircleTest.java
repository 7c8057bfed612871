/*
 * Walks a logged-in member through posting to a circle. Sending with both fields empty is refused
 * for the title first, then for the content once a title is set. Two pictures are added through
 * the photo popup, one from the camera and one from the album, and the first is deleted. After a
 * circle is picked and content is typed, the post is sent. The test then reads the member's posts
 * straight from the backend to check what was stored. pick() holds the popup round trip: open the
 * popup, choose an entry, check the requested action, then deliver an OK result.
 */
package com.zenvatro.milestoneproject.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.jacky.http.JackHttp;
import com.zenvatro.milestoneproject.AppTestBase;
import com.zenvatro.milestoneproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import okhttp3.FormBody;
import okhttp3.Request;

/** a post with a circle, title, content and pictures (camera, album, one removed) reaches the server. */
public class AddCircleTest extends AppTestBase {
    @Test
    public void postWithPicturesAfterEmptyFieldsRefused() throws Exception {
        login("zhangsan", "123456");
        AddCircleActivity activity = Robolectric.buildActivity(AddCircleActivity.class).setup().get();
        settle();
        // With both fields empty only the title toast appears, so the title is checked before the
        // content.
        activity.findViewById(R.id.send).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_title)).setText("新学期打卡");
        activity.findViewById(R.id.send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        Intent camera = new Intent();
        // The camera result carries a 4x4 bitmap under the "data" extra, the key a capture intent
        // uses for its thumbnail.
        camera.putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        pick(activity, activity.photoPopup.tx1, MediaStore.ACTION_IMAGE_CAPTURE, camera);
        Uri album = Uri.parse("content://media/external/images/media/7");
        // Registering bytes for the album URI gives a stream to read when the picked image is
        // opened through the content resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(album, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        pick(activity, activity.photoPopup.tx2, Intent.ACTION_PICK, new Intent().setData(album));
        RecyclerView pics = activity.findViewById(R.id.pic_recycle);
        assertEquals(2, pics.getAdapter().getItemCount());
        // Deleting position 0 removes the camera picture, which drops the count from 2 to 1 and
        // leaves only the album picture to upload.
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        settle();
        assertEquals(1, pics.getAdapter().getItemCount());

        ((Spinner) activity.findViewById(R.id.circle_spinner)).setSelection(1);
        ((EditText) activity.findViewById(R.id.et_content)).setText("第一周");
        activity.findViewById(R.id.send).performClick();
        settle();
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Uses the app's shared OkHttp client to ask the backend for the posts of member 208, the
        // member_id the stored post must carry. Its pics array holds one path because only one
        // picture survived the delete.
        String mine = JackHttp.getOkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "/api/v1/my_article")
                .post(new FormBody.Builder().add("member_id", "208").build()).build()).execute().body().string();
        assertTrue(mine, mine.contains("\"communtiy_id\":2,\"member_id\":208,\"title\":\"新学期打卡\",\"content\":\"第一周\",\"pics\":[\"/uploads/article/208_2.png\"]"));
    }

    /**
     * Opens the picture popup, taps the given entry, and asserts that the activity asked for a
     * result with the expected intent action. It then feeds back result as RESULT_OK and settles
     * so the picture list updates.
     */
    private static void pick(AddCircleActivity activity, View entry, String action, Intent result) {
        activity.findViewById(R.id.add_pic).performClick();
        entry.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        settle();
    }
}
