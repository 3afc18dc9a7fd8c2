/*
 * Binds activity-message entries to rows of item_activity_msg: a formatted creation time, a title,
 * a message and an icon that Glide loads from the entry's url. The adapter reads the caller's list
 * by reference. A tap on the row's line_activity_msg container is passed to the registered
 * OnItemClickListener with the entry and its bound position.
 */
package com.zalrilia.android.trunk.my.news;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.utils.DateTimeUtil;

import java.util.Date;
import java.util.List;

/**
 * 功能描述:【活动消息】
 */
public class ActivityMsgAdapter extends RecyclerView.Adapter<ActivityMsgAdapter.ActivityMsgViewHodel> {
    /**
     * The caller's list, not a copy; it must be changed and announced with notifyDataSetChanged by
     * the owner.
     */
    private List<ActivityMsgData.DataBean.ContentBean> datasList;
    private OnItemClickListener onItemClickListener;

    public ActivityMsgAdapter(List<ActivityMsgData.DataBean.ContentBean> datasList) {
        this.datasList = datasList;
    }

    @Override
    public ActivityMsgViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_msg, parent, false);
        return new ActivityMsgViewHodel(view);
    }

    @Override
    public void onBindViewHolder(final ActivityMsgViewHodel holder, final int position) {
        final ActivityMsgData.DataBean.ContentBean item = getItem(position);
        // Parsed with strToDateHHMMSS, then written again with DateToyyyyMMddHHmm for display.
        Date date = DateTimeUtil.strToDateHHMMSS(item.getGmtCreated());
        String time = DateTimeUtil.DateToyyyyMMddHHmm(date);
        holder.tvTime.setText(time);
        holder.tvTitle.setText(item.getTitle());
        holder.tvMsg.setText(item.getMsg());
        // The request is tied to the row's own context, and loading into the same ImageView again
        // replaces any earlier load when the row is recycled.
        Glide.with(holder.context).load(item.getUrl()).into(holder.imageIcon);
        ListView listView=new ListView(holder.context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // position is captured at bind time, so the listener reports the index the row had when it
        // was last bound.
        holder.lineActivityMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datasList.size();
    }

    public ActivityMsgData.DataBean.ContentBean getItem(int i) {
        return datasList.get(i);
    }

    public class ActivityMsgViewHodel extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private TextView tvTitle;
        private TextView tvMsg;
        /**
         * Kept from the item view so that binding can pass a context to Glide.
         */
        private Context context;
        private final LinearLayout lineActivityMsg;
        private final ImageView imageIcon;

        public ActivityMsgViewHodel(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            imageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
            lineActivityMsg = (LinearLayout) itemView.findViewById(R.id.line_activity_msg);
        }

    }

    /**
     * Row clicks call the listener with no null check, so it has to be set before any row can be
     * tapped.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ActivityMsgData.DataBean.ContentBean item, int position);
    }
}
