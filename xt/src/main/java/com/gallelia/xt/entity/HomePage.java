/*
 * Models the home-page feed as a list of sections, each a ResultBean, and turns each section into
 * an integer view type. getItemType derives that type from the section's topFlag label and from
 * whether its two lists are filled. Because ResultBean implements MultiItemEntity, a multi-item
 * adapter of the BaseRecyclerViewAdapterHelper library can use the type to pick a layout per row.
 * Entries with content are DataListBean objects, one flat shape whose fields cover every section
 * kind, with images nested as PicListBean. The Gson annotation on PicListBean shows the tree is
 * filled from JSON. The view type is the only value the code derives; everything else is stored
 * and returned as is.
 */
package com.gallelia.xt.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the response; it holds nothing but the section list.
 */
public class HomePage {

    /**
     * Sections in response order; null until set or filled, and getResult returns this same list
     * object, so callers that change it change the stored sections.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One home-page section whose content can come in two forms; getItemType looks at dataList
     * first and uses flushList only when dataList is null or empty.
     */
    public static class ResultBean implements MultiItemEntity {

        /**
         * Section label compared verbatim, case included, against the fixed strings in
         * getItemType; any label not listed there falls to the default branch.
         */
        private String topFlag;
        /**
         * Read only when dataList has no entries, and then only its emptiness matters: it decides
         * between 6 and 7.
         */
        private List<MultiFlush> flushList;
        /**
         * A non-empty list here hands the decision to topFlag, even when flushList is also filled.
         */
        private List<DataListBean> dataList;

        public String getTopFlag() {
            return topFlag;
        }

        public void setTopFlag(String topFlag) {
            this.topFlag = topFlag;
        }

        public List<MultiFlush> getFlushList() {
            return flushList;
        }

        public void setFlushList(List<MultiFlush> flushList) {
            this.flushList = flushList;
        }

        /**
         * getItemType reads the list only through this getter, up to three times per call, so a
         * change here also changes the view type.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Derives the view type in two stages. With at least one dataList entry, topFlag picks a
         * fixed code: MV 4, 服务 2, 作品 3, 项目 1, 相册 5, 专辑 8, 简介 0 or 7, anything else 7. With no
         * entries, topFlag is ignored, and the result is 6 if flushList has items and 7 otherwise.
         * The code 7 therefore covers both unknown labels and sections with nothing to show.
         * Example: topFlag 相册 with an empty dataList and three flush items gives 6, not 5.
         */
        @Override
        public int getItemType() {
            // Both the null check and the size check are needed, and the size check also
            // guarantees that get(0) in the 简介 branch finds an element.
            if (getDataList() != null && getDataList().size() != 0) {
                // topFlag must be non-null by the time this runs, because a switch on a null
                // String throws NullPointerException.
                switch (getTopFlag()) {
                    case "MV":
                        return 4;
                    case "服务":
                        return 2;
                    case "作品":
                        return 3;
                    case "项目":
                        return 1;
                    case "相册":
                        return 5;
                    case "专辑":
                        return 8;
                    // Only the first entry's remark is checked, and TextUtils.isEmpty treats null
                    // and "" alike, so either one gives 7.
                    case "简介":
                        // 7 when the profile has no remark text
                        return TextUtils.isEmpty(getDataList().get(0).getRemark()) ? 7 : 0;
                    // Unrecognised labels get 7, the same code as a section with no content.
                    default:
                        return 7;
                }
            }
            // Reached only when dataList is null or empty. For example, a null flushList gives 7
            // and a one-item flushList gives 6.
            return (getFlushList() == null || getFlushList().size() == 0) ? 7 : 6;
        }

        /**
         * One item of a section, as a single flat set of fields shared by every section kind, so a
         * given entry fills only some of them. Unfilled fields keep Java defaults: null for
         * strings and lists, 0 for numbers and false for flags.
         */
        public static class DataListBean {

            private int checkEnum;
            /**
             * NAME and the lower-case name further down are two distinct fields with their own
             * accessors; a value set through one is not seen through the other.
             */
            private String NAME;
            private String createDate;
            private String id;
            private String statusEnumContent;
            private String remark;
            private int degree;//等级
            private String ability;//等级说明
            private int leftDay;
            private String city;
            private int recommend;//是否推荐（0不推荐、1推荐）

