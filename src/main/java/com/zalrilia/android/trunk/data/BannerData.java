package com.zalrilia.android.trunk.data;

import java.util.List;

/**
 * Pictures of the legacy home page; remark tells the carousel ("轮播") from the bottom image ("底部").
 */
public class BannerData extends BaseResponse<List<BannerData.DataBean>> {

    public static class DataBean {
        private String url;
        /**
         * The link may be absent and then stays null.
         */
        private String linkurl;
        /**
         * Remark is matched against exact Chinese text, so any change on the server side breaks
         * the split.
         */
        private String remark;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
