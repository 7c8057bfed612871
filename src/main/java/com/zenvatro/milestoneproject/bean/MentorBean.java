package com.zenvatro.milestoneproject.bean;

import java.io.Serializable;

/**
 * A Serializable mentor record with an id, two picture paths, a name, a style and detail. Unlike
 * most of these beans, every field has both a getter and a setter, so an instance can be built
 * field by field and then serialized.
 */
public class MentorBean implements Serializable {
    private int id;
    private String pic;
    /**
     * small_pic is a second picture path kept beside pic.
     */
    private String small_pic;
    private String name;
    private String style;
    private String detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
