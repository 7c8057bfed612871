/*
 * Formats the reply entries of a CircleDataBean as a name line and a content line in item_relpy
 * rows.
 */
package com.zenvatro.milestoneproject.adapter;

import android.support.annotation.Nullable;

import com.example.jacky.recycler.adapter.base.BaseQuickAdapter;
import com.example.jacky.recycler.adapter.base.BaseViewHolder;
import com.zenvatro.milestoneproject.R;
import com.zenvatro.milestoneproject.bean.CircleDataBean;

import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<CircleDataBean.ReplyListBean, BaseViewHolder> {
    public ReplyListAdapter(@Nullable List<CircleDataBean.ReplyListBean> data) {
        super(R.layout.item_relpy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDataBean.ReplyListBean item) {
        // With a reply_member, the name line reads "A 回复 B：", where A is the reply_member's
        // nickname and B is the member's. Without one, it is just "B：". The content text is set
        // the same way in both branches.
        if (item.getReply_member() != null) {
            helper.setText(R.id.tv_name, item.getReply_member().getNickname() + " 回复 " + item.getMember().getNickname() + "：")
                    .setText(R.id.tv_content, item.getContent());
        } else {
            helper.setText(R.id.tv_name, item.getMember().getNickname() + "：")
                    .setText(R.id.tv_content, item.getContent());
        }

    }
}
