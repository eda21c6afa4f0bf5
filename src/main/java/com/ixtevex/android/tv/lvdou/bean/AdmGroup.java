/*
 * Holds a group's numeric id and its price as text; nothing here sets them, so a reflective parser
 * must fill them.
 */
package com.ixtevex.android.tv.lvdou.bean;

public class AdmGroup {

    public static class DataBean {

        private int id;
        private String price;

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }
    }
}
