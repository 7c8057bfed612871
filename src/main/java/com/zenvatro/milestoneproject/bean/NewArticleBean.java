package com.zenvatro.milestoneproject.bean;

/**
 * One article entry, used by both BranchListBean.articles and IndexDetailBean.articels: id, pic,
 * title, child_title and create_time as a String, all read-only.
 */
public class NewArticleBean {
    private int id;
    private String pic;
    private String title;
    private String child_title;
    private String create_time;

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getChild_title() {
        return child_title;
    }

    public String getCreate_time() {
        return create_time;
    }
}
