package com.youth.banner.listener;

/**
 * Stand-in for the Banner 1.4 library (not served by Maven Central): a tap on a banner page,
 * given as the position in the image list.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
