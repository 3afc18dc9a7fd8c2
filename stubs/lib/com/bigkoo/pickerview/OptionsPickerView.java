// Stand-in for PickerView OptionsPickerView (not served): a bottom dialog with up to three linked option lists and cancel/confirm.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Picking an entry in a list selects it and resets the lists to its right to the entries under it; "确定" reports the
 * three selected positions (0 for a level without entries) and closes the dialog, "取消" only closes it.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        String title = "";
        int dividerColor = 0xFFD5D5D5;
        int textColorCenter = 0xFF2A2A2A;
        int contentTextSize = 18;
        int bgColor = Color.WHITE;
        int cancelColor = 0xFF057DFF;
        int submitColor = 0xFF057DFF;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            this.contentTextSize = sp;
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final Column[] columns = new Column[3];
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    protected OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", builder.cancelColor);
        TextView title = barText(builder.title, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText("确定", builder.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout lists = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new Column(i);
            lists.addView(columns[i].list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        // The picker is shown in a Dialog at the bottom of the window, whereas the library by
        // default adds its view over the activity's decor view and uses a dialog only when asked
        // to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (columns[0].size() > 0 && OptionsPickerView.this.builder.listener != null) {
                    OptionsPickerView.this.builder.listener.onOptionsSelect(columns[0].selected, columns[1].selected,
                            columns[2].selected, submit);
                }
                dialog.dismiss();
            }
        });
    }

    private int dp(float value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView barText(String text, int color) {
        TextView tv = new TextView(builder.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    /** Lists for each level: items2.get(i) are the entries under items1.get(i), items3.get(i).get(j) those under items2.get(i).get(j). */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        relink(0);
    }

    public void show() {
        dialog.show();
    }

    private void relink(int from) {
        for (int level = from; level < columns.length; level++) {
            columns[level].setItems(itemsOf(level));
        }
    }

    private List<?> itemsOf(int level) {
        int s0 = columns[0].selected, s1 = columns[1].selected;
        if (level == 0) {
            return items1;
        }
        if (level == 1) {
            return items2 != null && s0 < items2.size() ? items2.get(s0) : null;
        }
        if (items3 == null || s0 >= items3.size() || items3.get(s0) == null || s1 >= items3.get(s0).size()) {
            return null;
        }
        return items3.get(s0).get(s1);
    }

    /**
     * Each level is a ListView in which a tap selects an entry, unlike the library's scrolling
     * wheels where the centred entry is the selection; textColorCenter colours the tapped row, and
     * all other rows get a fixed grey that cannot be changed here.
     */
    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        final int level;
        final ListView list;
        List<?> items;
        int selected;

        Column(int level) {
            this.level = level;
            list = new ListView(builder.context);
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(this);
            list.setOnItemClickListener(this);
            list.setVisibility(View.GONE);
        }

        void setItems(List<?> items) {
            this.items = items;
            selected = 0;
            list.setVisibility(size() > 0 ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
            list.setSelection(0);
        }

        int size() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getCount() {
            return size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(builder.context);
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
                tv.setPadding(dp(4), dp(8), dp(4), dp(8));
            }
            Object item = items.get(position);
            tv.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            tv.setTextColor(position == selected ? builder.textColorCenter : 0xFFA8A8A8);
            return tv;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selected = position;
            notifyDataSetChanged();
            relink(level + 1);
        }
    }
}
