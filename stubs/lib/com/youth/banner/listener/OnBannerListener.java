// Stand-in for youth banner 1.4 OnBannerListener (not served): a click on the banner page at position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
