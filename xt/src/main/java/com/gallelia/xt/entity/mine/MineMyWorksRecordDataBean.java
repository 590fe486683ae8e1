package com.gallelia.xt.entity.mine;

import java.util.List;

/**
 * Function: 版权列表数据，包含详情列表和操作标示
 */
public class MineMyWorksRecordDataBean {
    private List<MineMyWorksRecordBean> copyrightDetailList;
    /**
     * A single flag set covers the whole list rather than one entry.
     */
    private MineMyWorksRecordFlagBean copyrightOperation;

    public List<MineMyWorksRecordBean> getCopyrightDetailList() {
        return copyrightDetailList;
    }

    public void setCopyrightDetailList(List<MineMyWorksRecordBean> copyrightDetailList) {
        this.copyrightDetailList = copyrightDetailList;
    }

    public MineMyWorksRecordFlagBean getCopyrightOperation() {
        return copyrightOperation;
    }

    public void setCopyrightOperation(MineMyWorksRecordFlagBean copyrightOperation) {
        this.copyrightOperation = copyrightOperation;
    }
}
