// Stand-in for Banner 1.4.x (com.youth.banner.listener.OnBannerListener): a tap on a page, with
// that page's position in the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
