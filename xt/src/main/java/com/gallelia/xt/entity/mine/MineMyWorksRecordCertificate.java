/*
 * Serializable certificate entry with a pdfFilePath string and a boolean flag that is false when
 * never assigned; both are read-only.
 */
package com.gallelia.xt.entity.mine;

import java.io.Serializable;
import java.util.*;

public class MineMyWorksRecordCertificate implements Serializable {
    private String pdfFilePath;
    private boolean flag;

    public String getPdfFilePath() {
        return pdfFilePath;
    }

    public boolean isFlag() {
        return flag;
    }
}
