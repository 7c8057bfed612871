package com.zenvatro.milestoneproject.bean;

/**
 * One record: create_time, plus a course name and a store name nested one level down. Reading them
 * takes getCourse().getCourse_name() and getStore().getStore_name(), and each chain throws
 * NullPointerException if the nested object is null.
 */
public class RecordBean {
    private String create_time;
    private CourseBean course;
    private StoreBean store;

    public String getCreate_time() {
        return create_time;
    }

    public CourseBean getCourse() {
        return course;
    }

    public StoreBean getStore() {
        return store;
    }

    public static class CourseBean {
        private String course_name;

        public String getCourse_name() {
            return course_name;
        }
    }

    public static class StoreBean {
        private String store_name;

        public String getStore_name() {
            return store_name;
        }
    }
}
