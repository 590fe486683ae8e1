/*
 * Mutable holder that collects a story before it is published: an add type, a cover id and path, a
 * song id, name and path, and the story's title and content. Every field starts null or 0. Each
 * setter stores its value without checks, so callers decide which fields are filled.
 */
package com.prisano.biz.bean;

// Bean of the cover app: the fields of a story to publish.
public class StoryParamBean {
    /**
     * The int is stored exactly as given. Nothing in this bean restricts its range or gives its
     * values a meaning.
     */
    private int addType;
    private String coverId;
    private String coverPath;
    private String songId;
    private String songName;
    private String songPath;
    private String storyContent;
    private String storyTitle;

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public String getStoryContent() {
        return storyContent;
    }

    public void setStoryContent(String storyContent) {
        this.storyContent = storyContent;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }
}
