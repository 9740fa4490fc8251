/*
 * Turns a list of items into RecyclerView rows, with optional header layouts before them, footer
 * layouts after them, and an empty or footer view when there is no data. It also adds a load-more
 * row at the end and can diff old and new data. Headers and footers are stored as packed int
 * triplets. getItemCount, getItemViewType, onBindViewHolder, the staggered full-span logic and the
 * grid span lookup each walk the same layout order and must be changed together. View types are
 * layout resource ids that onCreateViewHolder inflates directly. Data changes go through the
 * *Safely notify wrappers, which post the call when the RecyclerView is mid-layout.
 */
package com.welvivio.kaoyan.customview.baseadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用列表Adapter
 * 支持头部、尾部、空视图、加载更多以及数据差异比较
 */

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements LoadMoreController{
    /**
     * 数据源
     */
    protected final List<T> data = new ArrayList<>();
    /**
     * 中高级功能, 自动比较差异
     */
    private DiffCallback<T> diffComparator;
    /**
     * 是否检查move函数，默认为true
     */
    private boolean detectMoves;
    /**
     * 个性化视图的监听事件
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Read at click time by the wrappers installed in setupItemViewHolder, so it can be replaced
     * after holders already exist.
     */
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Static and shared by every adapter; the constructor copies its layout ids, so a provider set
     * later affects only adapters built afterwards.
     */
    @NonNull
    protected static LayoutProvider layoutProvider = new DefaultLayoutProvider();

    /**
     * Set in onAttachedToRecyclerView and cleared on detach; the *Safely methods use it to check
     * isComputingLayout, and notify directly when it is null.
     */
    private RecyclerView recyclerView;


    /**
     * Packed triplets of [layout id, full-span flag 1/0, grid span size]. A zero layout id ends
     * the used slots, so a header with layout id 0 cannot be stored.
     */
    private int[] headerItems = new int[]{};
    /**
     * Same triplet layout as headerItems; footers come after the data rows.
     */
    private int[] footerItems = new int[]{};
    /**
     * These flags matter only in the empty or empty-view layouts; when data is present, headers
     * and footers are counted whatever the flags say.
     */
    private boolean headerEnabled = false;
    private boolean footerEnabled = false;
    /**
     * When true, data is ignored and the rows are enabled headers, one footer view, then enabled
     * footers; setData, addItem and addItems reset it to false.
     */
    private boolean emptyViewShown;


    /**
     * Used as both the view type and the layout inflated for the single row shown when data is
     * empty.
     */
    @LayoutRes
    private int emptyViewType;
    /**
     * Layout used for the single row shown after headers when emptyViewShown is true.
     */
    @LayoutRes
    private int footerViewType;

    /**
     * 加载更多
     * <p>
     * 开启自动加载更多的布局
     */
    private OnLoadMoreListener loadMoreListener;
    /**
     * The load-more row exists only when this is true and a listener is set (see hasLoadMore).
     */
    private boolean loadMoreEnabled;
    @LayoutRes
    private int loadMoreViewType;
    /**
     * Blocks repeated onLoadMore calls while the last row rebinds; cleared by loadMoreFailed,
     * loadMoreEnd, setLoadMoreEnabled and data additions.
     */
    private boolean loadingMore;
    /**
     * Holds one of LOAD_MORE_STATE_READY, END or FAILED; its default 0 equals READY.
     */
    private int loadMoreState;

    /**
     * Layout ids are copied from the shared provider now, so later calls to
     * setDefaultLayoutProvider do not change this adapter.
     */
    public BaseAdapter() {
        emptyViewType = layoutProvider.getEmptyLayoutId();
        footerViewType = layoutProvider.getFooterLayoutId();
        loadMoreViewType = layoutProvider.getLoadMoreLayoutId();
        loadingMore = false;
        detectMoves = true;
    }

    /**
     * 设置 item 的点击监听
     */
    protected void setupItemViewHolder(BaseViewHolder holder, int viewType) {
        // Reads the adapter field on each click instead of capturing it, so a listener set after
        // the holder was created is still used.
        holder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View itemView, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, position);
                }
            }
        });

        // Returns false when no listener is set, so the long press is reported as not consumed.
        holder.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull View itemView, int position) {
                if (onItemLongClickListener != null) {
                    return onItemLongClickListener.onItemLongClick(itemView, position);
                }
                return false;
            }
        });
        // Runs after the click wrappers are attached, so subclass setup can rely on them being in
        // place.
        onItemViewHolderCreated(holder, viewType);
    }

    /**
     * 被创建ViwHolder的item，用于业务类的初始化
     * <p>
     * 布局View
     */
    public abstract void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType);

    /**
     * 设置加载更多布局
     *
     * @param viewType
     */
    @Override
    public void setLoadMoreViewType(@LayoutRes int viewType) {
        loadMoreViewType = viewType;
    }

    /**
     * * 绑定数据
     */
    public void bindLoadMoreState(BaseViewHolder holder, int viewType) {
        // The second argument is compared against load-more state constants, not view types;
        // onBindViewHolder passes loadMoreState. Any other value binds nothing.
        if (viewType == LOAD_MORE_STATE_READY) {
            onBindLoadMoreLoading(holder);
        } else if (viewType == LOAD_MORE_STATE_FAILED) {
            onBindLoadMoreFailed(holder);
        } else if (viewType == LOAD_MORE_STATE_END) {
            onBindLoadMoreEnd(holder);
        }
    }

    /**
     * 绑定加载更多失败重试
     *
     * @param holder
     */
    private void bindLoadMoreRetryClick(BaseViewHolder holder) {
        // Used only on load-more holders. Clicking in the FAILED state switches back to READY and
        // rebinds the last row; that rebind sees READY with loadingMore false and calls onLoadMore
        // again, which is how a retry works.
        holder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View itemView, int position) {
                if (loadMoreState == LOAD_MORE_STATE_FAILED) {
                    loadMoreState = LOAD_MORE_STATE_READY;
                    notifyItemChangedSafely(getItemCount() - 1);
                }
            }
        });
    }

    public void onBindLoadMoreLoading(final BaseViewHolder viewHolder) {

    }


    public void onBindLoadMoreFailed(final BaseViewHolder viewHolder) {

    }


    public void onBindLoadMoreEnd(final BaseViewHolder viewHolder) {

    }


    /**
     * {如果adapter正在执行Layout，则延迟执行}
     */
    public void notifyDataSetChangedSafely() {
        // RecyclerView throws if an adapter notifies while it is computing a layout, so the call
        // is posted to run after the current pass. All the *Safely methods below follow the same
        // pattern.
        if (recyclerView != null && recyclerView.isComputingLayout()) {  //adapter正在执行Layout
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }



    public void notifyItemChangedSafely(final int position) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs later, so the position is the one captured when posting, even if the
                    // list has changed since.
                    notifyItemChanged(position);
                }
            });
        } else {
            notifyItemChanged(position);
        }
    }


    public void notifyItemChangedWithPayloadSafely(final int position, final Object payload) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position, payload);
                }
            });
        } else {
            notifyItemChanged(position, payload);
        }
    }


    public void notifyItemInsertedSafely(final int position) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemInserted(position);
                }
            });
        } else {
            notifyItemInserted(position);
        }
    }


    public void notifyItemMovedSafely(final int fromPosition, final int toPosition) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {  //adapter正在执行Layout
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        } else {
            notifyItemMoved(fromPosition, toPosition);
        }
    }


    public void notifyItemRangeChangedSafely(final int positionStart, final int itemCount) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {  //adapter正在执行Layout
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeChanged(positionStart, itemCount);
                }
            });
        } else {
            notifyItemRangeChanged(positionStart, itemCount);
        }
    }


    public void notifyItemRangeChangedWithPayloadSafely(final int positionStart, final int itemCount,
                                                        final Object payload) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {  //adapter正在执行Layout
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }
            });
        } else {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }


    public void notifyItemRangeInsertedSafely(final int positionStart, final int itemCount) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {  //adapter正在执行Layout
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            });
        } else {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }


    public void notifyItemRangeRemovedSafely(final int positionStart, final int itemCount) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {  //adapter正在执行Layout
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            });
        } else {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }


    public void notifyItemRemovedSafely(final int position) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {  //adapter正在执行Layout
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRemoved(position);
                }
            });
        } else {
            notifyItemRemoved(position);
        }
    }

    @Nullable
    public DiffCallback<T> getDiffComparator() {
        return diffComparator;
    }

    /**
     * 设置 item 的点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置 item 的长按事件
     *
     * @param onItemLongClickListener
     */
    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * see {@link #setDiffComparator(DiffCallback, boolean)} (detectMoves true)
     * set delegate to detect data differences
     *
     * @param comparator comparator set by user
     */
    public void setDiffComparator(DiffCallback<T> comparator) {
        setDiffComparator(comparator, true);
    }

    /**
     * set delegate to detect data differences
     *
     * @param comparator  comparator set by user
     * @param detectMoves {@link androidx.recyclerview.widget.DiffUtil#calculateDiff(DiffUtil.Callback, boolean)} detectMoves
     */
    public void setDiffComparator(DiffCallback<T> comparator, boolean detectMoves) {
        this.diffComparator = comparator;
        this.detectMoves = detectMoves;
    }

    /**
     * " include headers ..."
     *
     * @param position adapter position
     * @return item at the specified position
     */
    @CheckResult
    @Nullable
    public T getItem(int position) {
        // Adapter positions count headers first. For example, with 2 headers, position 2 maps to
        // data index 0. Header, footer, empty and load-more positions return null.
        int relativePos = position - getHeaderCount();
        if (relativePos >= 0 && relativePos < data.size()) {

            return data.get(relativePos);

        }
        return null;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Called only for data rows, with position as the index into data, not the adapter position.
     */
    public abstract void convert(BaseViewHolder helper, T item, int position);

    /**
     * Receives the data index; the returned value is also inflated as a layout in
     * onCreateViewHolder, so it must be a layout resource id.
     */
    @LayoutRes
    public abstract int getDataItemViewType(int position);

    /**
     * Empty view
     */
    protected void onEmptyViewCreated(BaseViewHolder emptyViewHolder) {

    }

    public void onBindEmptyView(final BaseViewHolder emptyViewHolder) {

    }

    /**
     * Header view
     */
    public void onBindHeaderItem(final BaseViewHolder headerViewHolder, int headerViewType, int position) {

    }

    /**
     * Footer view
     */
    protected void onFooterViewCreated(BaseViewHolder footerViewHolder) {

    }

    public void onBindFooterView(final BaseViewHolder footerViewHolder) {

    }

    public void onBindFooterItem(final BaseViewHolder footerViewHolder, int footerViewType, int position) {

    }

    @Override
    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * 是否已设置监听并开启加载更多
     *
     * @return
     */
    @Override
    public boolean hasLoadMore() {
        // Both conditions are needed; turning on loading without a listener adds no load-more row.
        return loadMoreListener != null && loadMoreEnabled;
    }

    /**
     * If the loading is failed, call this method; clicking the load more view retries.
     */
    @Override
    public void loadMoreFailed() {
        // The state is recorded even when load more is inactive; the row is refreshed only if it
        // exists, and it is always the last position.
        loadMoreState = LOAD_MORE_STATE_FAILED;
        loadingMore = false;
        if (hasLoadMore()) {
            notifyItemChangedSafely(getItemCount() - 1);
        }
    }

    /**
     * Set whether enable load more or not
     * Call this method may cause a {@link RecyclerView.Adapter#notifyDataSetChanged()}
     *
     * @param enable whether enable load more or not
     */
    @Override
    public void setLoadMoreEnabled(boolean enable) {
        // hasLoadMore still reads the old loadMoreEnabled here, because the new value is stored
        // only at the end. Turning off an active load more refreshes everything to drop the row;
        // turning it on from off resets the state to READY and refreshes to add the row.
        loadingMore = false;
        if (hasLoadMore() && !enable) {
            notifyDataSetChangedSafely();
        }
        if (!loadMoreEnabled && enable) {
            loadMoreState = LOAD_MORE_STATE_READY;
            notifyDataSetChangedSafely();
        }
        loadMoreEnabled = enable;
    }

    @Override
    public void loadMoreEnd() {
        // After END, binding the last row no longer calls onLoadMore, because that needs the READY
        // state; adding data or setData resets it.
        loadMoreState = LOAD_MORE_STATE_END;
        loadingMore = false;
        if (hasLoadMore()) {
            notifyItemChangedSafely(getItemCount() - 1);
        }
    }

    /**
     * 是否包含头部
     *
     * @return
     */
    public boolean hasHeaders() {
        return getHeaderCount() > 0;
    }

    /**
     * 是否包含头部
     *
     * @return
     */
    public boolean hasHeaderItems() {
        // Same test as hasHeaders; setHeaderEnabled uses this one.
        return getHeaderCount() > 0;
    }

    /**
     * 头部数量
     */
    public int getHeaderCount() {
        // Counts triplets up to the first zero layout id. For example, [h1,1,0, h2,0,2, 0,0,0]
        // gives 2, and an empty array gives 0.
        for (int i = 0; i < headerItems.length / 3; i++) {
            if (headerItems[i * 3] == 0) {
                return i;
            }
        }
        return headerItems.length / 3;
    }

    public int getFooterCount() {
        for (int i = 0; i < this.footerItems.length / 3; i++) {
            if (this.footerItems[i * 3] == 0) {
                return i;
            }
        }
        return footerItems.length / 3;
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    /**
     * 整个Adapter的总数
     * 包含 emptyView ,headerViews footerView loadMoreView
     */
    @Override
    public final int getItemCount() {
        // normalData stays 0 in the data branch. Example: 2 headers, 5 items, 1 footer and active
        // load more give 2+5+1+1 = 9 rows. Example: no data, 2 enabled headers and footers
        // disabled give 2+1 = 3.
        int normalData = 0;
        if (emptyViewShown) {
            if (headerEnabled) {
                normalData += getHeaderCount();
            }
            if (footerEnabled) {
                normalData += getFooterCount();
            }
            // The one extra row is the footer view in this mode.
            return 1 + normalData;
        }

        if (data.isEmpty()) {
            if (headerEnabled)
                normalData += getHeaderCount();
            if (footerEnabled)
                normalData += getFooterCount();
            // The one extra row is the empty view.
            return 1 + normalData;
        }
        return normalData + getHeaderCount() + data.size() + getFooterCount() + (hasLoadMore() ? 1 : 0);
    }



    /**
     * 有数据时依次为: 头部, 数据, 尾部, 加载更多
     */
    @Override
    public int getItemViewType(int position) {

        // The branch order here must match getItemCount and onBindViewHolder, or a row gets the
        // wrong type or an index runs past an array.
        if (emptyViewShown) {

            if (headerEnabled) {
                if (position < getHeaderCount()) {

                    return headerItems[position * 3];
                }
                // Position is rebased so 0 is the first slot after the headers.
                position -= getHeaderCount();
            }

            if (position == 0) {
                // In empty-view mode the slot after the headers is the footer view; footer items
                // follow it.
                return footerViewType;
            }
            // Skips the footer-view slot, so position becomes a footer index.
            position--;
            if (footerEnabled && position < getFooterCount()) {
                return footerItems[position * 3];
            }
            // Any position beyond the enabled footers falls back to the footer view type.
            return footerViewType;
        }

        if (data.isEmpty()) {
            if (headerEnabled) {
                if (position < getHeaderCount()) {
                    return headerItems[position * 3];
                }
                position -= getHeaderCount();
            }
            if (position == 0) {
                // The row after the headers shows the empty layout.
                return emptyViewType; // if no data just show empty view
            }
            position--;
            if (footerEnabled && position < getFooterCount()) {
                return footerItems[position * 3];

            }
            // Like the empty-view branch, leftover positions fall back to the empty layout.
            return emptyViewType;
        }



        if (position < getHeaderCount()) {

            return headerItems[position * 3];
        }
        position = position - getHeaderCount();
        if (position < data.size()) {

            // Passes the data index, not the adapter position.
            return getDataItemViewType(position);
        }
        position = position - data.size();
        if (position < getFooterCount()) {
            return footerItems[position * 3];

        }
        // Only position left is the one after all footers, which exists only when hasLoadMore is
        // true.
        return loadMoreViewType;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {

        // Mirrors getItemViewType branch by branch, so each holder is bound by the hook that
        // matches the layout it was inflated from.
        if (emptyViewShown) {

            if (headerEnabled) {
                if (position < getHeaderCount()) {
                    // Header position equals the header index, because headers always start at
                    // adapter position 0.
                    onBindHeaderItem(holder, headerItems[position * 3], position);
                    return;
                }
                position -= getHeaderCount();
            }
            if (position == 0) {
                // The slot after the headers is the footer view.
                onBindFooterView(holder);
                return;
            }
            position--;
            if (position < getFooterCount()) {
                // Footer hooks receive the footer index, counted from the first footer, not the
                // adapter position.
                onBindFooterItem(holder, footerItems[position * 3], position);
                return;
            }
            // Any remaining row is bound as the footer view.
            onBindFooterView(holder);
            return;
        }

        if (data.isEmpty()) {

            if (headerEnabled) {
                if (position < getHeaderCount()) {
                    onBindHeaderItem(holder, headerItems[position * 3], position);
                    return;
                }
                position -= getHeaderCount();
            }
            if (position == 0) {
                // The slot after the headers shows the empty layout.
                onBindEmptyView(holder);
                return;
            }

            position--;
            if (position < getFooterCount()) {

                onBindFooterItem(holder, footerItems[position * 3], position);
                return;
            }
            // Any remaining row is bound as the empty view, matching the fallback type in
            // getItemViewType.
            onBindEmptyView(holder);
            return;
        }


        // header
        if (position < getHeaderCount()) {
            onBindHeaderItem(holder, headerItems[position * 3], position);
            return;
        }

        position = position - getHeaderCount();

        // data
        if (position < data.size()) {

            // From here on, position is a data index.
            convert(holder, data.get(position), position);
            return;
        }
        position = position - data.size();


        // footer
        if (position < getFooterCount()) {
            onBindFooterItem(holder, footerItems[position * 3], position);
            return;
        }

        // Binding the last row is the trigger for loading more. Only READY with no load in
        // progress calls the listener, and loadingMore is set first so rebinding does not call it
        // twice. The state view is bound either way.
        if (hasLoadMore()) {
            if (loadMoreState == LOAD_MORE_STATE_READY && !loadingMore) {
                loadingMore = true;
                loadMoreListener.onLoadMore();
            }
            bindLoadMoreState(holder, loadMoreState);
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //creates view holders
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is a layout id, so it is inflated directly.
        View view = inflater.inflate(viewType, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        // The order of the checks matters. If several special layouts share one id, the first
        // match wins. Header, footer-item and data holders all fall through to setupItemViewHolder
        // and get click wrappers.
        if (viewType == emptyViewType) {

            onEmptyViewCreated(holder);
        } else if (viewType == loadMoreViewType) {

            // The load-more holder gets the retry click instead of the normal item listeners.
            bindLoadMoreRetryClick(holder);
        } else if (viewType == footerViewType) {

            onFooterViewCreated(holder);
        } else {

            setupItemViewHolder(holder, viewType);
        }
        return holder;
    }



    /**
     * Only staggered grids use the full-span flag. Headers and footers use the flag stored in
     * their triplet, while empty, footer-view and load-more rows always span fully.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams == null) return;

        if (!(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) return;

        StaggeredGridLayoutManager.LayoutParams p
                = (StaggeredGridLayoutManager.LayoutParams) layoutParams;

        // The footer index below uses the same layout as getItemViewType, where one empty or
        // footer-view slot sits between the headers and the footers.
        int position = holder.getAdapterPosition();
        if (emptyViewShown) {

            if (headerEnabled) {
                // header
                if (position < getHeaderCount()) {
                    p.setFullSpan(headerItems[position * 3 + 1] == 1);
                    return;
                }

            }

            // footer
            if (footerEnabled) {
                // The one extra slot skipped is the footer view. For example, with 2 enabled
                // headers, position 3 is footer 0.
                int index = position - (headerEnabled ? (getHeaderCount() + 1) : 1);
                if (index >= 0 && index < getFooterCount()) {
                    p.setFullSpan(footerItems[index * 3 + 1] == 1);
                    return;
                }
            }

            // empty view
            p.setFullSpan(true);
            return;
        }

        if (data.isEmpty()) {
            if (headerEnabled) {
                // header
                if (position < getHeaderCount()) {
                    p.setFullSpan(headerItems[position * 3 + 1] == 1);
                    return;
                }

            }
            // footer
            if (footerEnabled) {
                int index = position - (headerEnabled ? (getHeaderCount() + 1) : 1);
                if (index >= 0 && index < getFooterCount()) {
                    p.setFullSpan(footerItems[index * 3 + 1] == 1);
                    return;
                }
            }

            // empty view
            p.setFullSpan(true);
            return;
        }

        // header
        if (position < getHeaderCount()) {
            p.setFullSpan(headerItems[position * 3 + 1] == 1);
            return;
        }

        // footer
        int index = position - (getHeaderCount() + data.size());
        if (index >= 0 && index < getFooterCount()) {
            p.setFullSpan(footerItems[index * 3 + 1] == 1);
            return;
        }
        // load more view
        if (index >= 0) {
            p.setFullSpan(true);
            return;
        }

        // Data rows decide their own span only when the item implements FullSpanProvider;
        // otherwise the params are left as they are.
        T item = getItem(holder.getAdapterPosition());
        if (item instanceof FullSpanProvider) {
            p.setFullSpan(((FullSpanProvider) item).isFullSpan());
        }
    }



    public void clearFooters() {
        // The count is taken before the slots are zeroed, because getHeaderCount and
        // getFooterCount depend on those zeros.
        int count = getFooterCount();
        // The loop stops at the first zero slot, since nothing after it is in use.
        for (int i = 0; i < this.footerItems.length / 3 && this.footerItems[i * 3] != 0; i++) {
            this.footerItems[i * 3] = 0;
            this.footerItems[i * 3 + 1] = 0;
            this.footerItems[i * 3 + 2] = 0;
        }
        // The notified range starts where footers sit in the data layout, after headers and data.
        notifyItemRangeRemovedSafely(getHeaderCount() + data.size(), count);
    }


    public void clearHeaders() {
        int count = getHeaderCount();
        for (int i = 0; i < this.headerItems.length / 3 && this.headerItems[i * 3] != 0; i++) {
            this.headerItems[i * 3] = 0;
            this.headerItems[i * 3 + 1] = 0;
            this.headerItems[i * 3 + 2] = 0;
        }
        notifyItemRangeRemovedSafely(0, count);
    }


    public void removeItemAt(int position) {
        // Converts an adapter position to a data index; header, footer and out-of-range positions
        // are ignored.
        int index = position - getHeaderCount();          //偏移值
        if (index >= 0 && index < data.size()) {
            data.remove(index);
            notifyItemRemovedSafely(position);
        }
    }


    public void removeItem(T item) {
        if (item == null || !data.contains(item)) {
            return;
        }

        // indexOf and remove both act on the first equal element, so with duplicates only the
        // first one is removed and its row notified.
        int position = data.indexOf(item);
        data.remove(item);

        notifyItemRemovedSafely(position + getHeaderCount());
    }


    /**
     * Position is an adapter position in the data layout, so it is rebased past headers and data
     * to get a footer index.
     */
    public void removeFooter(int position) {
        int index = position - getHeaderCount() - data.size();
        if (index < 0 || index >= getFooterCount()) {
            return;
        }
        // Shifts later triplets one slot left and stops after copying a zero slot. For example,
        // footers [A,B,C] in a 27-int array become [B,C,0].
        for (int i = index; i < this.footerItems.length / 3 - 1; i++) {
            this.footerItems[i * 3] = this.footerItems[(i + 1) * 3];
            this.footerItems[i * 3 + 1] = this.footerItems[(i + 1) * 3 + 1];
            this.footerItems[i * 3 + 2] = this.footerItems[(i + 1) * 3 + 2];
            if (this.footerItems[(i + 1) * 3] == 0) {
                break;
            }
        }
        // Clears the last triplet, which would otherwise keep a copy of the shifted-in entry when
        // the array was full.
        this.footerItems[this.footerItems.length - 1] = 0;
        this.footerItems[this.footerItems.length - 2] = 0;
        this.footerItems[this.footerItems.length - 3] = 0;
        notifyItemRemovedSafely(position);


    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Stored before the layout manager check, so the safe notify methods work even with no
        // layout manager.
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        if (manager == null) {
            return;
        }
        // The span lookup is installed only if the layout manager is a GridLayoutManager when the
        // adapter is attached; it mirrors the row order of getItemViewType.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager g = (GridLayoutManager) manager;
            g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    if (emptyViewShown) {
                        if (headerEnabled) {
                            // header
                            if (i < getHeaderCount()) {
                                // A positive span size wins and is capped at the span count. For
                                // example, with 4 spans, size 6 gives 4. Otherwise the full-span
                                // flag picks 1 or all spans.
                                if (headerItems[i * 3 + 2] > 0) {
                                    return headerItems[i * 3 + 2] > g.getSpanCount() ? g.getSpanCount() : headerItems[i * 3 + 2];
                                }
                                // full span
                                if (headerItems[i * 3 + 1] == 0) {
                                    return 1;
                                }
                                return g.getSpanCount();
                            }
                        }

                        // footer
                        if (footerEnabled) {
                            // Skips the one empty or footer-view slot after the headers, as in
                            // onViewAttachedToWindow.
                            int index = i - (headerEnabled ? (getHeaderCount() + 1) : 1);
                            if (index >= 0 && index < getFooterCount()) {
                                if (footerItems[index * 3 + 2] > 0) {
                                    return footerItems[index * 3 + 2] > g.getSpanCount() ? g.getSpanCount() : footerItems[index * 3 + 2];
                                }
                                // full span
                                if (footerItems[index * 3 + 1] == 0) {
                                    return 1;
                                }
                                return g.getSpanCount();
                            }
                        }

                        // empty view
                        return g.getSpanCount();
                    }

                    if (data.isEmpty()) {
                        if (headerEnabled) {
                            // header
                            if (i < getHeaderCount()) {
                                if (headerItems[i * 3 + 2] > 0) {
                                    return headerItems[i * 3 + 2] > g.getSpanCount() ? g.getSpanCount() : headerItems[i * 3 + 2];
                                }
                                // full span
                                if (headerItems[i * 3 + 1] == 0) {
                                    return 1;
                                }
                                return g.getSpanCount();
                            }
                        }
                        // footer
                        if (footerEnabled) {
                            int index = i - (headerEnabled ? (getHeaderCount() + 1) : 1);
                            if (index >= 0 && index < getFooterCount()) {
                                if (footerItems[index * 3 + 2] > 0) {
                                    return footerItems[index * 3 + 2] > g.getSpanCount() ? g.getSpanCount() : footerItems[index * 3 + 2];
                                }
                                // full span
                                if (footerItems[index * 3 + 1] == 0) {
                                    return 1;
                                }
                                return g.getSpanCount();
                            }
                        }

                        // empty view
                        return g.getSpanCount();
                    }

                    // header
                    if (i < getHeaderCount()) {
                        if (headerItems[i * 3 + 2] > 0) {
                            return headerItems[i * 3 + 2] > g.getSpanCount() ? g.getSpanCount() : headerItems[i * 3 + 2];
                        }
                        // full span
                        if (headerItems[i * 3 + 1] == 0) {
                            return 1;
                        }
                        return g.getSpanCount();
                    }

                    // footer
                    int index = i - (getHeaderCount() + data.size());
                    if (index >= 0 && index < getFooterCount()) {
                        if (footerItems[index * 3 + 2] > 0) {
                            return footerItems[index * 3 + 2] > g.getSpanCount() ? g.getSpanCount() : footerItems[index * 3 + 2];
                        }
                        // full span
                        if (footerItems[index * 3 + 1] == 0) {
                            return 1;
                        }
                        return g.getSpanCount();
                    }
                    // load more view
                    if (index >= 0) {
                        return g.getSpanCount();
                    }

                    // Data items implementing AdapterItem may ask for a width. A positive size is
                    // capped at the span count; anything else falls back to a single span.
                    T item = getItem(i);
                    if (item != null && item instanceof AdapterItem) {
                        int spanSize = ((AdapterItem) item).getSpanSize();
                        if (spanSize > 0) {
                            return spanSize > g.getSpanCount() ? g.getSpanCount() : spanSize;
                        }
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // Cleared so the notify helpers stop posting to a RecyclerView that no longer shows this
        // adapter.
        this.recyclerView = null;
    }

    /**
     * Position is both the adapter position and the header index, because headers start at 0; the
     * same left shift as removeFooter follows.
     */
    public void removeHeader(int position) {
        if (position < 0 || position >= getHeaderCount()) {
            return;
        }
        for (int i = position; i < headerItems.length / 3 - 1; i++) {
            headerItems[i * 3] = headerItems[(i + 1) * 3];
            headerItems[i * 3 + 1] = headerItems[(i + 1) * 3 + 1];
            headerItems[i * 3 + 2] = headerItems[(i + 1) * 3 + 2];
            if (this.headerItems[(i + 1) * 3] == 0) {
                break;
            }
        }
        headerItems[this.headerItems.length - 1] = 0;
        headerItems[this.headerItems.length - 2] = 0;
        headerItems[this.headerItems.length - 3] = 0;
        notifyItemRemovedSafely(position);
    }

    public void setFooterEnabled(boolean enabled) {
        // Returns early when nothing changes, so no notification goes out.
        if (this.footerEnabled == enabled) {
            return;
        }
        this.footerEnabled = enabled;
        // Notifies only when footers exist and the adapter is in empty or empty-view mode, because
        // only there does the flag change the row count.
        if (getFooterCount() > 0 && (emptyViewShown || data.isEmpty())) {
            int itemCount = getItemCount();
            if (footerEnabled) {
                // The new footers are the last rows, so insertion starts at the new count minus
                // the footer count.
                notifyItemRangeInsertedSafely(itemCount - getFooterCount(), getFooterCount());
            } else {
                notifyItemRangeRemovedSafely(itemCount, getFooterCount());
            }
        }
    }

    public void setHeaderEnabled(boolean enabled) {
        if (headerEnabled == enabled) {
            return;
        }
        headerEnabled = enabled;
        // As with footers, only empty and empty-view modes respect the flag; headers are inserted
        // or removed at 0.
        if (hasHeaderItems() && (emptyViewShown || data.isEmpty())) {
            if (headerEnabled) {
                notifyItemRangeInsertedSafely(0, getHeaderCount());
            } else {
                notifyItemRangeRemovedSafely(0, getHeaderCount());
            }
        }
    }

    // region Setters to set or update data, notify data set changed

    /**
     * Add an item to adapter
     *
     * @param item the item to add
     */
    public void addItem(T item) {
        if (item == null) {
            return;
        }
        // The new item goes right after the current data. Example: 2 headers, 5 items, 1 footer
        // and active load more give start 7 and count 1+1+1 = 3, covering the new row and the
        // shifted rows after it.
        int startPosition = data.size() + getHeaderCount();
        // hasLoadMore is read before the add, while load more is unaffected by the data size.
        int changedCount = 1 + getFooterCount() + (hasLoadMore() ? 1 : 0);
        data.add(item);
        // New data reopens loading, so the next bind of the last row can call onLoadMore even
        // after END or FAILED.
        if (loadMoreEnabled) {
            loadMoreState = LOAD_MORE_STATE_READY;
            loadingMore = false;
        }
        // Leaves empty-view mode so the new data is shown.
        emptyViewShown = false;
        notifyItemRangeChangedSafely(startPosition, changedCount);
    }

    /**
     * Add items to Adapter
     */
    public void addItems(List<? extends T> items) {
        if (items == null) {
            return;
        }
        int startPosition = data.size() + getHeaderCount();
        // The range covers all new items plus the footer and load-more rows that move down.
        int changedCount = items.size() + getFooterCount() + (hasLoadMore() ? 1 : 0);
        data.addAll(items);
        if (loadMoreEnabled) {
            loadMoreState = LOAD_MORE_STATE_READY;
            loadingMore = false;
        }
        emptyViewShown = false;
        notifyItemRangeChangedSafely(startPosition, changedCount);
    }

    /**
     * Update data, notify data set changed
     *
     * @param data
     */
    public void setData(@Nullable List<? extends T> data) {

        // New data reopens loading, as in addItem.
        if (loadMoreEnabled) {

            loadMoreState = LOAD_MORE_STATE_READY;
            loadingMore = false;
        }
        emptyViewShown = false;
        // 没有实现比较器
        if (diffComparator == null) {
            // Without a comparator, the list is replaced in place, keeping the same list object
            // that getData returned.
            this.data.clear();
            if (data != null) {
                this.data.addAll(data);
            }
            notifyDataSetChangedSafely();
            return;
        }

        // 使用比较器,比较data数据
        if (this.data == null || this.data.size() <= 0) {  // If no data exists
            notifyDataSetChangedSafely();
        }

        // Snapshot of the old contents; the diff compares it with the refilled data list.
        final List<T> oldData = new ArrayList<>(this.data);
        this.data.clear();

        if (data != null) {

            this.data.addAll(data);
        }


        // Runs synchronously on the calling thread, and the comparator decides identity, contents
        // and payloads.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldData.size();
            }

            @Override
            public int getNewListSize() {
                return BaseAdapter.this.data.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldData.get(oldItemPosition);
                T newItem = BaseAdapter.this.data.get(newItemPosition);
                return diffComparator.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldData.get(oldItemPosition);
                T newItem = BaseAdapter.this.data.get(newItemPosition);
                return diffComparator.areContentsTheSame(oldItem, newItem);
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                T oldItem = oldData.get(oldItemPosition);
                T newItem = BaseAdapter.this.data.get(newItemPosition);
                return diffComparator.getChangePayload(oldItem, newItem);
            }
        }, detectMoves).dispatchUpdatesTo(new ListUpdateCallback() {

            @Override
            public void onInserted(int position, int count) {

                // DiffUtil positions are data indices, so the header count is added. For example,
                // with 2 headers, an insert at 0 with count 3 notifies positions 2 to 4.
                position += getHeaderCount();
                notifyItemRangeInsertedSafely(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                position += getHeaderCount();
                notifyItemRangeRemovedSafely(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                fromPosition += getHeaderCount();
                toPosition += getHeaderCount();
                notifyItemMovedSafely(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                position += getHeaderCount();
                notifyItemRangeChangedWithPayloadSafely(position, count, payload);
            }
        });
    }

    /**
     * Set view shown when {@link #data} is empty
     * Call this method after {@link #setData(List)} otherwise this view cannot be seen.
     */
    public void showEmptyView() {
        // Since setData, addItem and addItems clear this flag, it only takes effect when called
        // after them; a full refresh is needed because the row count changes shape.
        emptyViewShown = true;
        notifyDataSetChangedSafely();
    }

    /**
     * don't have diff callbacks
     *
     * @param resId res of footer view
     */
    public void addFooter(@LayoutRes int resId) {
        addFooter(resId, true);
    }

    /**
     * don't have diff callbacks
     *
     * @param resId      res of footer view
     * @param isFullSpan if the footer-view is full span
     */
    public void addFooter(@LayoutRes int resId, boolean isFullSpan) {
        // Defaults to no grid span size, so the full-span flag alone decides the width.
        addFooter(resId, isFullSpan, 0);
    }

    /**
     * don't have diff callbacks
     *
     * @param resId      res of footer view
     * @param isFullSpan if the footer-view is full span
     * @param spanSize   主要搭配{@link androidx.recyclerview.widget.GridLayoutManager} 设置当前视图占据的格子
     */
    public void addFooter(@LayoutRes int resId, boolean isFullSpan, int spanSize) {
        // Finds the first free triplet, whose layout id is 0; the array grows only when none is
        // free.
        int pos = -1;
        for (int i = 0; i < footerItems.length; i += 3) {
            if (footerItems[i] == 0) {
                pos = i;
                break;
            }

        }
        if (pos == -1) {
            pos = footerItems.length;
            // Growth: length 0 becomes 3, then 3 becomes 9, then 9 becomes 27. New slots start at
            // zero, so they count as free.
            footerItems = Arrays.copyOf(footerItems,
                    pos >= 3 ? pos * 3 : 3);
            for (int i = pos; i < footerItems.length; i++) {
                footerItems[i] = 0;
            }

        }
        // No notify call is made here, so the footer appears only after a later refresh.
        footerItems[pos] = resId;
        footerItems[pos + 1] = isFullSpan ? 1 : 0;
        footerItems[pos + 2] = spanSize;
    }

    /**
     * don't have diff callbacks
     *
     * @param resId res of header view
     */
    public void addHeader(@LayoutRes int resId) {
        addHeader(resId, true);
    }

    /**
     * don't have diff callbacks
     *
     * @param resId      res of Header view
     * @param isFullSpan if the Header-view is full span
     */
    public void addHeader(@LayoutRes int resId, boolean isFullSpan) {
        addHeader(resId, isFullSpan, 0);
    }

    /**
     * * don't have diff callbacks
     *
     * @param resId      res of Header view
     * @param isFullSpan if the Header-view is full span
     * @param spanSize   主要搭配{@link androidx.recyclerview.widget.GridLayoutManager} 设置当前视图占据的格子
     */
    public void addHeader(@LayoutRes int resId, boolean isFullSpan, int spanSize) {
        // Same free-slot search and growth as addFooter.
        int pos = -1;
        for (int i = 0; i < headerItems.length; i += 3) {
            if (headerItems[i] == 0) {
                pos = i;
                break;
            }
        }
        if (pos == -1) {
            pos = headerItems.length;
            headerItems = Arrays.copyOf(headerItems,
                    pos >= 3 ? pos * 3 : 3);
            for (int i = pos; i < headerItems.length; i++) {
                headerItems[i] = 0;
            }

        }

        // Like addFooter, this issues no notify call.
        headerItems[pos] = resId;
        headerItems[pos + 1] = isFullSpan ? 1 : 0;
        headerItems[pos + 2] = spanSize;

    }

    public void setEmptyViewType(@LayoutRes int emptyViewType) {
        this.emptyViewType = emptyViewType;
    }

    public void setFooterViewType(@LayoutRes int footerViewType) {
        this.footerViewType = footerViewType;
    }

    /**
     * States held in loadMoreState and passed to bindLoadMoreState; READY being 0 makes it the
     * default.
     */
    @LayoutRes
    protected static final int LOAD_MORE_STATE_READY = 0;
    @LayoutRes
    protected static final int LOAD_MORE_STATE_END = 1;
    @LayoutRes
    protected static final int LOAD_MORE_STATE_FAILED = 2;

    /**
     * Changes the shared provider for every adapter created afterwards; existing adapters keep the
     * layout ids they copied in their constructor.
     */
    public static void setDefaultLayoutProvider(@NonNull LayoutProvider layoutProvider) {
        BaseAdapter.layoutProvider = layoutProvider;
    }
}
