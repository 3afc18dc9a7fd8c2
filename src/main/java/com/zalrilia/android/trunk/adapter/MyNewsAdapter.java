/*
 * Lists message entries in a RecyclerView, each row showing an icon, a title, message text, an
 * unread count and a time. Each bound row carries its position as the tag of rlItem, and the
 * adapter's own onClick turns a tap back into the MyData at that position for the registered
 * OnItemClickListener.
 */
package com.zalrilia.android.trunk.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.my.MyData;
import com.zalrilia.android.trunk.utils.DateTimeUtil;

import java.util.List;

public class MyNewsAdapter extends RecyclerView.Adapter<MyNewsAdapter.MyNewsViewHolder>
                            implements View.OnClickListener {

    private List<MyData> datas;

    private OnItemClickListener onItemClickListener;

    /**
     * The list must be non-null because getItemCount reads its size.
     */
    public MyNewsAdapter(List<MyData> datas){
        this.datas = datas;
    }

    class MyNewsViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView orderNews;
        TextView orderNewsB;
        TextView time;
        TextView tvMessageNumber;

        RelativeLayout rlItem;

        public MyNewsViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.image_icon);
            orderNews = (TextView) itemView.findViewById(R.id.tv_order_news);
            orderNewsB = (TextView) itemView.findViewById(R.id.tv_order_news_b);
            time = (TextView) itemView.findViewById(R.id.tv_news_time);
            tvMessageNumber = (TextView) itemView.findViewById(R.id.tv_message_number);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }

    @Override
    public MyNewsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_news, parent, false);
        return new MyNewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyNewsViewHolder holder, int i) {
        MyData myData = datas.get(i);
        holder.icon.setBackground(myData.getDrawableLeft());
        holder.orderNews.setText(myData.getStrTitle());
        holder.orderNewsB.setText(myData.getOrderMessage());
        // getTimen fills the time first; when getTime is non-empty, the text is replaced below by
        // its DateTimeUtil.ddmm form.
        holder.time.setText(myData.getTimen());

        // A count of zero hides both the counter and the time.
        if (myData.getSizeMsg() == 0) {
            holder.time.setVisibility(View.GONE);
            holder.tvMessageNumber.setVisibility(View.GONE);
        }else {
            holder.time.setVisibility(View.VISIBLE);
            holder.tvMessageNumber.setVisibility(View.VISIBLE);
            holder.tvMessageNumber.setText(String.valueOf(myData.getSizeMsg()));
        }

        // This check runs after the count check and decides the time's final visibility on its
        // own. A row with count 0 but a non-empty time shows the time again, and an empty time
        // hides it even when the count is above zero.
        if (TextUtils.isEmpty(myData.getTime())) {
            holder.time.setVisibility(View.GONE);
        }else {

            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(DateTimeUtil.ddmm(myData.getTime()));
        }

        holder.rlItem.setTag(i);
        holder.rlItem.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * setOnItemClickListener must be called before the first tap, because the listener is used
     * without a null check.
     */
    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        onItemClickListener.onItemClick(datas.get(position), position);
    }

    public interface OnItemClickListener {
        void onItemClick(MyData list, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
