/*
 * Shows store-transfer application records: each row prints the date, the target store name and
 * the reason, then a result line chosen from is_audit. The extra tv4 action is shown only for
 * failed audits, and a tap on it is passed with the row position to a listener the host sets
 * through setLocalClickListener.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.ChangeRecordBean;

import java.util.List;

/**
 * 转店申请记录adapter
 */
public class ChangeRecordAdapter extends BaseQuickAdapter<ChangeRecordBean, BaseViewHolder> {

    public ChangeRecordAdapter(@Nullable List<ChangeRecordBean> data) {
        super(R.layout.item_change_record, data);
    }

    /**
     * Null until setLocalClickListener is called; taps before that do nothing.
     */
    OnLocalClickListener onLocalClickListener;

    @Override
    protected void convert(BaseViewHolder helper, ChangeRecordBean item) {
        helper
                .setText(R.id.date, "申请日期：" + item.getCreate_time())
                .setText(R.id.tv1, "申请转入：" + item.getNew_store().getStore_name())
                .setText(R.id.tv2, "申请理由：" + item.getReason());
        // Only is_audit 0 counts as failure; any other value, for example 1, shows success and
        // hides tv4.
        if (item.getIs_audit() == 0) {
            helper.setText(R.id.tv3_1, "审核失败");
            helper.getView(R.id.tv4).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv3_1, "审核成功");
            helper.getView(R.id.tv4).setVisibility(View.GONE);
        }
        // Set on every bind even when tv4 is hidden; the position is read at click time, so it
        // reports the row's current place rather than the one it had when bound.
        helper.getView(R.id.tv4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLocalClickListener != null) {
                    onLocalClickListener.onItemClick(helper.getLayoutPosition());
                }
            }
        });
    }

    ///定义接口设置 回调
    public void setLocalClickListener(OnLocalClickListener onLocalClickListener) {
        this.onLocalClickListener = onLocalClickListener;
    }


    /**
     * Returns a boolean, but the adapter ignores the value.
     */
    public interface OnLocalClickListener {
        boolean onItemClick(int position);
    }


}
