/*
 * Declares no members; each Serializable instance carries no data of its own.
 */
package com.gallelia.xt.entity.home;

import java.io.Serializable;
import java.util.*;

public class MainHomeNoticeDownloadBean implements Serializable {
}
