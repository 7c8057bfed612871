/*
 * Activity base that keeps itself in context, picks up the title view whenever a layout is set,
 * and can watch touches for a horizontal swipe at the bottom of the screen. Only the two-argument
 * setContentView arms the swipe watch, and it also keeps the layout's data binding;
 * dispatchTouchEvent then checks each down and up pair before passing the event on as usual.
 */
package com.example.jacky.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jacky.R;
import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.mvp.presenter.BaseMvpPresenter;

/**
 * Activity base of the app's screens. It never calls initView/initData/initEvent itself; the
 * subclasses call them after setting their layout.
 */
public abstract class AbstractMvpAppCompatActivity<V extends BaseMvpView, P extends BaseMvpPresenter<V>>
        extends AppCompatActivity {

    protected Activity context;
    protected Intent intent;
    /** The layout's view with id tvBaseTitle, null when it has none. */
    protected TextView tvBaseTitle;
    private ViewDataBinding baseBinding;
    private OnBottomDragListener onBottomDragListener;
    private float downX, downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before using context, since it is null until then.
        context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        tvBaseTitle = findViewById(R.id.tvBaseTitle);
    }

    /**
     * Sets the layout through data binding (getBaseBinding() is null for a layout without a
     * binding) and registers the listener for bottom drags.
     */
    public void setContentView(int layoutResID, OnBottomDragListener listener) {
        onBottomDragListener = listener;
        // DataBindingUtil sets the layout through this activity's setContentView(int), so
        // tvBaseTitle and subclass overrides run for this form too.
        baseBinding = DataBindingUtil.setContentView(this, layoutResID);
    }

    public ViewDataBinding getBaseBinding() {
        return baseBinding;
    }

    /**
     * A swipe that starts in the bottom third of the screen and moves horizontally by more than a
     * quarter of the screen width reports its direction to the listener.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onBottomDragListener != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Raw coordinates are screen-based, so the test does not depend on which view got
                // the touch.
                downX = ev.getRawX();
                downY = ev.getRawY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                float dx = ev.getRawX() - downX;
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // On a 1080 x 1920 screen, a touch goes down at y 1500 (above 1280) and lifts 400
                // px to the left after 50 px of vertical travel; 400 > 270 and 400 > 50, so
                // onDragBottom(true) is called.
                if (downY > dm.heightPixels * 2 / 3f && Math.abs(dx) > dm.widthPixels / 4f
                        && Math.abs(dx) > Math.abs(ev.getRawY() - downY)) {
                    onBottomDragListener.onDragBottom(dx < 0);
                }
            }
        }
        // The event is passed on in every case, so the swipe never takes the touch from the views
        // under it.
        return super.dispatchTouchEvent(ev);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public <T extends View> T findView(int id, View.OnClickListener listener) {
        // The id must exist in the current layout, or setOnClickListener throws
        // NullPointerException.
        T v = findViewById(id);
        v.setOnClickListener(listener);
        return v;
    }

    public <T extends View> T findViewById(int id, View.OnClickListener listener) {
        return findView(id, listener);
    }

    public void toActivity(Intent intent) {
        startActivity(intent);
    }

    public void showShortToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Runs the task on a new thread of that name, which ends with it. */
    public void runThread(String name, Runnable runnable) {
        // The thread is not tied to the activity and runs to the end of the task even after the
        // activity is destroyed.
        new Thread(runnable, name).start();
    }

    /** Dark status bar icons (Android 6.0+). */
    public void setBlackFront() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so any system UI flags set
            // earlier are cleared.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initEvent() {
    }
}
