/*
 * One change record: create_time and reason as strings, an int is_audit and the new_store it
 * refers to. The nested NewStoreBean holds that store's int id and store_name.
 */
package com.zenvatro.milestoneproject.bean;

public class ChangeRecordBean {
    private String create_time;
    private String reason;
    private int is_audit;
    private NewStoreBean new_store;

    public String getCreate_time() {
        return create_time;
    }

    public String getReason() {
        return reason;
    }

    public int getIs_audit() {
        return is_audit;
    }

    public NewStoreBean getNew_store() {
        return new_store;
    }

    public static class NewStoreBean {
        private int id;
        private String store_name;

        public int getId() {
            return id;
        }

        public String getStore_name() {
            return store_name;
        }
    }
}
