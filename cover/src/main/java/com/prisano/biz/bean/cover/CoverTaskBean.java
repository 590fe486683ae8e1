/*
 * Gson maps a task's progress, reward and medal data from its annotated keys, and the row can be
 * shown in a multi-type adapter list and moved through a Parcel. The adapter's view type lives in
 * its own field, defaulting to VIEW_TYPE_ITEM, and is changed only through setItemType.
 * writeToParcel writes the view type first and then the parsed fields; the protected Parcel
 * constructor reads them back in the same order, and CREATOR calls that constructor.
 */
package com.prisano.biz.bean.cover;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.prisano.biz.bean.PersonalArr;

import java.util.List;

/**
 * Task row for a multi-type list that can also be parcelled. The view type is its own field,
 * separate from taskType.
 */
public class CoverTaskBean implements MultiItemEntity, Parcelable {

    /**
     * Also the initial value of itemViewType, so new rows show as items.
     */
    public static final int VIEW_TYPE_ITEM = 10;
    /**
     * Derived from VIEW_TYPE_ITEM: 10 * 2 = 20, so divider rows never share the item view type.
     */
    public static final int VIEW_TYPE_DIVIDE = VIEW_TYPE_ITEM * 2;

    /**
     * Plain int constants; nothing in this class compares status against them.
     */
    public static final int TASK_STATUS_ONE = 1;
    public static final int TASK_STATUS_TWO = 2;
    public static final int TASK_STATUS_THREE = 3;
    public static final int TASK_STATUS_FOUR = 4;

    /**
     * Plain int constants in a separate numbering from the view types (10 and 20), so the two
     * ranges do not overlap.
     */
    public static final int TASK_TYPE_COVER = 1;
    public static final int TASK_TYPE_VOTE = 2;
    public static final int TASK_TYPE_PK = 3;

    /**
     * Because this initializer runs in the no-arg constructor Gson uses, parsed rows start as
     * items; with no SerializedName, Gson would only overwrite it from a key spelled itemViewType.
     */
    private int itemViewType = VIEW_TYPE_ITEM;

    @SerializedName("task_name")
    private String taskName;
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("need_completed")
    private int needCompleted;
    @SerializedName("already_completed")
    private int alreadyCompleted;
    private int status;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("star_drill")
    private int starDrill;
    @SerializedName("medal_name")
    private String medalName;
    /**
     * The key is task_get_type, not the field name.
     */
    @SerializedName("task_get_type")
    private int taskType;
    /**
     * A list of PersonalArr parsed from medal_list_arr; it stays null when the key is missing, and
     * it goes through the Parcel with writeList and readArrayList.
     */
    @SerializedName("medal_list_arr")
    private List<PersonalArr> medalList_Arr;

    public int getAlreadyCompleted() {
        return alreadyCompleted;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the view type field, never taskType or status.
     */
    @Override
    public int getItemType() {
        return itemViewType;
    }

    public List<PersonalArr> getMedalList_Arr() {
        return medalList_Arr;
    }

    public String getMedalName() {
        return medalName;
    }

    public int getNeedCompleted() {
        return needCompleted;
    }

    public int getStarDrill() {
        return starDrill;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setAlreadyCompleted(int alreadyCompleted) {
        this.alreadyCompleted = alreadyCompleted;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * For example, setItemType(VIEW_TYPE_DIVIDE) makes getItemType return 20, so the adapter can
     * pick a divider layout for that row.
     */
    public void setItemType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setMedalList_Arr(List<PersonalArr> medalList_Arr) {
        this.medalList_Arr = medalList_Arr;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setNeedCompleted(int needCompleted) {
        this.needCompleted = needCompleted;
    }

    public void setStarDrill(int starDrill) {
        this.starDrill = starDrill;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * itemViewType is written first so divider rows keep their type after unparcelling. The order
     * must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before the JSON-backed fields so a divider row is still a divider after the
        // object is rebuilt from the Parcel.
        dest.writeInt(this.itemViewType);
        dest.writeString(this.taskName);
        dest.writeString(this.taskId);
        dest.writeInt(this.needCompleted);
        dest.writeInt(this.alreadyCompleted);
        dest.writeInt(this.status);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.starDrill);
        dest.writeString(this.medalName);
        dest.writeInt(this.taskType);
        // writeList writes the list's length and then each element through writeValue, so the
        // element type must be one that writeValue can handle; a null list is written as a null
        // marker.
        dest.writeList(this.medalList_Arr);
    }

    public CoverTaskBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, starting with itemViewType.
     */
    protected CoverTaskBean(Parcel in) {
        this.itemViewType = in.readInt();
        this.taskName = in.readString();
        this.taskId = in.readString();
        this.needCompleted = in.readInt();
        this.alreadyCompleted = in.readInt();
        this.status = in.readInt();
        this.imageUrl = in.readString();
        this.starDrill = in.readInt();
        this.medalName = in.readString();
        this.taskType = in.readInt();
        // PersonalArr's class loader lets the Parcel find the element classes; a list written as
        // null reads back as null, not empty.
        this.medalList_Arr = in.readArrayList(PersonalArr.class.getClassLoader());
    }

    public static final Parcelable.Creator<CoverTaskBean> CREATOR = new Parcelable.Creator<CoverTaskBean>() {
        @Override
        public CoverTaskBean createFromParcel(Parcel source) {
            // Rebuilds the row through the protected Parcel constructor, which restores
            // itemViewType together with the data fields.
            return new CoverTaskBean(source);
        }

        @Override
        public CoverTaskBean[] newArray(int size) {
            return new CoverTaskBean[size];
        }
    };
}
