/*
 * Serializable result shape for one page of photos. MyPhotos wraps a PhotoListBean, which holds
 * the page's items and an XTPagerBean for paging. Each PageListBean item pairs a file id and path
 * with a select flag.
 */
package com.gallelia.xt.entity;

import com.gallelia.xt.callback.XTPagerBean;

import java.io.Serializable;
import java.util.List;

// Bean of a page of the user's photos.
public class MyPhotos implements Serializable {
    private PhotoListBean photoList;

    public PhotoListBean getPhotoList() {
        return photoList;
    }

    public static class PhotoListBean implements Serializable {
        private List<PageListBean> pageList;
        private XTPagerBean pager;

        /**
         * Returns null if the list was never assigned, so check it before iterating.
         */
        public List<PageListBean> getPageList() {
            return pageList;
        }

        public XTPagerBean getPager() {
            return pager;
        }

        public static class PageListBean implements Serializable {
            private String fileId;
            private String filePath;
            /**
             * select is the only field with a setter, so selection can be toggled per item while
             * the id and path stay fixed.
             */
            private boolean select;

            public String getFileId() {
                return fileId;
            }

            public String getFilePath() {
                return filePath;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
