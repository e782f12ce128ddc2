/*
 * Models one page of the parsed order list reply, grouped by day: each ListBean carries day, week
 * and time Strings plus a date_list of orders, and each order row nests a small ShopBean. Reaching
 * a shop name takes getData().getList().get(i).getDate_list().get(j).getShop().getName(), and
 * every getter on that path can return null if its key was absent.
 */
package com.melrofen.persimmon.bean;

import java.util.List;

/**
 * Reply of GET order/list (ApiService.getRecordOrderList). Fields are named as the JSON keys.
 */
public class RecordListInfo {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private PageInfoBean page_info;

        public List<ListBean> getList() {
            return list;
        }

        public PageInfoBean getPage_info() {
            return page_info;
        }

        public static class PageInfoBean {
            /**
             * The only paging value kept; it reads 0 when missing.
             */
            private int page_num;

            public int getPage_num() {
                return page_num;
            }
        }

        public static class ListBean {
            private String day;
            private String week;
            private String time;
            /**
             * Starts as null, so a loop over a day's orders needs a null check.
             */
            private List<DateListBean> date_list;

            public String getDay() {
                return day;
            }

            public String getWeek() {
                return week;
            }

            public String getTime() {
                return time;
            }

            public List<DateListBean> getDate_list() {
                return date_list;
            }

            public static class DateListBean {
                private String id;
                /**
                 * A String, not an int, so comparisons against it use equals, not ==.
                 */
                private String status;
                private String status_name;
                private String stay_index;
                private String price;
                private ShopBean shop;

                public String getId() {
                    return id;
                }

                public String getStatus() {
                    return status;
                }

                public String getStatus_name() {
                    return status_name;
                }

                public String getStay_index() {
                    return stay_index;
                }

                public String getPrice() {
                    return price;
                }

                public ShopBean getShop() {
                    return shop;
                }

                /**
                 * A separate ShopBean from those in RecordDetailInfo and RewardListInfo; it keeps
                 * only name, address and thumb, so changes to one class do not carry over.
                 */
                public static class ShopBean {
                    private String name;
                    private String address;
                    private String thumb;

                    public String getName() {
                        return name;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public String getThumb() {
                        return thumb;
                    }
                }
            }
        }
    }
}
