package com.zenvatro.milestoneproject.bean;

import java.util.List;

/**
 * Groups the lists for one index detail screen: hot videos, mentors, courses, articles and stores.
 * Each list uses a nested type except articels, which reuses NewArticleBean. All types are
 * read-only, and each getter returns the stored list or value itself.
 */
public class IndexDetailBean {
    private List<HotVideosBean> hot_videos;
    private List<MentorsBean> mentors;
    private List<CourseListBean> course_list;
    /**
     * The field and getter are spelled articels; the matching list in BranchListBean is articles.
     */
    private List<NewArticleBean> articels;
    private List<DisTanceBean> disTance;

    public List<HotVideosBean> getHot_videos() {
        return hot_videos;
    }

    public List<MentorsBean> getMentors() {
        return mentors;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public List<NewArticleBean> getArticels() {
        return articels;
    }

    public List<DisTanceBean> getDisTance() {
        return disTance;
    }

    public static class HotVideosBean {
        /**
         * HotVideosBean keeps its id as an int, while BranchListBean.TopVideosBean uses a String
         * for its id.
         */
        private int id;
        private String pic;
        private String url;
        private String title;
        private String description;
        private int look_num;

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getLook_num() {
            return look_num;
        }
    }

    /**
     * These fields differ from the top-level MentorBean (mentor_name, mentor_position and
     * description against name, style and detail), so one type can't stand in for the other.
     */
    public static class MentorsBean {
        private int id;
        private String mentor_pic;
        private String small_pic;
        private String mentor_name;
        private String mentor_position;
        private String description;

        public int getId() {
            return id;
        }

        public String getMentor_pic() {
            return mentor_pic;
        }

        public String getSmall_pic() {
            return small_pic;
        }

        public String getMentor_name() {
            return mentor_name;
        }

        public String getMentor_position() {
            return mentor_position;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * CourseListBean has the same fields as MentorClassBean except desc_img in place of thumb, and
     * unlike MentorClassBean it is not Serializable.
     */
    public static class CourseListBean {
        private int id;
        private String desc_img;
        private String course_name;
        private String description;
        private int study_num;

        public int getId() {
            return id;
        }

        public String getDesc_img() {
            return desc_img;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getDescription() {
            return description;
        }

        public int getStudy_num() {
            return study_num;
        }
    }

    /**
     * Every store field, including distance and both coordinates, is a String. Code that needs
     * numbers must parse them, for example Double.parseDouble(getLatitude()), which throws
     * NullPointerException on null and NumberFormatException on an empty string.
     */
    public static class DisTanceBean {
        private int id;
        private String store_name;
        private String province;
        private String city;
        private String area;
        private String store_addr;
        private String link_phone;
        private String distance;
        /**
         * store_pics is a single String, not a list like CircleDataBean.pics.
         */
        private String store_pics;
        private String longitude;
        private String latitude;

        public int getId() {
            return id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getStore_addr() {
            return store_addr;
        }

        public String getLink_phone() {
            return link_phone;
        }

        public String getDistance() {
            return distance;
        }

        public String getStore_pics() {
            return store_pics;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}
