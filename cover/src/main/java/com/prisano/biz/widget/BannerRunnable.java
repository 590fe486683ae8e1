/*
 * Shows the banner's next image, then schedules the banner's switchTask again after switchInterval
 * on the banner's handler.
 */
package com.prisano.biz.widget;

class BannerRunnable implements Runnable {

    final CoverBannerView banner;

    BannerRunnable(CoverBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        banner.showNextImage();
        banner.handler.postDelayed(banner.switchTask, banner.switchInterval);
    }
}
