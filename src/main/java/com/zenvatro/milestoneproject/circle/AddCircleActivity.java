/*
 * Builds and publishes a new circle post. initView loads the circle list into the spinner and
 * wires up the picture grid, the photo popup and the send button. onActivityResult copies a picked
 * picture into a cache file and uploads it, and deletePic removes a picture on the server and then
 * locally. send checks the inputs and posts the title, content, circle id and the joined server
 * paths. paths and pics are parallel lists: both grow only after an upload succeeds and both
 * shrink only after a delete succeeds.
 */
package com.zenvatro.milestoneproject.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.ActivityAddCircleBinding;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.adapter.PostPicAdapter;
import com.zenvatro.milestoneproject.base.ApiConstant;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.CircleTabBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.brandTrends.BrandTrendsPresenter;
import com.zenvatro.milestoneproject.brandTrends.BrandTrendsView;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;
import com.zenvatro.milestoneproject.weight.PhotoPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * New post: circle, title, content and pictures. Each picture is uploaded as soon as it is picked
 * and deleted on the server when removed; the post sends the uploaded paths.
 */
public class AddCircleActivity extends AbstractMvpAppCompatActivity<BrandTrendsView, BrandTrendsPresenter> implements BrandTrendsView, OnBottomDragListener {
    /**
     * Request codes that tell onActivityResult where the result came from: CAMERA brings a Bitmap
     * in the extras under "data", and ALBUM brings a content Uri in getData().
     */
    private static final int CAMERA = 1;
    private static final int ALBUM = 2;

    ActivityAddCircleBinding binding;
    LoginBean loginBean;
    /**
     * Filled once by the GetCommunit call; spinner position i maps to circles.get(i).
     */
    List<CircleTabBean> circles = new ArrayList<>();
    /** Local files shown by the adapter, and at the same index their paths on the server. */
    List<String> paths = new ArrayList<>();
    /**
     * send joins these with commas, so two uploads give "a,b" as the pics parameter and no uploads
     * give an empty string.
     */
    List<String> pics = new ArrayList<>();
    PostPicAdapter adapter;
    PhotoPopup photoPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle, this);
        binding = (ActivityAddCircleBinding) getBaseBinding();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // loginBean comes from the cache under "LoginData". onActivityResult and send call getId()
        // on it, so they throw if it is null.
        loginBean = CacheManager.getInstance().get(LoginBean.class, "LoginData");
        // The adapter displays the paths list itself, so every change to paths must be followed by
        // notifyDataSetChanged, as both callbacks do.
        adapter = new PostPicAdapter(paths);
        binding.picRecycle.setLayoutManager(new GridLayoutManager(context, 3));
        binding.picRecycle.setAdapter(adapter);
        // The adapter reports the tapped position, and deletePic uses that position to index both
        // parallel lists.
        adapter.setOnDeleteClickListener(this::deletePic);
        // The first listener opens the camera and the second opens the album; each one dismisses
        // the popup before starting its activity.
        photoPopup = new PhotoPopup(this,
                v -> {
                    photoPopup.dismiss();
                    // No output Uri is given, so the camera returns only a small thumbnail Bitmap
                    // in the result extras.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
                },
                v -> {
                    photoPopup.dismiss();
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ALBUM);
                });
        binding.addPic.setOnClickListener(v -> photoPopup.showPopupWindow(v));
        binding.send.setOnClickListener(v -> send());
        // The spinner stays empty until this call returns; until then send refuses because circles
        // is empty.
        JackHttp.<BaseBean<List<CircleTabBean>>>post(ApiConstant.GetCommunit).execute(new DialogJsonCallback<BaseBean<List<CircleTabBean>>>() {
            @Override
            public void onSuccess(Response<BaseBean<List<CircleTabBean>>> response) {
                circles.addAll(response.body().data);
                List<String> titles = new ArrayList<>();
                // Titles are added in the same order as circles, so a spinner position is also the
                // index into circles.
                for (CircleTabBean circle : circles) {
                    titles.add(circle.getTitle());
                }
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, titles);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.circleSpinner.setAdapter(spinnerAdapter);
            }
        });
    }

    /**
     * Copies the camera thumbnail or the album picture into the cache dir and uploads that file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, before any file is created or uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The file is named after the current time in milliseconds, so picks made in different
        // milliseconds get different files in the cache directory.
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the output stream on every path, including when an IOException
        // is thrown.
        try (OutputStream out = new FileOutputStream(file)) {
            // The camera thumbnail is compressed as JPEG at quality 90; any other request code is
            // treated as an album pick.
            if (requestCode == CAMERA) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // The album Uri is streamed through an 8192-byte buffer until read stops returning
                // a positive count, which is -1 at the end of the stream.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // No upload is attempted when the copy fails.
            showShortToast("图片读取失败");
            return;
        }
        // The cache file is uploaded with member_id. Only on success are the local path and the
        // returned server path appended together, which keeps the two lists aligned; on failure
        // neither list changes, so the picture never appears in the grid.
        JackHttp.<BaseBean<String>>post(ApiConstant.AddPic)
                .params("member_id", loginBean.getId())
                .params("file", file)
                .execute(new DialogJsonCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<String>> response) {
                        paths.add(file.getPath());
                        pics.add(response.body().data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The server delete runs first, using the server path at position. Local entries are removed
     * only after it succeeds, so a failed delete leaves the picture shown and still included in
     * the post.
     */
    private void deletePic(int position) {
        JackHttp.<BaseBean<Object>>post(ApiConstant.DeletePic)
                .params("pic", pics.get(position))
                .execute(new DialogJsonCallback<BaseBean<Object>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<Object>> response) {
                        // The same index is removed from both lists, so they stay aligned.
                        paths.remove(position);
                        pics.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Checks run in this order: circles loaded, then a non-empty trimmed title, then non-empty
     * trimmed content. The first check that fails shows its toast and nothing is sent.
     */
    private void send() {
        String title = binding.etTitle.getText().toString().trim();
        String content = binding.etContent.getText().toString().trim();
        if (circles.isEmpty()) {
            showShortToast("请选择圈子");
        } else if (title.equals("")) {
            showShortToast("请输入标题");
        } else if (content.equals("")) {
            showShortToast("请输入内容");
        } else {
            // The circle id is read from circles at the spinner's selected position.
            JackHttp.<BaseBean<Object>>post(ApiConstant.AddCircle)
                    .params("member_id", loginBean.getId())
                    .params("communtiy_id", circles.get(binding.circleSpinner.getSelectedItemPosition()).getId())
                    .params("title", title)
                    .params("content", content)
                    .params("pics", TextUtils.join(",", pics))
                    .execute(new DialogJsonCallback<BaseBean<Object>>() {
                        @Override
                        public void onSuccess(Response<BaseBean<Object>> response) {
                            showShortToast("发布成功，请等待审核");
                            // finish runs only on success, so a failed send leaves the form filled
                            // in for another try.
                            finish();
                        }
                    });
        }
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // A bottom drag from left to right closes the screen; a right-to-left drag is ignored.
        if (!rightToLeft) {
            finish();
        }
    }
}
