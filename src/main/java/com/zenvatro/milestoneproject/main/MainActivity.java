/*
 * Hosts the app's five bottom tabs, asks for runtime permissions on start, and shows a privacy
 * agreement dialog until it is accepted. The system's permission results go through MPermission,
 * which calls the annotated success or failure method registered for request code 110. Choosing
 * the third or fourth tab sets the host back to the first tab and opens a separate activity.
 * Choosing the first or second tab refreshes that tab's fragment once if the public refleshIndex
 * or refleshBrand flag is set. Acceptance is stored through CacheManager under "First", and a
 * missing record is what brings the dialog up.
 */
package com.zenvatro.milestoneproject.main;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.example.jacky.mvp.factory.CreatePresenter;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.example.jacky.permission.MPermission;
import com.example.jacky.permission.annotation.OnMPermissionDenied;
import com.example.jacky.permission.annotation.OnMPermissionGranted;
import com.example.jacky.permission.annotation.OnMPermissionNeverAskAgain;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.FiestBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.bean.Tab;
import com.zenvatro.milestoneproject.circle.CircleMainActivity;
import com.zenvatro.milestoneproject.course.CourseMainActivity;
import com.zenvatro.milestoneproject.main.fragment.BrandFragment;
import com.zenvatro.milestoneproject.main.fragment.CircleFragment;
import com.zenvatro.milestoneproject.main.fragment.CourseFragment;
import com.zenvatro.milestoneproject.main.fragment.IndexFragment;
import com.zenvatro.milestoneproject.main.fragment.MineFragment;
import com.zenvatro.milestoneproject.utils.CacheManager;
import com.zenvatro.milestoneproject.weight.FragmentTabHost;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(MainPresenter.class)
public class MainActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter> implements MainView{
    //底部tab相关属性
    private List<Tab> mTab = new ArrayList<Tab>();
    private FragmentTabHost mTabhost = null;
    private LayoutInflater mInflater = null;
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always show
     * the hint, since the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;
    /**
     * Must be a compile-time constant because the annotations on the callback methods below use
     * it.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    /**
     * Set true only by the granted callback and never set back to false in this class.
     */
    public  boolean HasPermission = false;
    /**
     * Login data read from the cache under the key "LoginData" in onCreate.
     */
    public LoginBean loginBean;
    /**
     * First-run record read in onCreate; null means the privacy dialog must be shown.
     */
    FiestBean fiestBean;
    private AlertDialog Firstdialog;