            private String uploaderId;
            private String workType;
            /**
             * Price is text here while downPrice below is a double, and no code keeps the two in
             * step.
             */
            private String price;
            private int statusEnum;
            private String duration;

            private String arrangementsName;
            private String songerName;
            private String nickName;
            private String lyricAuthorName;
            private String headFilePath;
            private String workName;
            private String mp3FilePath;
            private String userId;
            private String picFilePath;
            /**
             * The only floating-point field in the entry; MusicDetailInfo stores its downPrice as
             * a String, so copying between the two needs a conversion.
             */
            private double downPrice;
            private String customerId;
            private String signature;

            private String picPath;
            private String fileId;
            private String name;
            private String title;
            /**
             * An int, so a missing count reads as 0, just like a real count of zero.
             */
            private int commentNum;
            private String shortFilePath;
            private String photoalbumId;
            private String p2fId;

            private String address;
            private String collectedId;
            private String filePath;
            private String gender;
            private String lyricFilePath;
            private String mp3Path;
            /**
             * These three flags read false whenever they were never set.
             */
            private boolean openCashGiftFlag;
            private boolean openDownFlag;
            private boolean openFlag;
            private String ownership;
            /**
             * Nested images for the entry; null when absent, and getPicList hands back this same
             * list object rather than a copy.
             */
            private List<PicListBean> picList;
            private int recordFlag;
            private int sortNum;
            private String taskTypeName;
            private String type;
            private String updateDate;
            private String uploaderHeadPic;
            private String uploaderName;
            private String userTypeEnum;
            private String vedioPath;
            private String vedioPicPath;
            private String workId;
            private String writerName;

            public String getPhotoalbumId() {
                return photoalbumId;
            }

            public void setPhotoalbumId(String photoalbumId) {
                this.photoalbumId = photoalbumId;
            }

            public String getP2fId() {
                return p2fId;
            }

            public void setP2fId(String p2fId) {
                this.p2fId = p2fId;
            }

            public String getShortFilePath() {
                return shortFilePath;
            }

