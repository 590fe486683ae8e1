package com.gallelia.xt.onekeyshare;

import cn.sharesdk.framework.Platform;

// Stands in for xt's missing hook that adjusts the shared content per platform.
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