    /**
     * When true, the next switch to the first tab calls autoReflesh on its fragment and clears the
     * flag, so one set gives one refresh.
     */
    public boolean refleshIndex = false;
    public boolean refleshBrand = false;
    /**
     * Filled in lazily by reFleshIndex and reFleshBrand the first time each fragment is found in
     * the fragment manager.
     */
    IndexFragment indexFragment;
    BrandFragment brandFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission request starts before the tabs are built; the privacy dialog appears only
        // when no "First" record is cached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        requestBasicPermission();
        initTab();
        loginBean = CacheManager.getInstance().get(LoginBean.class,"LoginData");
        fiestBean = CacheManager.getInstance().get(FiestBean.class,"First");
        if (fiestBean == null){
            showPrivacyDialog();
        }
    }
    /**
     * 动态权限的调用
     */
    private void requestBasicPermission() {
        // Results come back through onRequestPermissionsResult under request code 110.
        MPermission.with(MainActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }
    /**
     * Instance field initializers run at construction, so this array is already filled when
     * onCreate calls requestBasicPermission.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermission matches the request code to the annotated methods of this activity and calls
        // the right one.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess(){
        HasPermission = true;
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed(){
        // Denial and "never ask again" are handled the same way: a toast saying some features will
        // not work, then the result is logged.
        showShortToast("因手机授权失败,部分功能不能正常使用");
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }
        //初始化底部tab
    private void initTab() {
            //tab图标
            Tab tab1 = new Tab(IndexFragment.class,R.string.tab1_name,R.drawable.selector_icon_tab1);
            Tab tab2 = new Tab(BrandFragment.class,R.string.tab2_name,R.drawable.selector_icon_tab2);
            Tab tab3 = new Tab(CourseFragment.class,R.string.tab3_name,R.drawable.selector_icon_tab3);
            Tab tab4 = new Tab(CircleFragment.class,R.string.tab4_name,R.drawable.selector_icon_tab4);
            Tab tab5 = new Tab(MineFragment.class,R.string.tab5_name,R.drawable.selector_icon_tab5);
            //tab集合
            mTab.add(tab1);
            mTab.add(tab2);
            mTab.add(tab3);
            mTab.add(tab4);
            mTab.add(tab5);
            //布局填充器
            mInflater = LayoutInflater.from(this);
            // setup binds the host to the support fragment manager and the R.id.realtabcontent
            // container, and has to run before any addTab.
            mTabhost = findViewById(android.R.id.tabhost);
            mTabhost.setup(this,getSupportFragmentManager(),R.id.realtabcontent);
            for (int i = 0 ;i<mTab.size();i++){
                Tab tab = mTab.get(i);
                // The tab id is the title string, and the change listener below compares against
                // these same strings, so the five titles must differ.
                TabHost.TabSpec tabSpec = mTabhost.newTabSpec(getString(tab.getTitle()));
                tabSpec.setIndicator(buildIndicator(tab));
                mTabhost.addTab(tabSpec,tab.getFragment(),null);
            }
            mTabhost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
            // Tab 0 is the index fragment and the one the listener returns to after opening the
            // course or circle activity.
            mTabhost.setCurrentTab(0);
            mTabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    // The course and circle tabs never stay selected: the host is moved back to
                    // tab 0 before the new activity starts.
                    if (tabId.equals(getResources().getString(R.string.tab3_name))) {
                        mTabhost.setCurrentTab(0);
                        intent = new Intent(context,CourseMainActivity.class);
                        toActivity(intent);
                    }else if (tabId.equals(getResources().getString(R.string.tab4_name))){
                        mTabhost.setCurrentTab(0);
                        intent = new Intent(context,CircleMainActivity.class);
                        toActivity(intent);
                    }else if (tabId.equals(getResources().getString(R.string.tab1_name))){
                        // Each flag is cleared after use, so a refresh happens only on the first
                        // visit after it was set.
                        if (refleshIndex){
                            reFleshIndex();
                            refleshIndex = false;
                        }
                    }else if (tabId.equals(getResources().getString(R.string.tab2_name))){
                        if (refleshBrand){
                            reFleshBrand();
                            refleshBrand = false;
                        }
                    }
                }
            });
    }

    /**
     * 刷新首页
     */
    private void reFleshIndex() {
        // The fragment is looked up by the tab title string; if it is not found yet, nothing
        // happens and the field stays null, so the next call tries again.
        if (indexFragment == null){
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab1_name));
            if (fragment != null){
                indexFragment = (IndexFragment)fragment;
                indexFragment.autoReflesh();
            }
        }else {
            indexFragment.autoReflesh();
        }

    }

    /**
     * 刷新品牌页
     */
    private void reFleshBrand() {
        // Same lazy lookup as reFleshIndex, using the second tab's title as the tag.
        if (brandFragment == null){
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab2_name));
            if (fragment != null){
                brandFragment = (BrandFragment)fragment;
                brandFragment.autoReflesh();
            }
        }else {
            brandFragment.autoReflesh();
        }
    }

    private View buildIndicator(Tab tab){
            // Inflated with no parent; the tab widget adds the view when the indicator is set.
            View view = mInflater.inflate(R.layout.tab_indicator,null);
            ImageView img = view.findViewById(R.id.icon_tab);
            TextView text = view.findViewById(R.id.txt_indicator);
            img.setImageResource(tab.getIcon());
            // setText with an int loads the string resource, the same title used as the tab id.
            text.setText(tab.getTitle());
            return view;
    }

    /**
     * MainView callbacks with no body; this activity reacts to no presenter results.
     */
    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }
    private void showPrivacyDialog() {
        // The dialog cannot be cancelled, so only the agree or disagree button closes it.
        View view = LayoutInflater.from(this).inflate(R.layout.carpool_dialog, null, false);
        Firstdialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(view).create();
        TextView beta_title = view.findViewById(R.id.beta_title);
        TextView beta_upgrade_info = view.findViewById(R.id.beta_upgrade_info);
        TextView beta_cancel_button = view.findViewById(R.id.beta_cancel_button);
        TextView beta_confirm_button = view.findViewById(R.id.beta_confirm_button);
        TextView hide_secret = view.findViewById(R.id.hide_secret);
        TextView hideUser = view.findViewById(R.id.hide_user);
        // The user-agreement link is shown here; it and hide_secret each open a page with the
        // text.
        hideUser.setVisibility(View.VISIBLE);
        beta_upgrade_info.setText("转折重视您的个人隐私信息保护。为确保您的个人权益不受侵害，在使用转折的产品前，请务必仔细阅读并充分理题解相关隐私政策。\n" +
                "如您同意所列条款，请点击“同意”按钮，开始使用我们的产品和服务!");
        beta_cancel_button.setText("不同意并退出");
        beta_confirm_button.setText("同意");
        beta_title.setText("用户协议和隐私政策");
        hideUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MainActivity.this, UserHideActivity.class);
                startActivity(intent);
            }
        });
        hide_secret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(MainActivity.this, UserHideActivity2.class);
                startActivity(intent);
            }
        });
        beta_cancel_button.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Disagree dismisses the dialog, calls finishAndRemoveTask on each of the app's
                // tasks (API 21 and up), then kills the process and exits.
                Firstdialog.dismiss();
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
                //清除最近使用
                for(ActivityManager.AppTask appTask : appTaskList) {
                    appTask.finishAndRemoveTask();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        // Only the presence of a "First" record is checked on start, so saving any FiestBean here
        // stops the dialog from showing again.
        beta_confirm_button.setOnClickListener(v -> {
            FiestBean fiestBean = new FiestBean();
            fiestBean.setFirst(false);
            CacheManager.getInstance().save(FiestBean.class,fiestBean,"First");
            Firstdialog.dismiss();
        });
        // Sizes the dialog window to its content; it runs after create so getWindow returns the
        // dialog's window.
        Firstdialog.getWindow().setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Firstdialog.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back key-downs are always consumed here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 两次按下返回键的时间差大于2秒时，才执行后续操作
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showShortToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {  //结束整个程序
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