            public void setShortFilePath(String shortFilePath) {
                this.shortFilePath = shortFilePath;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCheckEnum() {
                return checkEnum;
            }

            public void setCheckEnum(int checkEnum) {
                this.checkEnum = checkEnum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public int getDegree() {
                return degree;
            }

            public void setDegree(int degree) {
                this.degree = degree;
            }

            public String getAbility() {
                return ability;
            }

            public void setAbility(String ability) {
                this.ability = ability;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatusEnumContent() {
                return statusEnumContent;
            }

            public void setStatusEnumContent(String statusEnumContent) {
                this.statusEnumContent = statusEnumContent;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getLeftDay() {
                return leftDay;
            }

            public void setLeftDay(int leftDay) {
                this.leftDay = leftDay;
            }

            public String getUploaderId() {
                return uploaderId;
            }

            public void setUploaderId(String uploaderId) {
                this.uploaderId = uploaderId;
            }

            public String getWorkType() {
                return workType;
            }

            public void setWorkType(String workType) {
                this.workType = workType;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getStatusEnum() {
                return statusEnum;
            }

            public void setStatusEnum(int statusEnum) {
                this.statusEnum = statusEnum;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getArrangementsName() {
                return arrangementsName;
            }

            public void setArrangementsName(String arrangementsName) {
                this.arrangementsName = arrangementsName;
            }

            public String getSongerName() {
                return songerName;
            }

            public void setSongerName(String songerName) {
                this.songerName = songerName;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getLyricAuthorName() {
                return lyricAuthorName;
            }

            public void setLyricAuthorName(String lyricAuthorName) {
                this.lyricAuthorName = lyricAuthorName;
            }

            public String getHeadFilePath() {
                return headFilePath;
            }

            public void setHeadFilePath(String headFilePath) {
                this.headFilePath = headFilePath;
            }

            public String getWorkName() {
                return workName;
            }

            public void setWorkName(String workName) {
                this.workName = workName;
            }

            public String getMp3FilePath() {
                return mp3FilePath;
            }

            public void setMp3FilePath(String mp3FilePath) {
                this.mp3FilePath = mp3FilePath;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getPicFilePath() {
                return picFilePath;
            }

            public void setPicFilePath(String picFilePath) {
                this.picFilePath = picFilePath;
            }

            public double getDownPrice() {
                return downPrice;
            }

            public void setDownPrice(double downPrice) {
                this.downPrice = downPrice;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCollectedId() {
                return collectedId;
            }

            public void setCollectedId(String collectedId) {
                this.collectedId = collectedId;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getLyricFilePath() {
                return lyricFilePath;
            }

            public void setLyricFilePath(String lyricFilePath) {
                this.lyricFilePath = lyricFilePath;
            }

            public String getMp3Path() {
                return mp3Path;
            }

            public void setMp3Path(String mp3Path) {
                this.mp3Path = mp3Path;
            }

            public boolean isOpenCashGiftFlag() {
                return openCashGiftFlag;
            }

            public void setOpenCashGiftFlag(boolean openCashGiftFlag) {
                this.openCashGiftFlag = openCashGiftFlag;
            }

            public boolean isOpenDownFlag() {
                return openDownFlag;
            }

            public void setOpenDownFlag(boolean openDownFlag) {
                this.openDownFlag = openDownFlag;
            }

            public boolean isOpenFlag() {
                return openFlag;
            }

            public void setOpenFlag(boolean openFlag) {
                this.openFlag = openFlag;
            }

            public String getOwnership() {
                return ownership;
            }

            public void setOwnership(String ownership) {
                this.ownership = ownership;
            }

            public List<PicListBean> getPicList() {
                return picList;
            }

            public void setPicList(List<PicListBean> picList) {
                this.picList = picList;
            }

            public int getRecordFlag() {
                return recordFlag;
            }

            public void setRecordFlag(int recordFlag) {
                this.recordFlag = recordFlag;
            }

            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }

            public String getTaskTypeName() {
                return taskTypeName;
            }

            public void setTaskTypeName(String taskTypeName) {
                this.taskTypeName = taskTypeName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public String getUploaderHeadPic() {
                return uploaderHeadPic;
            }

            public void setUploaderHeadPic(String uploaderHeadPic) {
                this.uploaderHeadPic = uploaderHeadPic;
            }

            public String getUploaderName() {
                return uploaderName;
            }

            public void setUploaderName(String uploaderName) {
                this.uploaderName = uploaderName;
            }

            public String getUserTypeEnum() {
                return userTypeEnum;
            }

            public void setUserTypeEnum(String userTypeEnum) {
                this.userTypeEnum = userTypeEnum;
            }

            public String getVedioPath() {
                return vedioPath;
            }

            public void setVedioPath(String vedioPath) {
                this.vedioPath = vedioPath;
            }

            public String getVedioPicPath() {
                return vedioPicPath;
            }

            public void setVedioPicPath(String vedioPicPath) {
                this.vedioPicPath = vedioPicPath;
            }

            public String getWorkId() {
                return workId;
            }

            public void setWorkId(String workId) {
                this.workId = workId;
            }

            public String getWriterName() {
                return writerName;
            }

            public void setWriterName(String writerName) {
                this.writerName = writerName;
            }

            /**
             * One image reference inside picList, with its own id, file id and path, independent
             * of the entry's picPath field.
             */
            public static class PicListBean {
                private String fileId;
                /**
                 * Gson reads the JSON key id into idX, so the Java name differs from the key;
                 * without the annotation Gson would look for a key named idX instead.
                 */
                @SerializedName("id")
                private String idX;
                private String picPath;

                /**
                 * Accessors follow the Java field name, so callers use getIdX for the value that
                 * arrived as id.
                 */
                public String getIdX() {
                    return idX;
                }

                public void setIdX(String idX) {
                    this.idX = idX;
                }

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public String getPicPath() {
                    return picPath;
                }

                public void setPicPath(String picPath) {
                    this.picPath = picPath;
                }
            }

        }
    }
}
