package com.welvivio.kaoyan.customview.recycursor;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a database cursor: row n is bound from the cursor moved to n. With
 * FLAG_REGISTER_CONTENT_OBSERVER the cursor is re-queried when its data changes, onDataChanged is
 * called and the list refreshed.
 */
public abstract class CursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int FLAG_REGISTER_CONTENT_OBSERVER = 2;

    protected Context mContext;
    private Cursor cursor;
    private ContentObserver contentObserver;
    private DataSetObserver dataSetObserver;

    @SuppressWarnings("deprecation")
    public CursorAdapter(Context context, Cursor cursor, int flags) {
        mContext = context;
        this.cursor = cursor;
        if (cursor != null && (flags & FLAG_REGISTER_CONTENT_OBSERVER) != 0) {
            cursor.registerContentObserver(contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    if (CursorAdapter.this.cursor != null && !CursorAdapter.this.cursor.isClosed()) {
                        CursorAdapter.this.cursor.requery();
                    }
                }
            });
            cursor.registerDataSetObserver(dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    onDataChanged();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Shows another cursor (a loader's new result, or null when it is reset); closing the old one
     * is left to its owner.
     */
    public void swapCursor(Cursor newCursor) {
        if (contentObserver != null && cursor != null) {
            cursor.unregisterContentObserver(contentObserver);
            cursor.unregisterDataSetObserver(dataSetObserver);
        }
        cursor = newCursor;
        if (contentObserver != null && newCursor != null) {
            newCursor.registerContentObserver(contentObserver);
            newCursor.registerDataSetObserver(dataSetObserver);
        }
        onDataChanged();
        notifyDataSetChanged();
    }

    public abstract void convert(VH holder, Cursor cursor);

    /**
     * Called after the cursor's data changed, before the list is refreshed.
     */
    protected abstract void onDataChanged();

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(position)) {
            convert(holder, cursor);
        }
    }

    @Override
    public int getItemCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }
}
