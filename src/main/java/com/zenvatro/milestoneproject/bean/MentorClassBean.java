package com.zenvatro.milestoneproject.bean;

import java.io.Serializable;

/**
 * A Serializable, read-only course summary: id, thumb, course_name, description and an int
 * study_num. IndexDetailBean.CourseListBean holds the same data with desc_img instead of thumb.
 */
public class MentorClassBean implements Serializable {
    private int id;
    private String thumb;
    private String course_name;
    private String description;
    private int study_num;

    public int getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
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
