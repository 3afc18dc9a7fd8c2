// Stand-in for a one-list options picker in PickerView's package (not served): OptionsPickerView with a single list.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

public class OneOptionsPickerView extends OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, View v);
    }

    public static class Builder extends OptionsPickerView.Builder {

        public Builder(Context context, final OnOptionsSelectListener listener) {
            super(context, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (listener != null) {
                        listener.onOptionsSelect(options1, v);
                    }
                }
            });
        }

        @Override
        public Builder setTitleText(String title) {
            super.setTitleText(title);
            return this;
        }

        @Override
        public Builder setDividerColor(int color) {
            super.setDividerColor(color);
            return this;
        }

        @Override
        public Builder setTextColorCenter(int color) {
            super.setTextColorCenter(color);
            return this;
        }

        @Override
        public Builder setContentTextSize(int sp) {
            super.setContentTextSize(sp);
            return this;
        }

        @Override
        public Builder setBgColor(int color) {
            super.setBgColor(color);
            return this;
        }

        @Override
        public Builder setCancelColor(int color) {
            super.setCancelColor(color);
            return this;
        }

        @Override
        public Builder setSubmitColor(int color) {
            super.setSubmitColor(color);
            return this;
        }

        @Override
        public OneOptionsPickerView build() {
            return new OneOptionsPickerView(this);
        }
    }

    protected OneOptionsPickerView(Builder builder) {
        super(builder);
    }

    public void setPicker(List<String> options1Items) {
        setPicker(options1Items, null, null);
    }
}
