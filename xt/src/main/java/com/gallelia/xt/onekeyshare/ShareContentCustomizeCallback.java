package com.gallelia.xt.onekeyshare;

import cn.sharesdk.framework.Platform;

// Hook that adjusts the shared content per platform.
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
