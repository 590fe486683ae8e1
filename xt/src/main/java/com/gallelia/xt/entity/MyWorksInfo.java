/*
 * Holds a status code, a message and one MyWorksInfoBean record. That nested record carries many
 * text fields, a comment count and a list of MusicworkInfoBean entries. No method computes
 * anything: each setter stores its argument and each getter returns that field, so values and
 * object references come back exactly as given. Only the two nested beans implement Serializable.
 * The outer wrapper does not, so it cannot go through Java object serialization itself, although
 * its data can.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.List;

/**
 * statusCode is an int, so an instance whose code was never set reports 0, while message and data
 * stay null until their setters run.
 */
public class MyWorksInfo {
    private int statusCode;
    private String message;
    private MyWorksInfoBean data;
    /**
     * Returns the stored reference itself, so changes made through it alter this wrapper's record;
     * the result is null if setData was never called.
     */
    public MyWorksInfoBean getData() {
        return data;
    }

    public void setData(MyWorksInfoBean data) {
        this.data = data;
    }
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared static, so an instance can be created without any MyWorksInfo object; it is the
     * only part of the wrapper that can be serialized.
     */
    public static class MyWorksInfoBean implements Serializable {

        /**
         * A fixed UID lets serialized forms still load after edits Java treats as compatible, such
         * as adding a field; changing this number makes earlier serialized instances fail to load
         * with InvalidClassException.
         */
        private static final long serialVersionUID = 8312213786331276583L;

        /**
         * Identifiers, dates, paths, flags and the duration are all kept as String, so nothing
         * here checks or parses a format; a createDate or duration comes back character for
         * character as it was set.
         */
        private String id;
        private String customerId;
        private String nickName;
        private String lyricFilePath;
        /**
         * isCollection and openFlag are text rather than boolean, so callers must compare the
         * strings themselves and must allow for null.
         */
        private String isCollection;
        private String description;
        private String name;
        private String recordingName;
        private String createDate;
        private String arrangementsName;
        private String picFilePath;
        private String lyricAuthorName;
        private String opernFilePath;
        private String userPic;
        private String opernOriginName;
        private String albumName;
        private String playerName;
        private String mp3FilePath;
        private String albumId;
        private String musicOriginName;
        private String typeCode;
        private String duration;
        private String shortCode;
        private String ownership;
        private String myMajor;
        private String languageEnum;
        private String styleEnum;
        /**
         * This field starts with a capital letter, unlike its neighbours, and its setter depends
         * on that difference.
         */
        private String InstrumentsEnum;
        private String openFlag;
        /**
         * As a primitive int, commentsCount defaults to 0, so an unset count and a real count of
         * zero look the same.
         */
        private int commentsCount;
        private String lyricOriginName;
        private String songerName;
        private String statusEnumTotal;
        /**
         * For this bean to serialize, the list object and every element in it must be
         * serializable; a null list serializes without trouble.
         */
        private List<MusicworkInfoBean> musicworkInfo;

        /**
         * The accessors appear before the writerName field is declared; Java allows a field to be
         * declared anywhere in the class body, so this compiles and behaves like any other
         * property.
         */
        public String getWriterName() {
            return writerName;
        }

        public void setWriterName(String writerName) {
            this.writerName = writerName;
        }

        private String writerName;

        public int getCommentsCount() {
            return commentsCount;
        }

        public void setCommentsCount(int commentsCount) {
            this.commentsCount = commentsCount;
        }

        public String getLyricOriginName() {
            return lyricOriginName;
        }

        public void setLyricOriginName(String lyricOriginName) {
            this.lyricOriginName = lyricOriginName;
        }

        public String getInstrumentsEnum() {
            return InstrumentsEnum;
        }

