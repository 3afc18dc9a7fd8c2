/*
 * Shows product messages in a RecyclerView, one row per entry of a list that the calling fragment
 * owns and keeps filling. The adapter stores the caller's list reference, not a copy, so rows the
 * fragment appends appear once it calls notifyDataSetChanged. Each row inflates item_account_msg,
 * and its holder looks up the title, message and time views once so that binding only sets text.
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

public class ProductMsgAdapter extends RecyclerView.Adapter<ProductMsgAdapter.ProductMsgViewHodel> {

    /**
     * Same list object the fragment fills; the item count and rows are read from it each time
     * RecyclerView lays out or binds.
     */
    private List<ProductMsgData.DataBean.ContentBean> dataList;

    public ProductMsgAdapter(List<ProductMsgData.DataBean.ContentBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ProductMsgViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_msg, parent, false);
        return new ProductMsgViewHodel(view);
    }

    @Override
    public void onBindViewHolder(ProductMsgViewHodel hodel, int position) {
        ProductMsgData.DataBean.ContentBean item = getItem(position);

        hodel.tvInformation.setText(item.getTitle());
        hodel.tvDetails.setText(item.getMsg());

        // gmtCreated arrives as a string; it is parsed into a Date and then reformatted by the two
        // DateTimeUtil helpers before it is shown.
        String time = DateTimeUtil.DateToyyyyMMddHHmm(DateTimeUtil.strToDateHHMMSS(item.getGmtCreated()));
        hodel.tvTime.setText(time);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Positions come from RecyclerView and stay below getItemCount(), so they index the shared
     * list directly.
     */
    public ProductMsgData.DataBean.ContentBean getItem(int position) {
        return dataList.get(position);
    }

    public class ProductMsgViewHodel extends RecyclerView.ViewHolder {

        private TextView tvInformation;
        private TextView tvDetails;
        private TextView tvTime;

        public ProductMsgViewHodel(View view) {
            super(view);
            tvInformation = (TextView) view.findViewById(R.id.tv_information);
            tvDetails = (TextView) view.findViewById(R.id.tv_details);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
