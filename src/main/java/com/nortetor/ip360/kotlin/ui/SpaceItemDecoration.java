/*
 * Gives each RecyclerView item pixel insets so that items in linear, grid and staggered layouts
 * are spaced evenly. getItemOffsets reads the child's span size and span index from its layout
 * params. It then splits spaceSize across the spans so that the insets on the two sides of a gap
 * add up to spaceSize. For grids with more than one column, it caches how many items sit in the
 * last row, keyed on the adapter item count, so that only that row gets a bottom inset. When the
 * count changes, it posts a decoration invalidation so that rows measured earlier are recomputed.
 */
package com.nortetor.ip360.kotlin.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /** 存放item之间的默认间距 */
    private int spaceSize;
    /** 如果是StaggeredGridLayoutManager或者GridLayoutManager的话，item意思上占据的是"格"的意思。spanCount=纵向上"格"的总数 */
    private int spanCount;
    /**
     * Integer share of spaceSize per span, with the remainder dropped; for example, spaceSize 10
     * and spanCount 3 give 3.
     */
    private int spacePerSpan;
    /**
     * Item count for which lastRowItemCount was last computed; -1 forces the first computation.
     */
    private int lastItemCount = -1;
    /**
     * Number of items in the final grid row; it stays 0 unless spanCount is above 1.
     */
    private int lastRowItemCount;

    public SpaceItemDecoration(int spaceSize) {
        this(spaceSize, 1);
    }

    /**
     * spanCount must not be 0, or the division below throws ArithmeticException at construction.
     */
    public SpaceItemDecoration(int spaceSize, int spanCount) {
        this.spaceSize = spaceSize;
        this.spanCount = spanCount;
        spacePerSpan = spaceSize / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, final RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int itemCount = state.getItemCount();
        int childLayoutPosition  = layoutParams.getViewLayoutPosition();

        // Defaults for other layout managers: one span at index 0, so left becomes spaceSize and
        // right becomes spacePerSpan.
        int spanSize = 1;
        int spanIndex = 0;
        if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams gridLayoutParams = (GridLayoutManager.LayoutParams) layoutParams;
            spanSize = gridLayoutParams.getSpanSize(); // 占据了多少格
            spanIndex = gridLayoutParams.getSpanIndex(); // spanIndex是指该item所占据的最左端格子在GridLayoutManager中对应的位置

            //非特殊情况，不必重复计算最后一行的数量
            if (childLayoutPosition == 0 ||
                    lastItemCount != itemCount) {
                //最后一行的ItemCount
                lastRowItemCount = 0;
                //仅在Grid多列时才计算
                //如果大于一列， 计算倒数nSpan个Item 居在哪几列
                if (spanCount > 1) {
                    //注意这里是获取倒数spanCount个Item的spanIndex,
                    for (int i = itemCount - spanCount; i < itemCount; i++) {
                        // Walks the last spanCount positions; each one with span index 0 starts a
                        // new row. For example, with 7 items in 3 single spans, positions 4, 5 and
                        // 6 have indices 1, 2 and 0, so the count goes 1, 2, then resets to 1 for
                        // the one item in the last row.
                        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
                        int spanIndex1 = manager.getSpanSizeLookup().getSpanIndex(i, spanCount);
                        if (spanIndex1 == 0) {
                            lastRowItemCount = 1;
                        } else {
                            lastRowItemCount++;
                        }
                    }
                    //如果itemCount变化后， 第一次执行此方法时执行layout
                    if (lastItemCount != itemCount) {
                        lastItemCount = itemCount;
                        // If the new count is first seen at a non-zero position, items laid out
                        // earlier used the old lastRowItemCount; posting defers the invalidation
                        // until after the current offset pass.
                        if (childLayoutPosition != 0) {
                            parent.post(new Runnable() {
                                @Override
                                public void run() {
                                    parent.invalidateItemDecorations();
                                }
                            });
                        }
                    }
                }
            }
        } else if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // Full-span staggered items cover every span; otherwise spanSize stays 1.
            if (staggeredGridLayoutParams.isFullSpan()) {
                spanSize = spanCount;
            }
            spanIndex = staggeredGridLayoutParams.getSpanIndex();
        }
        // Out-of-range spans return early, leaving outRect as it was passed in.
        if (spanSize < 1 || spanIndex < 0 || spanSize > spanCount) {// 一般来说不会超过范围
            return;
        }
        //注意，这里面outRect的单位是px，而不是像其他layout属性一样是dp
        outRect.left = spaceSize - spacePerSpan * spanIndex;
        // Right inset equals (spanIndex + spanSize) * spacePerSpan. For example, with spaceSize 12
        // and 3 spans (4 each), column 0 gets left 12 and right 4, and column 1 gets left 8 and
        // right 8, so the gap between them is 4 + 8 = 12.
        outRect.right = (spanIndex + spanSize - 1) * spacePerSpan + spacePerSpan;
        // In a single column only the last position gets a bottom inset; otherwise each position
        // within the last lastRowItemCount items gets one.
        if (spanCount == 1 && childLayoutPosition == itemCount - 1) { //如果是单列
            //如果是最后一项
            outRect.bottom = spaceSize;
        } else if (childLayoutPosition >= itemCount - lastRowItemCount && childLayoutPosition < itemCount)  {
            //如果位于最后一行
            outRect.bottom = spaceSize;
        }
        // Every item gets a top inset, so each gap between rows is spaceSize.
        outRect.top = spaceSize;
    }
}
