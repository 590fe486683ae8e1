/*
 * Payload for a paged reply's data field: the current page's items, paging details and optional
 * album info. The list and pager getters create empty instances when the JSON left them out, so
 * callers never get null from them.
 */
package com.gallelia.xt.callback;

import com.gallelia.xt.entity.AlbumInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件名:XTDataBean.java
 * 功能: 封装接收数据类,用于组装到Response中data字段
 */
public class XTDataBean<T> implements Serializable {

    private static final long serialVersionUID = -51591122542106230L;
    private List<T> pageList;  //分页信息，list格式信息在这里
    private XTPagerBean pager; //封装分页信息，除了list成员信息外,其他信息在这里(totalNum等)
    private AlbumInfo musicInfo;  //专辑、图册,歌曲等数据

    /**
     * Later calls return the same lazily created pager, so changes made to it stay in this bean.
     */
    public XTPagerBean getXTPagerBean() {
        if (pager == null) {
            pager = new XTPagerBean();
        }
        return pager;
    }

    public void setXTPagerBean(XTPagerBean totalNum) {
        this.pager = totalNum;
    }

    public List<T> getPageDataList() {
        if (this.pageList == null) {
            pageList = new ArrayList<>();
        }
        return this.pageList;
    }

    public void setPageDataList(List<T> pageList) {
        this.pageList = pageList;
    }

    public AlbumInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(AlbumInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
