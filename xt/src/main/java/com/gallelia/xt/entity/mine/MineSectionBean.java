/*
 * Wraps either a section header or a MineItemSectionBean content row for a sectioned list, with an
 * optional UserBean attached. Only the three-argument header constructor sets the user; the other
 * two constructors leave it null until setUserBean.
 */
package com.gallelia.xt.entity.mine;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.gallelia.xt.entity.login.UserBean;

/**
 * Function: 我的Section类
 */
public class MineSectionBean extends SectionEntity<MineItemSectionBean> {
    private UserBean mUserBean;

    public MineSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MineSectionBean(boolean isHeader, String header,UserBean userBean) {
        super(isHeader, header);
        mUserBean = userBean;
    }

    /**
     * Content row: SectionEntity stores t and marks the entry as not a header.
     */
    public MineSectionBean(MineItemSectionBean t) {
        super(t);
    }

    public UserBean getUserBean() {
        return mUserBean;
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }
}
