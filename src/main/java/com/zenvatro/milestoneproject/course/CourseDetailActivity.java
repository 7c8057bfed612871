/*
 * Shows one course, passed in the "data" extra: its titles, its description and a two-column grid
 * of its videos. The first video is loaded into the GSY player, and picking a grid item loads that
 * video instead. Every load then goes through initTransition. That method starts playback right
 * away, or defers it to the end of the shared-element enter transition when the caller asked for
 * one on API 21 or later. Either way, the "auto" preference limits playback to Wi-Fi. The player
 * follows the activity lifecycle: it pauses in onPause, resumes in onResume and is released in
 * onDestroy. Back first leaves fullscreen. The enrol button posts the member's details and closes
 * the screen on success.
 */
package com.zenvatro.milestoneproject.course;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.transition.Transition;
import android.view.View;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.common_utils.AppSharePreferenceMgr;
import com.example.jacky.common_utils.GlideUtils;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.example.jacky.utils.picvisit.utility.common.NetworkUtil;
import com.zenvatro.milestoneproject.ActivityCourseDetail;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.CourseFilmAdapter;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.CourseInfoBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.mentor.MentorMorePresenter;
import com.zenvatro.milestoneproject.mentor.MentorMoreView;
import com.zenvatro.milestoneproject.utils.CacheManager;
import com.zenvatro.milestoneproject.utils.OnTransitionListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * <p>课程介绍</p>
 */
public class CourseDetailActivity extends AbstractMvpAppCompatActivity<MentorMoreView, MentorMorePresenter> implements MentorMoreView, OnBottomDragListener {

