/*
 * Builds and shows dialogs tied to the Activity given to the constructor. customDialog shows a
 * single-choice list of reasons: tapping a row stores that item in the field data, and confirm
 * passes data to the CustomDialog registered through setCustomDialog. deleteDialog and outDialog
 * are confirm dialogs that show the text from setTitle, and refundDialog is one with a
 * single-choice refund list; all three call OnDetermine after dismissing. Listeners and the title
 * live in fields, so they must be set before the dialog that uses them is confirmed, and they
 * persist across calls.
 */
package com.zalrilia.android.trunk.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.data.ReasonData;
import com.zalrilia.android.trunk.persona.RefunData;
import com.zalrilia.android.trunk.utils.ScreenSizeUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyDialog { 
	
	/**
	 * The reason last tapped in customDialog; it stays null until a row is tapped and is not reset
	 * between calls, so confirming without a tap passes null or the earlier choice.
	 */
	private ReasonData.DataBean data;
	
	/**
	 * Refund item last tapped in refundDialog; it stays null until a row is tapped, even though
	 * the first row starts checked.
	 */
	private RefunData.DataBean reData;
	
	private List<ReasonData.DataBean> dats1;
	 
	private Activity activity;
	
	/**
	 * Read by deleteDialog and outDialog when they build their view; it keeps its value for later
	 * dialogs.
	 */
	private String title;
	
	/**
	 * Overwritten by each deleteDialog or outDialog call, so it refers to the most recently built
	 * dialog.
	 */
	private TextView tvTile;
	
	/**
	 * Adapter of the list from the latest refundDialog call.
	 */
	private CommonAdapter<RefunData.DataBean> commonAdapter;


	/**
	 * The activity is the context for every dialog built here and for the ScreenSizeUtils size
	 * lookups.
	 */
	public MyDialog(Activity activity) {
		this.activity = activity;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public interface DialogOnClickListener{
		void dialogOnClickListener();
	}
	
	public interface CustomDialog{
		void customDialog(ReasonData.DataBean data);
	}
	
	public interface OnDetermine{
		void determine();
	}
	
	private DialogOnClickListener dialogOnClickListener;
	
	private CustomDialog customDialog;
	/**
	 * Nothing is preselected, and confirm forwards whatever is in data, so the CustomDialog
	 * listener must be registered first.
	 */
	public void customDialog(List<ReasonData.DataBean> dats) {
		Dialog mDialog = new Dialog(activity,
				R.style.custom_dialog2);
		View view = View.inflate(activity, R.layout.dialog_normal, null);
		TextView cancel = view.findViewById(R.id.cancel);
		TextView confirm = view.findViewById(R.id.confirm);
		ListView ls_r = view.findViewById(R.id.ls_r);
		ls_r.setAdapter(new CommonAdapter<ReasonData.DataBean>(activity, R.layout.item_ldialog, dats) {
			// Starts past the last index so no row matches: with 3 items it is 4, while positions
			// run 0 to 2.
			private int checkedPosition = dats.size() + 1;

			@Override
			protected void convert(ViewHolder viewHolder, final ReasonData.DataBean item,  final int position) {
				viewHolder.setText(R.id.tv_receiver, dats.get(position).getName());
				final CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.check_box_sddr);
				viewHolder.setOnClickListener(R.id.lin_da, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Refreshing rebinds the visible rows, so only the row at the new position
						// is drawn checked.
						checkedPosition = position;
						data = item;
						notifyDataSetChanged();
					}
				});
				// Both branches are set because list rows are recycled and could keep a stale
				// checked state.
				if (checkedPosition == position) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}
			}
		});
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		// Minimum height is 23% of the screen height, e.g. a 2000 px screen gives 460 px.
		view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(activity)
				.getScreenHeight() * 0.23f));
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams l = dialogWindow.getAttributes();
		// Width is 85% of the screen width, e.g. 1080 px gives 918 px.
		l.width = (int) (ScreenSizeUtils.getInstance(activity).getScreenWidth() * 0.85f);
		l.height = WindowManager.LayoutParams.WRAP_CONTENT;
		l.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(l);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				customDialog.customDialog(data);
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	/**
	 * Shows the text from setTitle in tv_my if it was set. Confirm dismisses the dialog and then
	 * runs onDetermine; cancel and outside taps only dismiss.
	 */
	public void deleteDialog(final OnDetermine onDetermine) {
		Dialog mDialog = new Dialog(activity,
				R.style.custom_dialog2);
		View view = View.inflate(activity, R.layout.dialog_normal_delete, null);
		TextView cancel = view.findViewById(R.id.cancel);
		TextView confirm = view.findViewById(R.id.confirm);
		TextView my = view.findViewById(R.id.tv_my);
		tvTile = view.findViewById(R.id.tv_tile);
		// When no title was set, the text from the layout stays.
		if (title != null) {
			my.setText(title);
		}
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(activity)
				.getScreenHeight() * 0.1f));
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams l = dialogWindow.getAttributes();
		l.width = (int) (ScreenSizeUtils.getInstance(activity).getScreenWidth() * 0.75f);
		l.height = WindowManager.LayoutParams.WRAP_CONTENT;
		l.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(l);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
				onDetermine.determine();
			}
		});
		mDialog.show();
	}
	
	/**
	 * Same flow as deleteDialog, but it uses its own layout, spans the full screen width and sits
	 * at the bottom.
	 */
	public void outDialog(final OnDetermine onDetermine) {
		Dialog mDialog = new Dialog(activity,
				R.style.custom_dialog2);
		View view = View.inflate(activity, R.layout.dialog_out, null);
		TextView cancel = view.findViewById(R.id.cancel);
		TextView confirm = view.findViewById(R.id.confirm);
		TextView my = view.findViewById(R.id.tv_my);
		tvTile = view.findViewById(R.id.tv_tile);
		if (title != null) {
			my.setText(title);
		}
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(activity)
				.getScreenHeight() * 0.1f));
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams l = dialogWindow.getAttributes();
		l.width = (int) (ScreenSizeUtils.getInstance(activity).getScreenWidth() * 1f);
		l.height = WindowManager.LayoutParams.WRAP_CONTENT;
		l.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(l);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
				onDetermine.determine();
			}
		});
		mDialog.show();
	}
	
	/**
	 * The list marks one refund item at a time; confirm only dismisses and calls onDetermine,
	 * which gets no argument.
	 */
	public void refundDialog(final OnDetermine onDetermine, List<RefunData.DataBean> dats) {
		// Gets the bound item each time the checked row is drawn, so the same item can be added
		// more than once; it is local to this call.
		List<RefunData.DataBean> datas=new ArrayList<>();
		Dialog mDialog = new Dialog(activity,
				R.style.custom_dialog2);
		View view = View.inflate(activity, R.layout.dialog_normal_refund, null);
		TextView cancel = view.findViewById(R.id.cancel);
		TextView confirm = view.findViewById(R.id.confirm);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(activity)
				.getScreenHeight() * 0.1f));
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams l = dialogWindow.getAttributes();
		l.width = (int) (ScreenSizeUtils.getInstance(activity).getScreenWidth() * 0.75f);
		l.height = WindowManager.LayoutParams.WRAP_CONTENT;
		l.gravity = Gravity.CENTER;
		ListView ls_r = view.findViewById(R.id.ls_r);
		commonAdapter = new CommonAdapter<RefunData.DataBean>(activity, R.layout.item_ldialog, dats) {
			// Row 0 is drawn checked from the start, although reData is set only by a tap.
			private int checkedPosition = 0;
			private int position2 = 0;

			@Override
			protected void convert(ViewHolder viewHolder, final RefunData.DataBean item,  final int position) {
				viewHolder.setText(R.id.tv_receiver, item.getName());
				final CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.check_box_sddr);
				viewHolder.setOnClickListener(R.id.lin_da, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkedPosition = position;
						reData = item;
						notifyDataSetChanged();
					}
				});
				// Disabled so the checkbox itself cannot be toggled; only a tap on the row
				// container changes the choice.
				checkBox.setEnabled(false);
				if (checkedPosition == position) {
					datas.add(item);
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}
			}

			// position2 never changes from 0, so this returns the first item.
			public RefunData.DataBean getItemss() {
				return super.getItem(position2);
			}
		};
		ls_r.setAdapter(commonAdapter);
		// The size and gravity set above take effect only here.
		dialogWindow.setAttributes(l);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
				onDetermine.determine();
			}
		});
		mDialog.show();
	}
	
	/**
	 * The positive button calls dialogOnClickListener, which must be set through
	 * setDialogOnClickListener first; both buttons then dismiss.
	 */
	private void NormalDialog(String title) {
		new AlertDialog.Builder(activity).setTitle(title)
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialogOnClickListener.dialogOnClickListener();
				dialog.dismiss(); 
			}
		})
		.create()
		.show();
	}

	/**
	 * Fixed title and a single button; a null listener means the button only closes the dialog.
	 */
	public void showExitDialog01(String message) {
		new AlertDialog.Builder(activity).setTitle("标题")
		.setMessage(message)
		.setPositiveButton("确定", null)
		.show();
	}

	public void showAlertDialog(String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title)
		.setMessage(message)
		.setPositiveButton("确定", null)
		.show();
	}

	/**
	 * Used only by NormalDialog's positive button.
	 */
	public void setDialogOnClickListener(DialogOnClickListener dialogOnClickListener) {
		this.dialogOnClickListener = dialogOnClickListener;
	}
	
	/**
	 * Needed before the confirm button of customDialog is tapped.
	 */
	public void setCustomDialog(CustomDialog customDialog) {
		this.customDialog = customDialog;
	}

}
