/*
 * Shows the logged-in member's cached profile, lets the user pick a sex and an ID type from bottom
 * pickers, and posts the real name, phone and card number to the update endpoint. onCreate binds
 * the layout, then initView reads the LoginBean cached under "LoginData", fills the fields, and
 * wires the pickers and the bind button. A successful update writes the edited values back into
 * that same cache entry, then closes the screen. The record and course screens read that entry
 * too.
 */
package com.zenvatro.milestoneproject.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.jacky.base.OnBottomDragListener;
import com.example.jacky.http.JackHttp;
import com.example.jacky.http.model.Response;
import com.example.jacky.mvp.view.AbstractMvpAppCompatActivity;
import com.zenvatro.milestoneproject.ActivityMemberDetail;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.BaseBean;
import com.zenvatro.milestoneproject.bean.LoginBean;
import com.zenvatro.milestoneproject.http.DialogJsonCallback;
import com.zenvatro.milestoneproject.utils.CacheManager;

import java.util.ArrayList;

public class MemberDetailActivity extends AbstractMvpAppCompatActivity<MineView,MineMainPresenter> implements MineView,
        OnBottomDragListener {
    /**
     * Data-binding object for activity_member_detail. It only exists after onCreate casts
     * getBaseBinding(), so initView must run after that.
     */
    ActivityMemberDetail binding;
    /**
     * Profile read from the cache in initView. Its id is sent as member_id, and after a successful
     * update the bean is rewritten and saved back.
     */
    LoginBean loginBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail,this);
        binding = (ActivityMemberDetail) getBaseBinding();
        initView();
    }

    /**
     * Both pickers are built by initPicker, and the click listeners only call show(), so the
     * pickers must exist before the user taps the fields.
     */
    private OptionsPickerView SexPicker;
    private OptionsPickerView TypePicker;
    /**
     * Option labels. The index options1 from a picker callback selects the text written back to
     * the view, so each list must be filled before initPicker hands it to setNPicker.
     */
    private ArrayList<String> Sex;
    private ArrayList<String> Type;
    @Override
    public void initView() {
        super.initView();
        Sex = new ArrayList<>();
        Type = new ArrayList<>();
        // Expects a LoginBean already cached under "LoginData", because every later step
        // dereferences it.
        loginBean = CacheManager.getInstance().get(LoginBean.class,"LoginData");
        Sex.add("男");Sex.add("女");
        Type.add("身份证");
        initPicker();
        binding.name.setText(loginBean.getUsername());
        binding.realName.setText(loginBean.getReal_name());
        binding.phone.setText(loginBean.getPhone());
        binding.typeNumber.setText(loginBean.getCard_no());
        // If there is no store, or the store name is empty, the school field keeps its layout text
        // and only a toast is shown.
        if (loginBean.getStore() != null){
            if (!loginBean.getStore().getStore_name().equals("")){
                binding.school.setText(loginBean.getStore().getStore_name());
            }else {
                showShortToast("未绑定");
            }
        }else {
            showShortToast("未绑定");
        }
        binding.sex.setOnClickListener(v->SexPicker.show());
        binding.type.setOnClickListener(v->TypePicker.show());
        binding.bangding.setOnClickListener(v->{
            // Real name, phone and card number must all be non-empty. Otherwise the tap does
            // nothing and shows no message.
            if (!binding.realName.getText().toString().equals("")&&!binding.phone.getText().toString().equals("")
                    &&!binding.typeNumber.getText().toString().equals("")){
                // The request carries only real_name, phone, card_no and member_id. The sex and
                // type choices stay on screen.
                JackHttp.<BaseBean>post("https://api.sample.example/api/v1/update_member")
                        .params("real_name",binding.realName.getText().toString())
                        .params("phone",binding.phone.getText().toString())
                        .params("card_no",binding.typeNumber.getText().toString())
                        .params("member_id",loginBean.getId())
                        .execute(new DialogJsonCallback<BaseBean>() {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                showShortToast("修改成功");
                                // Copies the field values into the cached bean and saves it under
                                // the same key, so screens that read "LoginData" later see the new
                                // values. The username is taken from the name field, which is not
                                // part of the request.
                                loginBean.setCard_no(binding.typeNumber.getText().toString());
                                loginBean.setUsername(binding.name.getText().toString());
                                loginBean.setPhone(binding.phone.getText().toString());
                                loginBean.setReal_name(binding.realName.getText().toString());
                                CacheManager.getInstance().save(LoginBean.class,loginBean,"LoginData");
                                finish();
                            }
                        });
            }
        });
    }

    /**
     * Builds both pickers on the shared custom layout. Each layout's finish button pushes the
     * current wheel position through returnData to the listener given to the builder. Cancel just
     * dismisses, leaving the view text unchanged.
     */
    private void initPicker(){
        SexPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            binding.sex.setText(Sex.get(options1));
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.tv_finish);
                TextView ivCancel =  v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SexPicker.returnData();
                        SexPicker.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SexPicker.dismiss();
                    }
                });

            }
        }).build();
        // Only the first wheel is filled, and the listener reads only options1.
        SexPicker.setNPicker(Sex,null,null);

        TypePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            binding.type.setText(Type.get(options1));
            // Choosing a type also enables the card number field.
            binding.typeNumber.setEnabled(true);
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.tv_finish);
                TextView ivCancel =  v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TypePicker.returnData();
                        TypePicker.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TypePicker.dismiss();
                    }
                });

            }
        }).build();
        TypePicker.setNPicker(Type,null,null);
    }

    @Override
    public void SuccessCallback(Object... data) {

    }

    @Override
    public void FailCallback(String msg) {

    }

    /**
     * Closes the screen only for a left-to-right drag; a right-to-left drag is ignored.
     */
    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (!rightToLeft) {
            finish();
        }
    }
}
