package com.welvivio.kaoyan.customview.snaphelper;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a horizontal card list so the neighbours peek in from both sides: each card
 * is the list width less the side-card width and page padding on both sides, and the first and
 * last cards get the extra margin that centres them.
 */
public class CardScaleHelper {
    private int pagePadding;
    private int sideCardWidth;

    public void setPagePadding(int px) {
        pagePadding = px;
    }

    public void setSideCardWidth(int px) {
        sideCardWidth = px;
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        int width = parent.getWidth() - 2 * (sideCardWidth + pagePadding);
        if (lp != null && width > 0) {
            lp.width = width;
            itemView.setLayoutParams(lp);
        }
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        if (!(itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        int edge = sideCardWidth + pagePadding;
        lp.leftMargin = position == 0 ? edge : pagePadding;
        lp.rightMargin = position == itemCount - 1 ? edge : pagePadding;
        itemView.setLayoutParams(lp);
    }
}
