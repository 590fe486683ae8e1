package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean MainHomeNoticeDownloadBean, with the members its callers use.
public class MainHomeNoticeDownloadBean implements Serializable {
}
