/*
 * Central table of server endpoint addresses, grouped into nested classes by feature, each built
 * by concatenating a path onto the base address in URL. Every field is a static final String made
 * from literals and other such constants, so each is a compile-time constant that Java inlines
 * into the classes that read it, and a change here reaches those callers only when they are
 * recompiled. Addresses ending in a slash or a question mark take appended text as a further path
 * segment or as a query string.
 */
package com.zalrilia.android.trunk.data;

public class Url {
        /**
         * Base for every address here except the four Pay suffixes; for example, Home.HOME_INDEX
         * is this value followed by api/home/index.
         */
        public static final String URL = "https://api.rentalservice.example/xy/";
    public static final String VERSION = URL + "api/version/version";
    public static class Home {
        public static final String HOME_INDEX = URL + "api/home/index";
        public static final String HOME_PAGE = URL + "api/picture/AllPictures";
        /**
         * Because of the trailing slash, text appended to this becomes a further path level under
         * findByClass.
         */
        public static final String HOME_HOT = URL + "api/goods/findByClass/";
    }

    public static class Category {
        public static final String CATEGORY_HOME = URL + "api/goods/goodsClass";
        public static final String CATEGORY_SEACH = URL + "api/home/recSearch";
        public static final String CATEGORY_SEACH_BY_KEY = URL + "api/goods/arch/";
    }

    public static class Rgister {
        public static final String SENDCODE_CODE = URL + "auth/sendCode/";
        public static final String RGISTER = URL + "auth/register";
    }

    public static class Login {
        public static final String LOGIN = URL + "auth/login";
        public static final String RAPID = URL + "auth/rapid";
    }

    public static class User {
        public static final String INFO = URL + "api/user/info";
        public static final String updatePassword = URL + "api/user/update/password/";
        public static final String agreement = URL + "api/user/agreement/";
        /**
         * Same path as agreement, but ending in a question mark, so whatever is appended is read
         * as a query string rather than as a path segment.
         */
        public static final String agreement2 = URL + "api/user/agreement?";
        public static final String NIKE_NAME = URL + "api/user/update/nickname/";
        public static final String GENDER = URL + "api/user/update/gender/";
        public static final String BIRTh = URL + "api/user/update/birth/";
        public static final String HEAD = URL + "api/user/update/head";
        /**
         * Holds the same address as My.CASH_PLEDGE, but the two are separate constants, so editing
         * one leaves the other unchanged.
         */
        public static final String CASH_PLEDGE = URL + "api/user/cashpledge";

    }

    public static class Addr {
        public static final String ADDREES = URL + "api/address/address";
        public static final String UPDATE_ADDRESS = URL + "api/address/updateAddress";
        public static final String AREA = URL + "api/area/getArea/";
        public static final String PREPARE = URL + "api/order/prepare/";

    }

    public static class Products {
        public static final String ALLPRODUCTS = URL + "api/product/Allproducts";

    }

    public static class Order {
        public static final String ORDER = URL + "api/order/order";
        public static final String ORDER_DETAILL = URL + "api/order/orderInfo/";
        /**
         * Identical in value to Pay.CASE_PLEDGE.
         */
        public static final String CASHP_LEDGE = URL + "api/order/order/cashpledge/";
        public static final String REASON = URL + "api/order/reason";
        /**
         * Only the order root with a trailing slash, so the full path depends on what is appended
         * to it.
         */
        public static final String REASON_ORDER = URL + "api/order/";
        public static final String GETPARTICULARS = URL + "api/particulars/Getparticulars/";
        //新订单列表接口
        public static final String ORDER_V3 = URL + "api3.0/order/orderList";
        //归还详情
        public static final String GIVEBACKDETAIL_V3 = URL + "api3.0/order/givebackDetail";
        //租赁详情
        public static final String RENTALDETAIL_V3 = URL + "api3.0/order/rentalDetail";
        //协商支付
        public static final String COOPERATIVE_V3 = URL + "api3.0/order/cooperative";
    }

    public static class Pay {
        public static final String PAY = URL + "api/order/order/pay";
        public static final String CASE_PLEDGE = URL + "api/order/order/cashpledge/";
        /**
         * These four are bare suffixes with no base; appended to PAY, which has no trailing slash,
         * WX_PAY gives the pay address followed by /wxpay.
         */
        public static final String WX_PAY = "/wxpay";
        public static final String ALI_PAY = "/alipay";
        public static final String DEPOSIT = "/deposit";
        public static final String DELIVER = "/deliver";
        public static final String RESULT = URL + "api/order/order/result";
        public static final String RESULT_V3 = URL + "api3.0/order/createOrder";

    }

    public static class My {
        public static final String CASH_PLEDGE = URL + "api/user/cashpledge";
        public static final String COUPON = URL + "api/user/coupon";
        /**
         * The msgName query parameter is fixed inside the constant itself, whereas agreement2
         * leaves the query open.
         */
        public static final String CASH_REFUNDEXP = URL + "api/baseMsg/agreement?msgName=退款说明";
    }

}
