/*
 * Loads the user's profile once, in onViewAdd, and shows each text field, with "未填写" for an empty
 * value; the avatar is loaded with Glide when a head url is present. Tapping the nickname, gender
 * or birth row opens an editor. Each accepted value goes through update, which URL-encodes it,
 * PUTs it and, on Code "200", writes it to the row. current maps the placeholder back to an empty
 * string, so editors never start from the placeholder. Nickname and birth are also stored in
 * SPUtils under BaseType keys; gender is not.
 */
package com.zalrilia.android.trunk.my;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.base.BaseType;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.data.Url;
import com.zalrilia.android.trunk.utils.SPUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 个人资料: shows the profile and changes the nickname, gender and birth date. Each change is a PUT
 * with the new value as the last path segment.
 */
public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This is the placeholder for empty profile fields. current() reads it as empty, so a real
     * value equal to this text would also read as empty.
     */
    private static final String NOT_FILLED = "未填写";
    /**
     * Gender choices offered in the dialog. The tapped index picks the string here, and that
     * string is sent verbatim as the new value.
     */
    private static final String[] GENDERS = {"男", "女"};
    private ImageView ivHead;
    private TextView tvNickname;
    private TextView tvGender;
    private TextView tvBirth;
    private TextView tvPhone;

    @Override
    public int layId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public String setTitle() {
        return "个人资料";
    }

    @Override
    public void onViewAdd(View view) {
        ivHead = (ImageView) view.findViewById(R.id.iv_head);
        tvNickname = (TextView) view.findViewById(R.id.tv_nickname);
        tvGender = (TextView) view.findViewById(R.id.tv_gender);
        tvBirth = (TextView) view.findViewById(R.id.tv_birth);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        view.findViewById(R.id.lin_nickname).setOnClickListener(this);
        view.findViewById(R.id.lin_gender).setOnClickListener(this);
        view.findViewById(R.id.lin_birth).setOnClickListener(this);
        finishLef();
        initData();
    }

    //个人信息
    private void initData() {
        senGetAuthorization(Url.User.INFO, new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject data = jsonObject.getJSONObject("Data");
                // Any non-200 reply or missing Data leaves every row as laid out.
                if (!"200".equals(jsonObject.getString("Code")) || data == null) {
                    return;
                }
                show(tvNickname, data.getString("nickname"));
                show(tvGender, data.getString("gender"));
                show(tvBirth, data.getString("birth"));
                show(tvPhone, data.getString("phone"));
                // Without a head url, the layout's default image stays.
                if (!TextUtils.isEmpty(data.getString("head"))) {
                    Glide.with(PersonalInformationActivity.this).load(data.getString("head")).into(ivHead);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void show(TextView textView, String value) {
        textView.setText(TextUtils.isEmpty(value) ? NOT_FILLED : value);
    }

    private String current(TextView textView) {
        String s = textView.getText().toString();
        return NOT_FILLED.equals(s) ? "" : s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_nickname:
                final EditText editText = new EditText(this);
                // Single-line input, so the nickname cannot hold line breaks.
                editText.setSingleLine();
                editText.setText(current(tvNickname));
                new AlertDialog.Builder(this)
                        .setTitle("修改昵称")
                        .setView(editText)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The value is trimmed first, so a name made only of spaces counts
                                // as empty and is rejected before any request is sent.
                                String nickname = editText.getText().toString().trim();
                                if (TextUtils.isEmpty(nickname)) {
                                    Toast.makeText(PersonalInformationActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    update(Url.User.NIKE_NAME, nickname, tvNickname, BaseType.NICKNAME);
                                }
                            }
                        })
                        .show();
                break;
            case R.id.lin_gender:
                new AlertDialog.Builder(this)
                        .setTitle("选择性别")
                        .setItems(GENDERS, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes no spKey, so gender is written only to the screen and not
                                // stored locally.
                                update(Url.User.GENDER, GENDERS[which], tvGender, null);
                            }
                        })
                        .show();
                break;
            case R.id.lin_birth:
                // Starts from the stored birth date (yyyy-MM-dd), or 1990-01-01.
                int[] ymd = {1990, 1, 1};
                // Splits on runs of non-digits; for example, "1995-07-20" gives [1995, 07, 20]. An
                // empty field gives [""] and fails the length check, so 1990-01-01 is used. A
                // value starting with a non-digit yields an empty first part and is also skipped.
                String[] parts = current(tvBirth).split("\\D+");
                if (parts.length >= 3 && !parts[0].isEmpty()) {
                    for (int i = 0; i < 3; i++) {
                        ymd[i] = Integer.parseInt(parts[i]);
                    }
                }
                // DatePickerDialog months are 0-based, hence ymd[1] - 1 here and month + 1 when
                // formatting. For example, picking 5 July 1995 gives month 6 and birth
                // "1995-07-05".
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // Locale.CHINA keeps the digits ASCII, and %02d zero-pads, so the stored
                        // text matches what the split above parses back.
                        String birth = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                        update(Url.User.BIRTh, birth, tvBirth, BaseType.BIRTH);
                    }
                }, ymd[0], ymd[1] - 1, ymd[2]).show();
                break;
        }
    }

    /**
     * PUT url + value; on Code "200" shows the value and, when spKey is given, stores it there.
     */
    private void update(String url, final String value, final TextView textView, final String spKey) {
        String segment;
        try {
            // URLEncoder turns a space into "+", which a path segment would read as a literal
            // plus, so it is changed to "%20"; for example, "a b" becomes "a%20b". A literal "+"
            // is already encoded as "%2B" and is unaffected.
            segment = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this early return does not happen in
            // practice.
            return;
        }
        // Only the encoded segment goes on the wire. The raw value is what gets shown and stored
        // when the update succeeds.
        senPutAuthorization(url, segment, new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                if ("200".equals(jsonObject.getString("Code"))) {
                    textView.setText(value);
                    if (spKey != null) {
                        SPUtils.put(PersonalInformationActivity.this, spKey, value);
                    }
                    Toast.makeText(PersonalInformationActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    // On a non-200 reply the old text stays and the server's Message is shown.
                    Toast.makeText(PersonalInformationActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed request also leaves the old text unchanged.
                Toast.makeText(PersonalInformationActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
