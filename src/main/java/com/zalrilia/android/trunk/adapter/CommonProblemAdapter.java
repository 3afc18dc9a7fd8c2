/*
 * Feeds a ListView with one row per question entry, each row showing only that entry's title. Rows
 * are inflated once and then reused: the holder with the title view is stored as the row's tag, so
 * later calls skip the lookup and only rebind the text.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.my.QuestionData;

import java.util.List;

/**
 * 常见问题
 */

public class CommonProblemAdapter extends BaseAdapter {
    private Context mContext;
    private List<QuestionData.DataBean> datas;
    public CommonProblemAdapter(Context mContext, List<QuestionData.DataBean> datas) {
        this.mContext = mContext;
        this.datas=datas;
    }
    @Override
    public int getCount() {
        // Row count tracks the list held by reference from the constructor.
        return datas.size() ;
    }

    @Override
    public QuestionData.DataBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_common_problem,null);
            holder.tvIssueTitle=(TextView) convertView.findViewById(R.id.tv_issue_title);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.tvIssueTitle.setText(getItem(position).getTitle());
        return convertView;
    }
    class ViewHolder{
        TextView tvIssueTitle;
    }
}
