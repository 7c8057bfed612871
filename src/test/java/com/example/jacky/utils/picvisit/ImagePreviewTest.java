/*
 * Builds three ImageInfo entries on loopback URLs and starts ImagePreview at index 2 with a bottom
 * text. It then builds the started ImagePreviewActivity from the captured intent. The checks: the
 * intent targets ImagePreviewActivity, its pager opens on item 2, and the bottom text view shows
 * the given string.
 */
package com.example.jacky.utils.picvisit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.jacky.utils.picvisit.bean.ImageInfo;
import com.example.jacky.utils.picvisit.view.ImagePreviewActivity;
import com.zenvatro.milestoneproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** start() opens the preview screen on the picture at the index, with the text under it. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {
    @Test
    public void startOpensPreviewAtIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ImageInfo> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ImageInfo info = new ImageInfo();
            // Origin and thumbnail share one URL per index, at port 1 on the loopback address.
            // Only pager position and text are checked, not loaded images.
            info.setOriginUrl("http://127.0.0.1:1/" + i + ".png");
            info.setThumbnailUrl("http://127.0.0.1:1/" + i + ".png");
            images.add(info);
        }
        // setIndex(2) selects the third of the three pictures, counting from zero. Under
        // Robolectric, start() records the intent, which getNextStartedActivity then returns.
        ImagePreview.getInstance().setContext(activity).setImageInfoList(images).setIndex(2)
                .setBottomStr("第3张").start();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is handed to buildActivity, so the preview reads the same extras
        // that start() put in.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, next).setup().get();
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.vpImagePreview)).getCurrentItem());
        assertEquals("第3张", ((TextView) preview.findViewById(R.id.tvImagePreviewBottom)).getText().toString());
    }
}