        /**
         * Layout binding, taken from the base class after setContentView has been given this
         * activity.
         */
        ActivityCourseDetail binding;
        CourseInfoBean mData;
        /**头部动画*/
        private boolean isTransition;
        /**
         * Stays null until addTransitionListener runs. A non-null value makes initTransition skip
         * the postpone path and start playback directly.
         */
        private Transition transition;
        /**
         * Shared-element name given to the player view when the transition path runs.
         */
        public static final String IMG_TRANSITION = "IMG_TRANSITION";
        /**
         * Intent key for whether the caller started this screen with a shared-element transition.
         * It defaults to false.
         */
        public static final String TRANSITION = "TRANSITION";
        OrientationUtils orientationUtils;
        LoginBean loginBean;
        CourseFilmAdapter adapter;

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_course_detail, this);
                // Must come before initView, which reads views only through binding.
                binding = (ActivityCourseDetail) getBaseBinding();
                mData = (CourseInfoBean)getIntent().getSerializableExtra("data");
                isTransition = getIntent().getBooleanExtra(TRANSITION, false);
                initView();
                initData();
                initEvent();
        }
        @Override
        public void initView() {
                super.initView();
                if (mData!=null) {
                        loginBean = CacheManager.getInstance().get(LoginBean.class,"LoginData");
                        // Hides the enrol button when the member is logged in and both the store
                        // id and the course id are non-empty strings.
                        if (loginBean!=null&&!loginBean.getStore_id().equals("")&&!loginBean.getCourse_id().equals(""))
                                binding.baoming.setVisibility(View.GONE);

                        binding.videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                        // The title and dance name are joined with five spaces, and the line below
                        // joins the child title and description the same way.
                        binding.tv1.setText(mData.getTitle()+"     "+mData.getDance_name());
                        binding.tv2.setText(mData.getChild_title()+"     "+mData.getDescription());
                        binding.intrudeTv.setText(mData.getDescription());
                        adapter = new CourseFilmAdapter(mData.getVideos());
                        // Two video tiles per row.
                        binding.video.setLayoutManager(new GridLayoutManager(context,2));
                        binding.video.setAdapter(adapter);
                        adapter.setOnItemClickListener((adapter,view,position)->{
                                // Video URLs are relative paths, so the server base is prefixed.
                                // The title is empty, and true asks GSY to cache while playing.
                                binding.videoPlayer.setUp("https://api.example"+mData.getVideos().get(position).getUrl(),true,"");
                                initTransition();
                        });
                        binding.videoPlayer.getBackButton().setVisibility(View.GONE);
                        // Links device rotation to the player. The fullscreen button toggles
                        // orientation through resolveByClick, and onBackPressed reads its screen
                        // type.
                        orientationUtils = new OrientationUtils(this, binding.videoPlayer);
                        binding.videoPlayer.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());
                        //是否可以滑动调整
                        binding.videoPlayer.setIsTouchWiget(true);
                        binding.videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
                        // If getVideos() is null, neither branch runs, so the player stays visible
                        // with no source set.
                        if (mData.getVideos()!=null) {
                                if (mData.getVideos().size() > 0) {
                                        binding.videoPlayer.setUp("https://api.example"+mData.getVideos().get(0).getUrl(), true, "");
                                        initTransition();
                                } else {
                                        // With an empty video list the player is hidden. The cover
                                        // image is loaded with a rounded corner when face_img is
                                        // non-empty; otherwise the whole top area is hidden.
                                        binding.videoPlayer.setVisibility(View.GONE);
                                        if (!mData.getFace_img().equals("")) {
                                                GlideUtils.getInstance().LoadContextRoundBitmap(context, "https://api.example" + mData.getFace_img(), binding.imagePic, -1);
                                        } else {
                                                binding.top.setVisibility(View.GONE);
                                        }
                                }
                        }

                        binding.baoming.setOnClickListener(v -> {
                                if (loginBean!=null) {
                                        // Enrols the member using the course's course_ids plus
                                        // their real name, phone, store id and member id. On
                                        // success it shows a toast and closes the screen.
                                        JackHttp.post("https://api.example/api/v1/make")
                                                .params("course_id", mData.getCourse_ids())
                                                .params("link_name", loginBean.getReal_name())
                                                .params("phone", loginBean.getPhone())
                                                .params("store_id", loginBean.getStore_id())
                                                .params("member_id", loginBean.getId())
                                                .execute(new DialogJsonCallback<BaseBean>() {
                                                        @Override
                                                        public void onSuccess(Response<BaseBean> response) {
                                                                showShortToast("报名成功");
                                                                finish();
                                                        }
                                                });
                                }else{
                                        // Not logged in, so only a prompt to log in is shown.
                                        showShortToast("请先登录");
                                }
                        });
                }
        }

        @Override
        protected void onPause() {
                super.onPause();
                // Pausing with the activity stops playback while the screen is hidden, and
                // onResume continues it.
                binding.videoPlayer.onVideoPause();
        }

        @Override
        protected void onResume() {
                super.onResume();
                binding.videoPlayer.onVideoResume();
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        protected void onDestroy() {
                super.onDestroy();
                // orientationUtils is only created when mData was present, hence the null check.
                if (orientationUtils != null)
                        orientationUtils.releaseListener();
                // Also when the screen closes without the back button, as after enrolling.
                GSYVideoManager.releaseAllVideos();
        }

        @Override
        public void onBackPressed() {

                //先返回正常状态
                if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        // In landscape, back acts as a fullscreen toggle to return to portrait,
                        // and the screen stays open.
                        binding.videoPlayer.getFullscreenButton().performClick();
                        return;
                }
                //释放所有
                binding.videoPlayer.setVideoAllCallBack(null);
                GSYVideoManager.releaseAllVideos();
                // With a transition on API 21 or later, the default back runs the shared-element
                // return. Otherwise the screen finishes 500 ms later with fade animations.
                if (isTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        super.onBackPressed();
                } else {
                        new Handler().postDelayed(() -> {
                                finish();
                                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                        }, 500);
                }
        }

        /**
         * With a transition on API 21+, playback starts in the transition listener once the enter
         * transition ends. Otherwise, and for a film picked once that listener is set, it starts
         * here, subject to the "auto" setting.
         */
        private void initTransition() {
                // Because of the transition == null condition, the postpone, name and listener
                // steps happen at most once, on the first video load.
                if (isTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transition == null) {
                        postponeEnterTransition();
                        ViewCompat.setTransitionName(binding.videoPlayer, IMG_TRANSITION);
                        addTransitionListener();
                        startPostponedEnterTransition();
                } else {
                        // When "auto" is true, playback starts only on Wi-Fi and a toast is shown
                        // otherwise. When it is false, playback always starts.
                        if ((boolean)AppSharePreferenceMgr.get("auto",false)){
                                if (NetworkUtil.isWiFi(context)){
                                        binding.videoPlayer.startPlayLogic();
                                }else{
                                        showShortToast("您设置了只在wifi下播放视频,请打开wifi");
                                }
                        }else{
                                binding.videoPlayer.startPlayLogic();
                        }
                }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private boolean addTransitionListener() {
                // Null when the window has no shared-element enter transition. The method then
                // returns false and attaches nothing.
                transition = getWindow().getSharedElementEnterTransition();
                if (transition != null) {
                        transition.addListener(new OnTransitionListener() {
                                @Override
                                public void onTransitionEnd(Transition transition) {
                                        super.onTransitionEnd(transition);
                                        if ((boolean)AppSharePreferenceMgr.get("auto",false)){
                                                if (NetworkUtil.isWiFi(context)){
                                                        binding.videoPlayer.startPlayLogic();
                                                }else{
                                                        showShortToast("您设置了只在wifi下播放视频,请打开wifi");
                                                }
                                        }else{
                                                binding.videoPlayer.startPlayLogic();
                                        }
                                        // The listener removes itself, so playback is started at
                                        // most once from a transition end.
                                        transition.removeListener(this);
                                }
                        });
                        return true;
                }
                return false;
        }

        @Override
        public void SuccessCallback(Object... data) {

        }

        @Override
        public void FailCallback(String msg) {

        }

        @Override
        public void onDragBottom(boolean rightToLeft) {
                // Closes the screen only when the drag is not right-to-left.
                if (!rightToLeft)
                        finish();
        }
}
