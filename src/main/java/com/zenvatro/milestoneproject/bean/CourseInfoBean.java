/*
 * A Serializable course detail: course_ids, two titles, a description, dance_name, two image paths
 * and a list of VideosBean. VideosBean is Serializable too, so a whole CourseInfoBean can be
 * serialized as long as the concrete list type it holds is serializable.
 */
package com.zenvatro.milestoneproject.bean;

import java.io.Serializable;
import java.util.List;

public class CourseInfoBean implements Serializable {
    private int course_ids;
    private String title;
    private String child_title;
    private String description;
    private String dance_name;
    private String desc_img;
    private String face_img;
    /**
     * Each VideosBean carries a url, a pic and a title; the getter returns this list itself.
     */
    private List<VideosBean> videos;

    public int getCourse_ids() {
        return course_ids;
    }

    public String getTitle() {
        return title;
    }

    public String getChild_title() {
        return child_title;
    }

    public String getDescription() {
        return description;
    }

    public String getDance_name() {
        return dance_name;
    }

    public String getDesc_img() {
        return desc_img;
    }

    public String getFace_img() {
        return face_img;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class VideosBean implements Serializable {
        private String url;
        private String pic;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
