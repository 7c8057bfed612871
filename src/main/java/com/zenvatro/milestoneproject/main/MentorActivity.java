/*
 * Shows one mentor from a list passed in the launching intent, then steps through the list with a
 * next button and wraps back to the start. The shared position field is the index that both click
 * handlers read. The course button posts the current mentor's id and opens MentorClassActivity
 * with the list that comes back. A bottom drag that is not right-to-left closes the screen.
 */
package com.zenvatro.milestoneproject.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.MentorBean;
import com.zenvatro.milestoneproject.bean.MentorClassBean;
import com.zenvatro.milestoneproject.course.MentorClassActivity;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;

import java.util.ArrayList;

public class MentorActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter>implements
        MainView, OnBottomDragListener {
    TextView tv1;
    TextView tv2;
    TextView tv3;
    ImageView next_tip;
    ArrayList<MentorBean> mData;
    ImageView pic;
    int position;
    MentorBean bean;
    TextView mentorclass ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second argument is this activity, which implements OnBottomDragListener, so
        // onDragBottom receives the drag events.
        setContentView(R.layout.activity_mentor, this);
        next_tip = findView(R.id.next_tip);
        pic = findView(R.id.pic);
        tv1 = findView(R.id.tv1);
        tv2 = findView(R.id.tv2);
        tv3 = findView(R.id.tv3);
        mentorclass = findView(R.id.mentorclass);
        // Unchecked cast of the serialized "data" extra; it is null when the extra is absent.
        mData = (ArrayList<MentorBean>)getIntent().getSerializableExtra("data");
        // Start index, default 0; it is not range-checked here and must be within the list.
        position = getIntent().getIntExtra("position",0);
        if (mData != null) {
            // Only this first load appends the image-processing query to the picture address; the
            // next-button loads use the bare address.
            GlideUtils.getInstance().LoadContextRoundBitmap(context,mData.get(position).getPic()+"?x-oss-process=image/resize,w_750", pic, -1);
            tv1.setText(mData.get(position).getName());
            tv2.setText(mData.get(position).getStyle());
            tv3.setText(mData.get(position).getDetail());
        }
        next_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 3 mentors at position 2, 3 < 3 is false, so position wraps to 0 and the
                // first mentor is shown again.
                if ((position+1) < mData.size()){
                    position+=1;
                    GlideUtils.getInstance().LoadContextRoundBitmap(context,mData.get(position).getPic(), pic, -1);
                    tv1.setText(mData.get(position).getName());
                    tv2.setText(mData.get(position).getStyle());
                    tv3.setText(mData.get(position).getDetail());
                }else {
                    position = 0;
                    GlideUtils.getInstance().LoadContextRoundBitmap(context,mData.get(position).getPic(), pic, -1);
                    tv1.setText(mData.get(position).getName());
                    tv2.setText(mData.get(position).getStyle());
                    tv3.setText(mData.get(position).getDetail());
                }
            }
        });
        mentorclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the current mentor's id; on success the data list from the response body
                // is passed to MentorClassActivity as "data".
                JackHttp.<BaseBean<ArrayList<MentorClassBean>>>post("https://app.example/api/v1/mentor_course").params("id",mData.get(position).getId()).execute(new DialogJsonCallback<BaseBean<ArrayList<MentorClassBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<MentorClassBean>>> response) {
                        intent = new Intent(context,MentorClassActivity.class);
                        intent.putExtra("data",response.body().getData());
                        toActivity(intent);
                    }
                });
            }
        });
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    /**
     * rightToLeft false means a drag the other way, which finishes this activity; right-to-left
     * drags do nothing.
     */
    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (!rightToLeft) {
            finish();
        }
    }
}
