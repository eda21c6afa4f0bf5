/*
 * Parses a reply of code, message and data.userinfo (token, vip number, money as text) into nested
 * holders through the app's Gson. The getters only read what parsing filled.
 */
package com.ixtevex.android.tv.lvdou.bean;

import com.ixtevex.android.tv.App;

public class AdmUser {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Returns null instead of throwing when str does not fit this shape, so callers must check.
     * Missing keys leave fields null or 0 rather than failing.
     */
    public static AdmUser objectFromData(String str) {
        try {
            return App.gson().fromJson(str, AdmUser.class);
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

        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {

            private String token;
            private int vip;
            private String money;

            public String getToken() {
                return token;
            }

            public int getVip() {
                return vip;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
