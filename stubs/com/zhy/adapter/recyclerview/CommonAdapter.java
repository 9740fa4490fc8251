// Stand-in for the zhy base-rvadapter library (not served by Maven Central): an adapter whose rows
// all use one layout; subclasses fill each row in convert().
package com.zhy.adapter.recyclerview;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int position) {
        return mLayoutId;
    }
}
