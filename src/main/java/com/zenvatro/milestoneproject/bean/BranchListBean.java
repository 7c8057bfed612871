/*
 * Groups four lists for one screen: slides, top_videos, brand_infos and articles. Each list's
 * elements are a nested read-only type, except articles, which reuses NewArticleBean. Every getter
 * returns the stored List object itself, so a caller that changes it changes this bean.
 */
package com.zenvatro.milestoneproject.bean;

import java.util.List;

public class BranchListBean {
    private List<SlidesBean> slides;
    private List<TopVideosBean> top_videos;
    private List<BrandInfosBean> brand_infos;
    private List<NewArticleBean> articles;

    public List<SlidesBean> getSlides() {
        return slides;
    }

    public List<TopVideosBean> getTop_videos() {
        return top_videos;
    }

    public List<BrandInfosBean> getBrand_infos() {
        return brand_infos;
    }

    public List<NewArticleBean> getArticles() {
        return articles;
    }

    public static class SlidesBean {
        private String thumb;

        public String getThumb() {
            return thumb;
        }
    }

    public static class TopVideosBean {
        /**
         * The id is a String here, while IndexDetailBean.HotVideosBean keeps its id as an int.
         */
        private String id;
        private String pic;
        private String url;
        private String title;
        private int look_num;

        public String getId() {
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

        public int getLook_num() {
            return look_num;
        }
    }

    /**
     * Carries the three fields that BrandInfoAdapter.convert reads for each row.
     */
    public static class BrandInfosBean {
        private String title;
        private String child_title;
        private String desc_img;

        public String getTitle() {
            return title;
        }

        public String getChild_title() {
            return child_title;
        }

        public String getDesc_img() {
            return desc_img;
        }
    }
}
