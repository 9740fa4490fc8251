/*
 * Lists rating rows, each showing a ZYMyBanZhuRenBean name above three tappable labels that act as
 * a three-step star scale. Tapping label n reports level n and the item's type to the
 * OnStarClickListener, stores n for that row position in levels, and relights the row at once.
 * getView reapplies the stored level on every bind, so a recycled view shows the stars of its new
 * row rather than its old one.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYMyBanZhuRenBean;

import java.util.List;

/**
 * @类说明: 星星布局适配器
 */
public class VideoCommentStarAdapter extends BaseAdapter {

    /**
     * Kept for applyLevel, which fetches the star drawables from its resources on every bind and tap.
     */
    private Context context;
    private List<ZYMyBanZhuRenBean> items;
    private OnStarClickListener listener;
    /**
     * Selected level per row position; SparseIntArray.get returns 0 for rows never tapped, which
     * lights no label.
     */
    private SparseIntArray levels = new SparseIntArray();

    public VideoCommentStarAdapter(Context context, List<ZYMyBanZhuRenBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The click handlers call the listener directly, so it has to be set before any label is
     * tapped; setting it also redraws the list.
     */
    public void setListener(OnStarClickListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    public interface OnStarClickListener {
        void onStarSelected(int level, int type);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        StarViewHolder tVH = null;
        if (view == null) {
            view = View.inflate(context, R.layout.comment_star_view_layout, null);
            tVH = new StarViewHolder();
            tVH.starText = view.findViewById(R.id.comment_star_text);
            tVH.chapterText = view.findViewById(R.id.tz_chapng_text);
            tVH.reviewText = view.findViewById(R.id.tz_zhongping_text);
            tVH.generalText = view.findViewById(R.id.tz_yiban_text);
            view.setTag(tVH);
        } else {
            tVH = (StarViewHolder) view.getTag();
        }
        // The selected level of each row is kept by position and reapplied to the labels on bind.
        tVH.starText.setText(items.get(position).getName());
        applyLevel(tVH, levels.get(position));
        final StarViewHolder finalTVH = tVH;
        // Each bind installs fresh handlers that capture this row's position and holder, replacing
        // those left by the row the view showed before.
        tVH.chapterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports first, then stores and relights; the three handlers differ only in the
                // level they pass.
                listener.onStarSelected(1, items.get(position).getType());
                levels.put(position, 1);
                applyLevel(finalTVH, 1);
            }
        });

        tVH.reviewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStarSelected(2, items.get(position).getType());
                levels.put(position, 2);
                applyLevel(finalTVH, 2);
            }
        });

        tVH.generalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStarSelected(3, items.get(position).getType());
                levels.put(position, 3);
                applyLevel(finalTVH, 3);
            }
        });
        return view;
    }

    /**
     * Label i is lit when i < level, so level 2 lights the first two labels and leaves the third
     * dark, and level 0 lights none.
     */
    private void applyLevel(StarViewHolder holder, int level) {
        TextView[] labels = {holder.chapterText, holder.reviewText, holder.generalText};
        for (int i = 0; i < labels.length; i++) {
            boolean lit = i < level;
            labels[i].setTextColor(lit ? Color.RED : Color.BLACK);
            Drawable drawable = context.getResources().getDrawable(lit ? R.drawable.yellowxing : R.drawable.blackxing);
            // setCompoundDrawables draws nothing without bounds, so they are taken from the
            // drawable's minimum size; the icon sits above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            labels[i].setCompoundDrawables(null, drawable, null, null);
        }
    }

    class StarViewHolder {
        private TextView starText;
        private TextView chapterText;
        private TextView reviewText;
        private TextView generalText;
    }
}
