/*
 * Shows feedback entries as rows holding a date and the advice text, read from the list given to
 * the constructor. The list is held by reference, so the owner changes it in place and calls
 * notifyDataSetChanged, and getItemCount and getItem read it directly.
 */
package com.zalrilia.android.trunk.my.opinion;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.utils.DateTimeUtil;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHodel> {
	
	private List<FeedbackData.DataBean> dataBeanList ;
	
	public FeedbackAdapter(List<FeedbackData.DataBean> dataBeans) {
		this.dataBeanList = dataBeans ;
	}
	
	@Override
	public FeedbackViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ff, parent, false);
		return new FeedbackViewHodel(view);
	}

	@Override
	public void onBindViewHolder(FeedbackViewHodel holder, int position) {
		FeedbackData.DataBean dataBean = getItem(position);
		// The stored gmtCreated string is parsed with DateTimeUtil.strToDateHHMMSS and then
		// formatted with DateToyyyyMMdd for the row's date.
		String time = DateTimeUtil.DateToyyyyMMdd(DateTimeUtil.strToDateHHMMSS(dataBean.getGmtCreated())) ;
		holder.tvTimeSs.setText(time);
		holder.tvContent.setText(dataBean.getAdvice());

	}
	@Override
	public int getItemCount() {
		return dataBeanList.size();
	}
	
	public FeedbackData.DataBean getItem(int position) {
		// Position comes from the RecyclerView and is within getItemCount, which reads the same
		// list.
		return dataBeanList.get(position);
	}
	
	/**
	 * Looks up the two row TextViews once when the row view is created, so onBindViewHolder only
	 * sets their text.
	 */
	public class FeedbackViewHodel extends RecyclerView.ViewHolder {
		private  TextView tvTimeSs ;
		private   TextView tvContent ;
		public FeedbackViewHodel(View itemView) {
			super(itemView);
			tvTimeSs = (TextView) itemView.findViewById(R.id.tv_time_ss);
			tvContent = (TextView) itemView.findViewById(R.id.tv_content_ss);
		}
	}
	
}