        /**
         * The assignment needs no this. prefix only because the parameter instrumentsEnum differs
         * from the field InstrumentsEnum in case; renaming the parameter to match the field would
         * make the line assign the parameter to itself and leave the field unchanged.
         */
        public void setInstrumentsEnum(String instrumentsEnum) {
            InstrumentsEnum = instrumentsEnum;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatusEnumTotal() {
            return statusEnumTotal;
        }

        public void setStatusEnumTotal(String statusEnumTotal) {
            this.statusEnumTotal = statusEnumTotal;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getLyricFilePath() {
            return lyricFilePath;
        }

        public void setLyricFilePath(String lyricFilePath) {
            this.lyricFilePath = lyricFilePath;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecordingName() {
            return recordingName;
        }

        public void setRecordingName(String recordingName) {
            this.recordingName = recordingName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getArrangementsName() {
            return arrangementsName;
        }

        public void setArrangementsName(String arrangementsName) {
            this.arrangementsName = arrangementsName;
        }

        public String getPicFilePath() {
            return picFilePath;
        }

        public void setPicFilePath(String picFilePath) {
            this.picFilePath = picFilePath;
        }

        public String getLyricAuthorName() {
            return lyricAuthorName;
        }

        public void setLyricAuthorName(String lyricAuthorName) {
            this.lyricAuthorName = lyricAuthorName;
        }

        public String getOpernFilePath() {
            return opernFilePath;
        }

        public void setOpernFilePath(String opernFilePath) {
            this.opernFilePath = opernFilePath;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getOpernOriginName() {
            return opernOriginName;
        }

        public void setOpernOriginName(String opernOriginName) {
            this.opernOriginName = opernOriginName;
        }

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public String getPlayerName() {
            return playerName;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public String getMp3FilePath() {
            return mp3FilePath;
        }

        public void setMp3FilePath(String mp3FilePath) {
            this.mp3FilePath = mp3FilePath;
        }

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public String getMusicOriginName() {
            return musicOriginName;
        }

        public void setMusicOriginName(String musicOriginName) {
            this.musicOriginName = musicOriginName;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getShortCode() {
            return shortCode;
        }

        public void setShortCode(String shortCode) {
            this.shortCode = shortCode;
        }

        public String getOwnership() {
            return ownership;
        }

        public void setOwnership(String ownership) {
            this.ownership = ownership;
        }

        public String getMyMajor() {
            return myMajor;
        }

        public void setMyMajor(String myMajor) {
            this.myMajor = myMajor;
        }

        public String getLanguageEnum() {
            return languageEnum;
        }

        public void setLanguageEnum(String languageEnum) {
            this.languageEnum = languageEnum;
        }

        public String getStyleEnum() {
            return styleEnum;
        }

        public void setStyleEnum(String styleEnum) {
            this.styleEnum = styleEnum;
        }

        public String getSongerName() {
            return songerName;
        }

        public void setSongerName(String songerName) {
            this.songerName = songerName;
        }

        public String getOpenFlag() {
            return openFlag;
        }

        public void setOpenFlag(String openFlag) {
            this.openFlag = openFlag;
        }

        /**
         * Returns the live list, so adding or removing entries through the result changes this
         * bean's contents; the result is null until the list is set.
         */
        public List<MusicworkInfoBean> getMusicworkInfo() {
            return musicworkInfo;
        }

        /**
         * Stores the caller's list without copying it, so later changes the caller makes to that
         * list show up here too.
         */
        public void setMusicworkInfo(List<MusicworkInfoBean> musicworkInfo) {
            this.musicworkInfo = musicworkInfo;
        }

        /**
         * The element type of musicworkInfo. It implements Serializable but declares no
         * serialVersionUID, so the JVM derives one from the class's shape; adding, removing or
         * renaming a member changes that value, and earlier serialized forms will no longer load.
         */
        public static class MusicworkInfoBean implements Serializable {

            /**
             * All four fields are Strings that stay null until set; createDate is stored as text
             * and is not parsed as a date.
             */
            private String id;
            private String contractNo;
            private String createDate;
            private String transationCode;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getTransationCode() {
                return transationCode;
            }

            public void setTransationCode(String transationCode) {
                this.transationCode = transationCode;
            }
        }


    }

}
