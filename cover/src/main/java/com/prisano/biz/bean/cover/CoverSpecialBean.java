/*
 * Gson parses a season record and a list of special entries into two nested types. SeasonDataBean
 * is a plain holder, while SpecialDataBean implements Parcelable with three parts that must agree:
 * writeToParcel sets the write order, the protected Parcel constructor reads the values back in
 * that order, and CREATOR is what Android calls to rebuild single instances and arrays.
 */
package com.prisano.biz.bean.cover;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Season header plus its special entries. Only SpecialDataBean is Parcelable; this wrapper and
 * SeasonDataBean are not.
 */
public class CoverSpecialBean {

    /**
     * The key is "sesson_data", spelled unlike the "season_data" key in CoverSeasonPageBean. Keep
     * it exactly as written when editing.
     */
    @SerializedName("sesson_data")
    private SeasonDataBean seasonData;
    /**
     * Null when the special_data key is missing; otherwise holds one SpecialDataBean per JSON
     * element.
     */
    @SerializedName("special_data")
    private List<SpecialDataBean> specialData;

    public SeasonDataBean getSeasonData() {
        return seasonData;
    }

    public List<SpecialDataBean> getSpecialData() {
        return specialData;
    }

    public void setSeasonData(SeasonDataBean seasonData) {
        this.seasonData = seasonData;
    }

    public void setSpecialData(List<SpecialDataBean> specialData) {
        this.specialData = specialData;
    }

    /**
     * Season record with audit fields. Dates stay as strings; isEnable is an int flag compared by
     * value, not a boolean.
     */
    public static class SeasonDataBean {

        /**
         * Has no SerializedName, so Gson reads it under the key id; it is a separate value from
         * seasonId.
         */
        private String id;
        @SerializedName("season_id")
        private String seasonId;
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("end_date")
        private String endDate;
        /**
         * An int flag, so callers compare its number instead of testing it as a boolean.
         */
        @SerializedName("is_enable")
        private int isEnable;
        @SerializedName("user_id")
        private String userId;
        /**
         * Like id, it has no annotation and is read under a key spelled exactly like the field.
         */
        private String modifier;
        @SerializedName("created_date")
        private String createdDate;
        @SerializedName("last_updated_date")
        private String lastUpdatedDate;
        /**
         * SpecialDataBean also has an image_url key; the two are separate fields on separate
         * types.
         */
        @SerializedName("image_url")
        private String imageUrl;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public String getModifier() {
            return modifier;
        }

        public String getSeasonId() {
            return seasonId;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getUserId() {
            return userId;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public void setSeasonId(String seasonId) {
            this.seasonId = seasonId;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * A special entry that can cross a Parcel. All five fields are strings, each written with
     * writeString and read with readString.
     */
    public static class SpecialDataBean implements Parcelable {

        /**
         * All five fields are parsed by Gson through their annotated keys and also carried through
         * the Parcel methods.
         */
        @SerializedName("special_id")
        private String specialId;
        @SerializedName("season_id")
        private String seasonId;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("special_name")
        private String specialName;
        @SerializedName("special_desc")
        private String specialDesc;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSeasonId() {
            return seasonId;
        }

        public String getSpecialDesc() {
            return specialDesc;
        }

        public String getSpecialId() {
            return specialId;
        }

        public String getSpecialName() {
            return specialName;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSeasonId(String seasonId) {
            this.seasonId = seasonId;
        }

        public void setSpecialDesc(String specialDesc) {
            this.specialDesc = specialDesc;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public void setSpecialName(String specialName) {
            this.specialName = specialName;
        }

        /**
         * Returns 0 because only strings are written, so no file descriptor flag applies.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order must match the Parcel constructor exactly. Because every field is a string, a swap
         * corrupts values silently instead of failing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each writeString call adds one value to the Parcel in sequence; a null field is
            // written as null and read back as null.
            dest.writeString(this.specialId);
            dest.writeString(this.seasonId);
            dest.writeString(this.imageUrl);
            dest.writeString(this.specialName);
            dest.writeString(this.specialDesc);
        }

        /**
         * Written out because the Parcel constructor would otherwise remove the default
         * constructor, which Gson uses when one is present.
         */
        public SpecialDataBean() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them.
         */
        protected SpecialDataBean(Parcel in) {
            // Each readString takes the next string from the Parcel, so its position has to match
            // the write sequence.
            this.specialId = in.readString();
            this.seasonId = in.readString();
            this.imageUrl = in.readString();
            this.specialName = in.readString();
            this.specialDesc = in.readString();
        }

        /**
         * Parcelable requires this public static field named CREATOR.
         */
        public static final Creator<SpecialDataBean> CREATOR = new Creator<SpecialDataBean>() {
            @Override
            public SpecialDataBean createFromParcel(Parcel source) {
                // Calls the protected Parcel constructor, which this nested anonymous class can
                // reach because it sits in the same outer class.
                return new SpecialDataBean(source);
            }

            @Override
            public SpecialDataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; Android fills it
                // when it unparcels arrays.
                return new SpecialDataBean[size];
            }
        };
    }
}
