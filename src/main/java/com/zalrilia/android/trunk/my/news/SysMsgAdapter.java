/*
 * Binds system messages to RecyclerView rows from a list that the calling fragment owns and keeps
 * filling. Rows use the same item_account_msg layout as product messages. Each holder finds its
 * title, message and time views once, so onBindViewHolder only formats the creation time and sets
 * the three texts.
 */
package com.zalrilia.android.trunk.my.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.utils.DateTimeUtil;

import java.util.List;

public class SysMsgAdapter extends RecyclerView.Adapter<SysMsgAdapter.SysMsgViewHodel> {

    /**
     * Stored by reference, so rows added by the fragment show after notifyDataSetChanged.
     */
    private List<SysMsgData.DataBean.ContentBean> datas;

    public SysMsgAdapter(List<SysMsgData.DataBean.ContentBean> datas) {
        this.datas = datas;
    }

    @Override
    public SysMsgViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_account_msg, parent, false);//创建一个视图，实例化一个view
        return new SysMsgViewHodel(itemView);
    }

    @Override
    public void onBindViewHolder(SysMsgViewHodel hodel, int position) {

        SysMsgData.DataBean.ContentBean item = getItem(position);
        // gmtCreated is parsed into a Date, then reformatted for display by DateTimeUtil.
        String time = DateTimeUtil.DateToyyyyMMddHHmm(DateTimeUtil.strToDateHHMMSS(item.getGmtCreated()));
        hodel.tvTime.setText(time);
        hodel.tvInformation.setText(item.getTitle());
        hodel.tvDetails.setText(item.getMsg());
    }

    public SysMsgData.DataBean.ContentBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class SysMsgViewHodel extends RecyclerView.ViewHolder {

        private TextView tvInformation;
        private TextView tvDetails;
        private TextView tvTime;

        public SysMsgViewHodel(View itemView) {
            super(itemView);
            tvInformation = (TextView) itemView.findViewById(R.id.tv_information);
            tvDetails = (TextView) itemView.findViewById(R.id.tv_details);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
