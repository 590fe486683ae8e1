/*
 * Wraps a CoverMusicBean as a row of a sectioned list: one constructor builds an item row, the
 * other a header row with a title.
 */
package com.prisano.biz.bean.cover;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CoverIndexSectionBean extends SectionEntity<CoverMusicBean> {

    public CoverIndexSectionBean(CoverMusicBean coverMusicBean) {
        super(coverMusicBean);
    }

    public CoverIndexSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
