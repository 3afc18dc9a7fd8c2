/*
 * Models the legacy product-detail reply: BaseResponse wraps DataBean, which holds the price and
 * rent fields plus lists of image, parameter, introduction and rent-tier beans. Accessors store
 * and return values unchanged, so each list stays null unless set and each number reads 0 when
 * never set. Only RentBean adds behaviour: a natural order by first day that lets a caller sort
 * the rent tiers.
 */
package com.zalrilia.android.trunk.data;

import java.util.List;

/**
 * Legacy (v1) product detail.
 */
public class ProductDetailsData extends BaseResponse<ProductDetailsData.DataBean> {

    /**
     * ProductsData's list items extend this class, so a field added or removed here changes every
     * listed product too.
     */
    public static class DataBean {
        private String uuid;
        private String title;
        /**
         * Deposit.
         */
        private double cashpledge;
        /**
         * weight is a string and is not parsed here.
         */
        private String weight;
        /**
         * Minimum rental days, charged at minPrice; afterPrice applies from the day after.
         */
        private int minDay;
        /**
         * minPrice and afterPrice are primitive doubles and read 0.0 when never set, the same as a
         * real zero.
         */
        private double minPrice;
        private double afterPrice;
        private AvatorBean avator;
        /**
         * lunbo, parameter, gallery and rent stay null unless set, so iterate over them only after
         * a null check.
         */
        private List<LunboBean> lunbo;
        private List<ParameterBean> parameter;
        private List<GalleryBean> gallery;
        /**
         * The rent list keeps reply order and is not sorted here; Collections.sort(rent) uses
         * RentBean's natural order to arrange tiers by first day, so days 30, 1 and 7 become 1, 7
         * and 30.
         */
        private List<RentBean> rent;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getCashpledge() {
            return cashpledge;
        }

        public void setCashpledge(double cashpledge) {
            this.cashpledge = cashpledge;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public int getMinDay() {
            return minDay;
        }

        public void setMinDay(int minDay) {
            this.minDay = minDay;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public double getAfterPrice() {
            return afterPrice;
        }

        public void setAfterPrice(double afterPrice) {
            this.afterPrice = afterPrice;
        }

        public AvatorBean getAvator() {
            return avator;
        }

        public void setAvator(AvatorBean avator) {
            this.avator = avator;
        }

        public List<LunboBean> getLunbo() {
            return lunbo;
        }

        public void setLunbo(List<LunboBean> lunbo) {
            this.lunbo = lunbo;
        }

        public List<ParameterBean> getParameter() {
            return parameter;
        }

        public void setParameter(List<ParameterBean> parameter) {
            this.parameter = parameter;
        }

        public List<GalleryBean> getGallery() {
            return gallery;
        }

        public void setGallery(List<GalleryBean> gallery) {
            this.gallery = gallery;
        }

        public List<RentBean> getRent() {
            return rent;
        }

        public void setRent(List<RentBean> rent) {
            this.rent = rent;
        }

        /**
         * AvatorBean and LunboBean each hold a single url string, but they are distinct types, so
         * one cannot stand in for the other.
         */
        public static class AvatorBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class LunboBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Key and value are strings stored as given; a premark that was never set reads 0, which
         * falls in the group shown only after expanding.
         */
        public static class ParameterBean {
            private String pkey;
            private String pvalue;
            /**
             * 1: always shown; anything else only after expanding.
             */
            private int premark;

            public String getPkey() {
                return pkey;
            }

            public void setPkey(String pkey) {
                this.pkey = pkey;
            }

            public String getPvalue() {
                return pvalue;
            }

            public void setPvalue(String pvalue) {
                this.pvalue = pvalue;
            }

            public int getPremark() {
                return premark;
            }

            public void setPremark(int premark) {
                this.premark = premark;
            }
        }

        /**
         * A block of the introduction: a title image followed by content images; sizes in pixels.
         */
        public static class GalleryBean {
            private TitleBean title;
            /**
             * content stays null unless set, so a block may have a title and no content images.
             */
            private List<ContentBean> content;

            public TitleBean getTitle() {
                return title;
            }

            public void setTitle(TitleBean title) {
                this.title = title;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * Has the same three fields as ContentBean but is a separate type; width and height
             * read 0 when never set, so a caller computing an aspect ratio must guard against a
             * zero width, because 600 / 0 with ints throws ArithmeticException.
             */
            public static class TitleBean {
                private String url;
                private int width;
                private int height;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }
            }

            /**
             * Content image of a block; its size fields follow the same zero rule as TitleBean.
             */
            public static class ContentBean {
                private String url;
                private int width;
                private int height;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }
            }
        }

        /**
         * A rent tier; the natural order is by its first day.
         */
        public static class RentBean implements Comparable<RentBean> {
            /**
             * Daily rent.
             */
            private double price;
            /**
             * First day of this tier.
             */
            private int day;

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            /**
             * day reads 0 when never set, so such a tier sorts before any tier with a positive
             * first day.
             */
            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            /**
             * Compares with explicit tests rather than day - o.day, because subtraction can
             * overflow: Integer.MIN_VALUE minus 1 wraps to Integer.MAX_VALUE and would sort the
             * lower day after. Equal days return 0 whatever the prices, so a TreeSet ordered this
             * way would keep only one tier per day, while Collections.sort keeps equal days in
             * input order. A null argument throws NullPointerException from o.day.
             */
            @Override
            public int compareTo(RentBean o) {
                return day < o.day ? -1 : (day == o.day ? 0 : 1);
            }
        }
    }
}
