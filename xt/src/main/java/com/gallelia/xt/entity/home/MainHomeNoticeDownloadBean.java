package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

// Bean MainHomeNoticeDownloadBean, with the members its callers use.
public class MainHomeNoticeDownloadBean implements Serializable {
}
