package com.gallelia.xt.widget.ninegridview;

// Stands in for xt's missing ImageInfo, with the members its callers use.
public class ImageInfo implements java.io.Serializable {
    private String thumbUrl;
    private String bigUrl;
    private String imageId;
    private String imageUrl;
    private String bigImageUrl;
    private String thumbnailUrl;

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }
    public String width;
    public String height;
    public String x;
    public String y;

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
    public String imageViewWidth;
    public String imageViewHeight;
    public String imageViewX;
    public String imageViewY;

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
