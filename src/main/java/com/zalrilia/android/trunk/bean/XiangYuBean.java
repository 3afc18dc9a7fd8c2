/*
 * Tree of plain holders for a box product list. The root keeps a list of products, and each
 * product has a name, a list of prices, one picture and a gallery. Each gallery entry's title is
 * itself a picture holder. Nothing is computed, and any list or nested object the reply leaves out
 * stays null, so readers must check before iterating.
 */
package com.zalrilia.android.trunk.bean;

import java.util.List;

/**
 * Box product list; nested classes follow the reply's nesting (xiangzi → price, avator, gallery →
 * title).
 */
public class XiangYuBean {
    private List<XiangziBean> xiangzi;

    public List<XiangziBean> getXiangzi() {
        return xiangzi;
    }

    public void setXiangzi(List<XiangziBean> xiangzi) {
        this.xiangzi = xiangzi;
    }

    public static class XiangziBean {
        private String name;
        private List<PriceBean> price;
        /**
         * A single picture holder, unlike the gallery list.
         */
        private PicBean avator;
        private List<GalleryBean> gallery;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        public void setPrice(List<PriceBean> price) {
            this.price = price;
        }

        public PicBean getAvator() {
            return avator;
        }

        public void setAvator(PicBean avator) {
            this.avator = avator;
        }

        public List<GalleryBean> getGallery() {
            return gallery;
        }

        public void setGallery(List<GalleryBean> gallery) {
            this.gallery = gallery;
        }

        public static class PriceBean {
            /**
             * One amount per entry of the product's price list, held as a double.
             */
            private double lease;

            public double getLease() {
                return lease;
            }

            public void setLease(double lease) {
                this.lease = lease;
            }
        }

        public static class PicBean {
            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        public static class GalleryBean {
            /**
             * The title is a PicBean, so a gallery picture's url is read as getTitle().getPic().
             */
            private PicBean title;

            public PicBean getTitle() {
                return title;
            }

            public void setTitle(PicBean title) {
                this.title = title;
            }
        }
    }
}
