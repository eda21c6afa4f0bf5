/*
 * Holds the admin config reply as App.gson() parses it: a code, a message, and a data part with
 * site settings, a service string, marquee, notice and home notice lists, and danmu sources.
 * HawkAdm accepts a reply only when code is 1 and data is present, and it reads every part back
 * from this tree.
 */
package com.ixtevex.android.tv.lvdou.bean;

import com.ixtevex.android.tv.App;

import java.util.List;

public class Adm {

    /**
     * HawkAdm stores a reply only when this is 1.
     */
    private int code;
    private String msg;
    private DataBean data;

    /**
     * Malformed JSON returns null instead of throwing, and HawkAdm treats null as a server error.
     */
    public static Adm objectFromData(String str) {
        try {
            return App.gson().fromJson(str, Adm.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Any part missing from the JSON stays null. HawkAdm's getters pass those nulls on, except
         * danmu, which becomes an empty list.
         */
        private SiteConfigBean siteConfig;
        private String service;
        private List<MarqueeListBean> marqueeList;
        private List<NoticeListBean> noticeList;
        private List<HomeNoticeListBean> homeNoticeList;
        private List<DanmuConfigBean> danmuConfig;

        public SiteConfigBean getSiteConfig() {
            return siteConfig;
        }

        public String getService() {
            return service;
        }

        public List<MarqueeListBean> getMarqueeList() {
            return marqueeList;
        }

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public List<HomeNoticeListBean> getHomeNoticeList() {
            return homeNoticeList;
        }

        public List<DanmuConfigBean> getDanmuConfig() {
            return danmuConfig;
        }

        public static class SiteConfigBean {

            private String logo;
            /**
             * These seconds are kept as strings as parsed, so readers must convert them.
             */
            private String marquee_interval_seconds;
            private String splash_hide_seconds;
            /**
             * Holds the splash image that HawkAdm turns into the stored splash file; HawkAdm
             * deletes that file instead when the image is empty or a video URL.
             */
            private AppConfigBean app_config;

            public String getLogo() {
                return logo;
            }

            public String getMarquee_interval_seconds() {
                return marquee_interval_seconds;
            }

            public String getSplash_hide_seconds() {
                return splash_hide_seconds;
            }

            public AppConfigBean getApp_config() {
                return app_config;
            }

            public static class AppConfigBean {

                /**
                 * May be relative; HawkAdm passes it through Utils.getAdminUrl.
                 */
                private String splashimage;
                private String splashsound;

                public String getSplashimage() {
                    return splashimage;
                }

                public String getSplashsound() {
                    return splashsound;
                }
            }
        }

        public static class MarqueeListBean {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class NoticeListBean {

            private int id;
            private String content;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }
        }

        public static class HomeNoticeListBean {

            private int id;
            private String title;
            private String content;
            private String noticeimage;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getNoticeimage() {
                return noticeimage;
            }
        }

        /**
         * Each entry is one danmu source, and HawkAdm returns them in the order the reply lists
         * them.
         */
        public static class DanmuConfigBean {

            private String api_url;
            private String box_app_ids;
            private String keywords;
            private int weigh;

            public String getApi_url() {
                return api_url;
            }

            public String getBox_app_ids() {
                return box_app_ids;
            }

            public String getKeywords() {
                return keywords;
            }

            public int getWeigh() {
                return weigh;
            }
        }
    }
}
