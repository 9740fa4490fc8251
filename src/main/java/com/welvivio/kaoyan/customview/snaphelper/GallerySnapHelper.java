/*
 * Turns a horizontal RecyclerView into a paged gallery. A PagerSnapHelper stops each fling on one
 * card, and an item decoration spaces the cards. The setters only store values, which the
 * decoration reads at each layout. attach ends by jumping to snapPosition.
 */
package com.welvivio.kaoyan.customview.snaphelper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page-by-page horizontal gallery: one card per fling, cards separated by the item space and the
 * first and last kept the edge space from the sides; attach scrolls to the snap position.
 */
public class GallerySnapHelper {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int snapPosition;
    private int itemSpace;
    private int edgeSpace;
    private RecyclerView attached;

    public void setSnapPosition(int position) {
        snapPosition = position;
    }

    public void setItemSpace(int px) {
        itemSpace = px;
    }

    public void setEdgeSpace(int px) {
        edgeSpace = px;
    }

    public void attach(RecyclerView recyclerView) {
        // Attaching the same list again skips the helper and the decoration, so repeat calls only
        // scroll and do not stack decorations.
        if (attached != recyclerView) {
            attached = recyclerView;
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
                    // Each inner side gets half the item space, so two neighbours are itemSpace
                    // apart. With itemSpace 20, edgeSpace 40 and 3 items, the left/right offsets
                    // are 40/10, 10/10 and 10/40.
                    outRect.left = position == 0 ? edgeSpace : itemSpace / 2;
                    outRect.right = position == count - 1 ? edgeSpace : itemSpace / 2;
                }
            });
        }
        recyclerView.scrollToPosition(snapPosition);
    }
}
