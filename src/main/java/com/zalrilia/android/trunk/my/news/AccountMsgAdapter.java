/*
 * Binds account-message entries to rows of item_account_msg: a title, a message body and a
 * creation time reformatted for display. The adapter reads from the caller's list by reference, so
 * the owner changes that list and calls notifyDataSetChanged. A tap on a row's line_item container
 * is forwarded to the single registered OnItemClickListener with that row's entry.
 */
package com.zalrilia.android.trunk.my.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.utils.DateTimeUtil;

import java.util.Date;
import java.util.List;

public class AccountMsgAdapter extends RecyclerView.Adapter<AccountMsgAdapter.AccountMsgViewHodel> {
    /**
     * The caller's list, not a copy; getItemCount and getItem read it directly.
     */
    private List<AccountMsgData.DataBean.ContentBean> dataList;
    /**
     * Set through setOnItemClickListener; it is called without a null check, so it must be set
     * before rows are tapped.
     */
    private OnItemClickListener onItemClickListener;
    public AccountMsgAdapter(List<AccountMsgData.DataBean.ContentBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public AccountMsgViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_msg, parent, false);
        return new AccountMsgViewHodel(view);
    }

    @Override
    public void onBindViewHolder(AccountMsgViewHodel holder, int position) {
        final AccountMsgData.DataBean.ContentBean item = getItem(position);
        // The creation time string is parsed with strToDateHHMMSS and then written back out with
        // DateToyyyyMMddHHmm.
        Date date = DateTimeUtil.strToDateHHMMSS(item.getGmtCreated());
        String time = DateTimeUtil.DateToyyyyMMddHHmm(date);
        holder.tvInformation.setText(item.getTitle());
        holder.tvDetails.setText(item.getMsg());
        holder.tvTime.setText(time);
        // A new listener is set on each bind, and it captures this position's entry. A recycled
        // row therefore always reports the entry it currently shows.
        holder.lineItem.setOnClickListener(new View.OnClickListener() {//点击事件
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Plain index into the shared list; it throws for positions outside 0..size-1.
     */
    public AccountMsgData.DataBean.ContentBean getItem(int i) {
        return dataList.get(i);
    }

    /**
     * Looks up the four views once per inflated row so that binding does not search the tree
     * again.
     */
    public class AccountMsgViewHodel extends RecyclerView.ViewHolder {
        private TextView tvInformation;//标题
        private TextView tvDetails;
        private TextView tvTime;
        private LinearLayout lineItem;

        public AccountMsgViewHodel(View itemView) {
            super(itemView);
            tvInformation = (TextView) itemView.findViewById(R.id.tv_information);
            tvDetails = (TextView) itemView.findViewById(R.id.tv_details);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            lineItem = (LinearLayout) itemView.findViewById(R.id.line_item);
        }

    }

    /**
     * Receives the bound entry itself rather than a position.
     */
    public interface OnItemClickListener {
        void onItemClick(AccountMsgData.DataBean.ContentBean item);
    }
}
