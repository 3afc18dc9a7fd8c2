/*
 * Confirm-order screen of the older rent flow that passes its work to CooViewModel. It inflates
 * the binding into fl_coo_content, shows the freight the view model reports, and sends the confirm
 * button to setConfirm1. Taps on the address area open AddrTestActivity in picking mode. Taps on
 * the delivery time open a two-step day and half-day choice. An address uuid comes back through
 * onActivityResult or through the static auuid, and both paths pass it to handleActivityResult and
 * clear auuid.
 */
package com.zalrilia.android.trunk.order.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.databinding.FragmentCooBinding;

import java.util.List;

/**
 * 确认订单 of the older rent flow; CooViewModel holds the logic, this screen opens the address
 * picker and the delivery time choice and forwards the confirm button.
 */
public class CooActivity extends BaseActivity implements OnOpenRepoActivity {
    /**
     * Set by NewAddressActivity when an address is added while this screen is open.
     */
    public static String auuid;

    private CooViewModel viewModel;
    private FragmentCooBinding binding;
    private TextView tvExpressFee;

    @Override
    public int layId() {
        return R.layout.activity_coo;
    }

    @Override
    public String setTitle() {
        return "确认订单";
    }

    @Override
    public void onViewAdd(View view) {
        finishLef();
        tvExpressFee = (TextView) view.findViewById(R.id.tv_coo_express_fee);
        // Passing true attaches the inflated form inside fl_coo_content in the activity's layout.
        binding = FragmentCooBinding.inflate(getLayoutInflater(), (ViewGroup) view.findViewById(R.id.fl_coo_content), true);
        viewModel = new CooViewModel(this);
        viewModel.setCooActivity(this);
        viewModel.setOnExpressFee(new CooViewModel.OnExpressFee() {
            @Override
            public void setExpressFee(String expressFee) {
                // A null fee clears the text. Otherwise, for a fee of "12", it reads "运费："
                // followed by rmb and then "12".
                tvExpressFee.setText(expressFee == null ? "" : "运费：" + rmb + expressFee);
            }
        });
        binding.setViewModel(viewModel);
        view.findViewById(R.id.btn_coo_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.setConfirm1();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a uuid left by NewAddressActivity. Clearing it stops the same address from
        // being applied again on every later resume.
        if (auuid != null) {
            viewModel.handleActivityResult(auuid);
            auuid = null;
        }
    }

    @Override
    public void addNewTask(View v) {
        // Both the empty-address prompt and the filled address row open the picker. The check
        // compares view identity with the binding's fields.
        if (v == binding.linAddAddress || v == binding.rlAddress) {
            // Set before starting, because the picker reads this static flag to decide whether a
            // tap returns the address.
            AddrTestActivity.isTouch = true;
            Intent intent = new Intent(this, AddrTestActivity.class);
            intent.putExtra("type", String.valueOf(1));
            // onActivityResult does not check this request code 1002; it only checks for the
            // picker's result code 1002.
            startActivityForResult(intent, 1002);
        } else if (v == binding.tvDistributionTime || v == binding.btnSelectTime) {
            selectDay();
        }
    }

    /**
     * Two steps: the delivery day from getOptions1Items, then the half day from getOptions2Items.
     */
    private void selectDay() {
        final List<String> days = viewModel.getOptions1Items();
        // With no days offered, no dialog opens.
        if (days.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this).setTitle("选择配送日期")
                .setItems(days.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen day string becomes the second dialog's title and is later
                        // passed to setTmeData.
                        selectHalfDay(days.get(which));
                    }
                }).show();
    }

    private void selectHalfDay(final String day) {
        final List<String> halves = viewModel.getOptions2Items();
        new AlertDialog.Builder(this).setTitle(day)
                .setItems(halves.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view model receives both labels as shown in the dialogs, the day and
                        // then the half day.
                        viewModel.setTmeData(day, halves.get(which));
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult runs before onResume, so clearing auuid here means the address picked
        // in the list is applied and a uuid stored by NewAddressActivity on the same trip is
        // skipped.
        if (resultCode == 1002 && data != null) {
            viewModel.handleActivityResult(data.getStringExtra("auuid"));
            auuid = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
