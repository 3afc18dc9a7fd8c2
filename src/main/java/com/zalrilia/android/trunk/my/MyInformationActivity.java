package com.zalrilia.android.trunk.my;

/**
 * 我的信息 (avatar and name on the "Me" page): the same screen as PersonalInformationActivity.
 */
public class MyInformationActivity extends PersonalInformationActivity {
}
