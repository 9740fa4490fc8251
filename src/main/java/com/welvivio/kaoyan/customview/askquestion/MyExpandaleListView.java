/*
 * An ExpandableListView that measures tall enough to show every row, for use inside a scrolling
 * parent.
 */
package com.welvivio.kaoyan.customview.askquestion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/****************
 * 功能：可嵌套ListView的ExpandaleListView
 */
public class MyExpandaleListView extends ExpandableListView {
    public MyExpandaleListView(Context context) {
        super(context);
    }

    public MyExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 keeps the size inside the MeasureSpec size bits
        // while letting the list take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
