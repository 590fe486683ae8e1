/*
 * Serializable holder for one grid picture: a thumbnail url, a full-size url, an id, and public
 * int size and position fields that callers fill in. NineGridView loads only the thumbnail url.
 * The alias setters delegate to the main setters.
 */
package com.gallelia.xt.widget.ninegridview;

import java.io.Serializable;

// Picture entry of the nine-grid (urls and the cell's on-screen bounds).
public class ImageInfo implements Serializable {
    private String thumbnailUrl;
    private String bigImageUrl;
    private String imageId;
    public int width;
    public int height;
    public int x;
    public int y;
    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Alias that writes the same field as setThumbnailUrl.
     */
    public void setThumbUrl(String thumbUrl) {
        setThumbnailUrl(thumbUrl);
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    /**
     * Alias that writes the same field as setBigImageUrl.
     */
    public void setBigUrl(String bigUrl) {
        setBigImageUrl(bigUrl);
    }

    /**
     * Returns the full-size url, the same value as getBigImageUrl.
     */
    public String getImageUrl() {
        return bigImageUrl;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
