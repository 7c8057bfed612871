/*
 * Plain holder for one picture's two URLs. ImagePreviewActivity loads the origin URL and shows the
 * thumbnail URL while the full picture arrives.
 */
package com.example.jacky.utils.picvisit.bean;

/** One picture of a preview: its full-size URL and its thumbnail URL. */
public class ImageInfo {
    private String originUrl;
    private String thumbnailUrl;

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
