// Stand-in for MZBannerView 2.x holder.MZHolderCreator.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
