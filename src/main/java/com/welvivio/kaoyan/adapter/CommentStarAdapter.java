/*
 * Backs a ListView of rating rows in which each ZYMyBanZhuRenBean's getType() picks one of five
 * row kinds: a plain text line for type 0, a five-option star row for type 1, and a named
 * three-option star row for types 2 to 4. getView first inflates a row or reuses a recycled one
 * through a view holder kept in the view's tag, then binds the bean's name and new click
 * listeners. Tapping the k-th option of a row reports k and the bean's type to the
 * OnStarSelectListener. It also paints options 1 to k red with the yellowxing icon and the
 * remaining options black with the blackxing icon. setListener must be called before any option is
 * tapped, and the bean list is shared with the caller.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYMyBanZhuRenBean;

import java.util.List;

/**
 * Row kinds are chosen per item from the bean's type, so one list can mix text rows and star rows
 * in any order. ListView keeps a separate recycle pool for each view type, and getView relies on
 * that when it reuses rows.
 */
public class CommentStarAdapter extends BaseAdapter {
    /**
     * Used to inflate row layouts and, at tap time, to load the star drawables from resources. It
     * is held for as long as the adapter lives.
     */
    private Context context;
    /**
     * Read at bind time for names and types, and read again inside every click handler through
     * beans.get(position).
     */
    private List<ZYMyBanZhuRenBean> beans;
    /**
     * Null until setListener is called. Each click handler reads this field at tap time, not at
     * bind time, so a listener set later also reaches rows that are already on screen.
     */
    private OnStarSelectListener listener;
    /**
     * The list is kept by reference, not copied, so later edits to it show only after
     * notifyDataSetChanged(). It must not be null, because getCount() calls size() on it without a
     * check.
     */
    public CommentStarAdapter(Context context, List<ZYMyBanZhuRenBean> beans){
        this.context = context;
        this.beans = beans;
    }
    public void  setListener(OnStarSelectListener listener){
        this.listener = listener;
        // Makes ListView rebind the visible rows. The listeners built in getView would pick up the
        // new field value anyway, because they read it only when tapped.
        notifyDataSetChanged();
    }
    public interface OnStarSelectListener {
        /**
         * i is the number of the tapped option, counted from 1. It runs 1 to 5 on a type 1 row and
         * 1 to 3 on rows of types 2 to 4. type is the bean's type. The row position is not passed,
         * so two rows of the same type report identical arguments.
         */
        void onStarSelected(int i, int type);
    }
    /**
     * ListView requires every value from getItemViewType() to lie in 0..count-1. Here the count
     * covers the five row types 0 to 4, whatever the number of rows.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException when the list is null; the null check in getItemViewType
        // does not cover this call.
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean itself. A position past the end throws IndexOutOfBoundsException from
        // the list.
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they change whenever rows are inserted or removed;
        // BaseAdapter reports hasStableIds() as false, which matches this.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Beans must carry a type from 0 to 4. ListView requires view types below
        // getViewTypeCount(), and getView has a case only for those five values.
        if (beans!=null && beans.size() > position){
            return beans.get(position).getType();//返回1是五个开头，返回2是三个星开头
        }else {
            // A null list or a position at or past the end maps to the five-option row type.
            return 1;
        }

    }

    /**
     * Builds or reuses the row for this position in two passes. The first switch obtains a view
     * and its holder, and the second fills in text and attaches click handlers that capture this
     * position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Computed once so that the inflate pass and the bind pass agree on the row kind, and on
        // which holder variable is non-null.
        int type = getItemViewType(position);
        // Only the holder that matches this row's type gets assigned; the other four stay null and
        // neither switch touches them.
        TextHolder textHolder = null;
        FiveOptionHolder fiveHolder = null;
        TypeTwoHolder typeTwoHolder = null;
        TypeThreeHolder typeThreeHolder = null;
        TypeFourHolder typeFourHolder = null;
        // A non-null view here came from ListView's pool for this same type, so its tag already
        // holds the matching holder class.
        switch (type){
            case 0:
                if (view == null){
                    // Inflating with a null root means the layout's root keeps no layout params
                    // from its parent; ListView assigns its own when the row is added.
                    view = View.inflate(context, R.layout.comment_text_view_layout,null);
                    textHolder = new TextHolder();
                    textHolder.commentText = view.findViewById(R.id.comment_text);
                    // Storing the holder in the tag means findViewById runs only once per inflated
                    // view, not on every scroll.
                    view.setTag(textHolder);
                }else {
                    // The cast holds because ListView only hands back a convertView that was
                    // produced for the same view type.
                    textHolder = (TextHolder) view.getTag();
                }
                break;
            case 1:
                if (view == null){
                    // This layout provides five option TextViews and no name view, so type 1 rows
                    // show no bean name.
                    view = View.inflate(context,R.layout.star_view_layout,null);
                    fiveHolder = new FiveOptionHolder();
                    fiveHolder.fcBumanText = view.findViewById(R.id.fc_buman_text);
                    fiveHolder.bumanText = view.findViewById(R.id.buman_text);
                    fiveHolder.yibanText = view.findViewById(R.id.yiban_text);
                    fiveHolder.henManyiText = view.findViewById(R.id.hen_manyi_text);
                    fiveHolder.fcManyiText = view.findViewById(R.id.fc_manyi_text);

                    // One holder holds all five options, so each click handler can repaint every
                    // option in the row, not only the tapped one.
                    view.setTag(fiveHolder);
                }else {
                    fiveHolder = (FiveOptionHolder) view.getTag();
                }
                break;
            // Types 2, 3 and 4 inflate the same layout with the same ids but use separate holder
            // classes. Because they are distinct view types, a recycled type 2 view is never
            // handed to a type 3 or type 4 row.
            case 2:
                if (view == null){
                    view = View.inflate(context,R.layout.comment_star_view_layout,null);
                    typeTwoHolder = new TypeTwoHolder();
                    typeTwoHolder.nameText = view.findViewById(R.id.comment_star_text);
                    typeTwoHolder.chapterText = view.findViewById(R.id.tz_chapng_text);
                    typeTwoHolder.reviewText = view.findViewById(R.id.tz_zhongping_text);
                    typeTwoHolder.generalText = view.findViewById(R.id.tz_yiban_text);
                    view.setTag(typeTwoHolder);
                }else {
                    typeTwoHolder = (TypeTwoHolder) view.getTag();
                }
                break;
            // Same inflation as type 2; only the holder class and the recycle pool differ.
            case 3:
                if (view == null){
                    view = View.inflate(context,R.layout.comment_star_view_layout,null);
                    typeThreeHolder = new TypeThreeHolder();
                    typeThreeHolder.nameText = view.findViewById(R.id.comment_star_text);
                    typeThreeHolder.chapterText = view.findViewById(R.id.tz_chapng_text);
                    typeThreeHolder.reviewText = view.findViewById(R.id.tz_zhongping_text);
                    typeThreeHolder.generalText = view.findViewById(R.id.tz_yiban_text);
                    view.setTag(typeThreeHolder);
                }else {
                    typeThreeHolder = (TypeThreeHolder) view.getTag();
                }
                break;
            // Same inflation as types 2 and 3, again with its own holder class and recycle pool.
            case 4:
                if (view == null){
                    view = View.inflate(context,R.layout.comment_star_view_layout,null);
                    typeFourHolder = new TypeFourHolder();
                    typeFourHolder.nameText = view.findViewById(R.id.comment_star_text);
                    typeFourHolder.chapterText = view.findViewById(R.id.tz_chapng_text);
                    typeFourHolder.reviewText = view.findViewById(R.id.tz_zhongping_text);
                    typeFourHolder.generalText = view.findViewById(R.id.tz_yiban_text);
                    view.setTag(typeFourHolder);
                }else {
                    typeFourHolder = (TypeFourHolder) view.getTag();
                }
                break;
        }

        // Binding runs on every call, fresh and recycled views alike. setOnClickListener replaces
        // the handler from the previous bind, so a recycled row never reports its old position's
        // type.
        switch (type){
            case 0:
                // Text rows only show the name and get no click handlers.
                textHolder.commentText.setText(beans.get(position).getName());
            break;
            case 1:
                // fiveHolder is assigned twice in this method, so it is not effectively final. The
                // final copy is what the anonymous click handlers capture.
                final FiveOptionHolder holder = fiveHolder;
                // First option. A tap selects one star: this option turns red with the yellow
                // icon, and options 2 to 5 turn black with the black icon.
                fiveHolder.fcBumanText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is called before any repainting, so it must already be set.
                        listener.onStarSelected(1,beans.get(position).getType());
                        holder.fcBumanText.setTextColor(Color.RED);
                        // Each repaint loads a new Drawable from resources rather than caching one
                        // on the adapter or the holder.
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        // setCompoundDrawables draws with the drawable's current bounds, so bounds
                        // must be set first or the icon has zero size. Using the minimum width and
                        // height sizes the icon at the drawable's own dimensions.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        // The drawable goes in the top slot, so the star sits above the option
                        // text.
                        holder.fcBumanText.setCompoundDrawables(null,drawable,null,null);

                        // Every option below the tapped one is reset to black with the black icon.
                        // For example, tapping option 1 after option 4 clears options 2 to 4.
                        holder.bumanText.setTextColor(Color.BLACK);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder.bumanText.setCompoundDrawables(null,drawable1,null,null);

                        holder.yibanText.setTextColor(Color.BLACK);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder.yibanText.setCompoundDrawables(null,drawable2,null,null);

                        holder.henManyiText.setTextColor(Color.BLACK);
                        Drawable drawable3 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                        holder.henManyiText.setCompoundDrawables(null,drawable3,null,null);

                        holder.fcManyiText.setTextColor(Color.BLACK);
                        Drawable drawable4 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                        holder.fcManyiText.setCompoundDrawables(null,drawable4,null,null);
                    }
                });
                // Second option: options 1 and 2 become red with yellow icons, options 3 to 5
                // become black, and the listener receives 2.
                fiveHolder.bumanText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(2,beans.get(position).getType());
                        holder.fcBumanText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.fcBumanText.setCompoundDrawables(null,drawable,null,null);

                        holder.bumanText.setTextColor(Color.RED);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder.bumanText.setCompoundDrawables(null,drawable1,null,null);

                        holder.yibanText.setTextColor(Color.BLACK);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder.yibanText.setCompoundDrawables(null,drawable2,null,null);

                        holder.henManyiText.setTextColor(Color.BLACK);
                        Drawable drawable3 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                        holder.henManyiText.setCompoundDrawables(null,drawable3,null,null);

                        holder.fcManyiText.setTextColor(Color.BLACK);
                        Drawable drawable4 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                        holder.fcManyiText.setCompoundDrawables(null,drawable4,null,null);
                    }
                });
                // Third option: options 1 to 3 become red, options 4 and 5 become black, and the
                // listener receives 3.
                fiveHolder.yibanText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(3,beans.get(position).getType());
                        holder.fcBumanText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.fcBumanText.setCompoundDrawables(null,drawable,null,null);

                        holder.bumanText.setTextColor(Color.RED);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder.bumanText.setCompoundDrawables(null,drawable1,null,null);

                        holder.yibanText.setTextColor(Color.RED);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder.yibanText.setCompoundDrawables(null,drawable2,null,null);

                        holder.henManyiText.setTextColor(Color.BLACK);
                        Drawable drawable3 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                        holder.henManyiText.setCompoundDrawables(null,drawable3,null,null);

                        holder.fcManyiText.setTextColor(Color.BLACK);
                        Drawable drawable4 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                        holder.fcManyiText.setCompoundDrawables(null,drawable4,null,null);
                    }
                });
                // Fourth option: options 1 to 4 become red, only the last option stays black, and
                // the listener receives 4.
                fiveHolder.henManyiText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(4,beans.get(position).getType());
                        holder.fcBumanText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.fcBumanText.setCompoundDrawables(null,drawable,null,null);

                        holder.bumanText.setTextColor(Color.RED);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder.bumanText.setCompoundDrawables(null,drawable1,null,null);

                        holder.yibanText.setTextColor(Color.RED);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder.yibanText.setCompoundDrawables(null,drawable2,null,null);

                        holder.henManyiText.setTextColor(Color.RED);
                        Drawable drawable3 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                        holder.henManyiText.setCompoundDrawables(null,drawable3,null,null);

                        holder.fcManyiText.setTextColor(Color.BLACK);
                        Drawable drawable4 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                        holder.fcManyiText.setCompoundDrawables(null,drawable4,null,null);
                    }
                });
                // Fifth option: all five options become red with yellow icons, and the listener
                // receives 5.
                fiveHolder.fcManyiText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(5,beans.get(position).getType());
                        holder.fcBumanText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.fcBumanText.setCompoundDrawables(null,drawable,null,null);

                        holder.bumanText.setTextColor(Color.RED);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder.bumanText.setCompoundDrawables(null,drawable1,null,null);

                        holder.yibanText.setTextColor(Color.RED);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder.yibanText.setCompoundDrawables(null,drawable2,null,null);

                        holder.henManyiText.setTextColor(Color.RED);
                        Drawable drawable3 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                        holder.henManyiText.setCompoundDrawables(null,drawable3,null,null);

                        holder.fcManyiText.setTextColor(Color.RED);
                        Drawable drawable4 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                        holder.fcManyiText.setCompoundDrawables(null,drawable4,null,null);
                    }
                });
                // The highlight lives only on the TextViews; neither the bean nor the adapter
                // records it, and binding does not reset the colors.
                break;
            case 2:
                // Only types 2 to 4 show a name above the options, taken from the bean on each
                // bind.
                typeTwoHolder.nameText.setText(beans.get(position).getName());
                // Final copy for the same reason as in type 1: typeTwoHolder is assigned twice and
                // cannot be captured directly.
                final TypeTwoHolder holder2 = typeTwoHolder;
                // First of three options: only chapterText turns red with the yellow icon, the
                // other two turn black, and the listener receives 1.
                typeTwoHolder.chapterText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The second argument is the bean's type, which for this case is 2, so the
                        // listener can tell these rows from type 3 and 4 rows that share the
                        // layout.
                        listener.onStarSelected(1,beans.get(position).getType());
                        holder2.chapterText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder2.chapterText.setCompoundDrawables(null,drawable,null,null);

                        holder2.reviewText.setTextColor(Color.BLACK);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder2.reviewText.setCompoundDrawables(null,drawable1,null,null);

                        holder2.generalText.setTextColor(Color.BLACK);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder2.generalText.setCompoundDrawables(null,drawable2,null,null);
                    }
                });
                // Second option: chapterText and reviewText turn red, generalText turns black, and
                // the listener receives 2.
                typeTwoHolder.reviewText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(2,beans.get(position).getType());
                        holder2.chapterText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder2.chapterText.setCompoundDrawables(null,drawable,null,null);

                        holder2.reviewText.setTextColor(Color.RED);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder2.reviewText.setCompoundDrawables(null,drawable1,null,null);

                        holder2.generalText.setTextColor(Color.BLACK);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder2.generalText.setCompoundDrawables(null,drawable2,null,null);
                    }
                });
                // Third option: all three options turn red with yellow icons, and the listener
                // receives 3.
                typeTwoHolder.generalText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(3,beans.get(position).getType());
                        holder2.chapterText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder2.chapterText.setCompoundDrawables(null,drawable,null,null);

                        holder2.reviewText.setTextColor(Color.RED);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder2.reviewText.setCompoundDrawables(null,drawable1,null,null);

                        holder2.generalText.setTextColor(Color.RED);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder2.generalText.setCompoundDrawables(null,drawable2,null,null);
                    }
                });
                break;
            // Binds exactly like type 2. Only the holder and the reported type differ, since
            // getType() is 3 for these rows.
            case 3:
                // The name is set on every bind, so a recycled type 3 row shows the current bean's
                // name.
                typeThreeHolder.nameText.setText(beans.get(position).getName());
                final TypeThreeHolder holder3 = typeThreeHolder;
                // Options 1 to 3 follow the same paint rule as type 2: the tapped option and every
                // option before it turn red.
                typeThreeHolder.chapterText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(1,beans.get(position).getType());
                        holder3.chapterText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder3.chapterText.setCompoundDrawables(null,drawable,null,null);

                        holder3.reviewText.setTextColor(Color.BLACK);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder3.reviewText.setCompoundDrawables(null,drawable1,null,null);

                        holder3.generalText.setTextColor(Color.BLACK);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder3.generalText.setCompoundDrawables(null,drawable2,null,null);
                    }
                });
                typeThreeHolder.reviewText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(2,beans.get(position).getType());
                        holder3.chapterText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder3.chapterText.setCompoundDrawables(null,drawable,null,null);

                        holder3.reviewText.setTextColor(Color.RED);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder3.reviewText.setCompoundDrawables(null,drawable1,null,null);

                        holder3.generalText.setTextColor(Color.BLACK);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder3.generalText.setCompoundDrawables(null,drawable2,null,null);
                    }
                });
                typeThreeHolder.generalText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(3,beans.get(position).getType());
                        holder3.chapterText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder3.chapterText.setCompoundDrawables(null,drawable,null,null);

                        holder3.reviewText.setTextColor(Color.RED);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder3.reviewText.setCompoundDrawables(null,drawable1,null,null);

                        holder3.generalText.setTextColor(Color.RED);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder3.generalText.setCompoundDrawables(null,drawable2,null,null);
                    }
                });
                break;
            // Binds exactly like types 2 and 3, and getType() reports 4 to the listener.
            case 4:
                typeFourHolder.nameText.setText(beans.get(position).getName());
                final TypeFourHolder holder4 = typeFourHolder;
                // Same three-option paint rule: tapping option k turns options 1 to k red and the
                // rest black.
                typeFourHolder.chapterText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(1,beans.get(position).getType());
                        holder4.chapterText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder4.chapterText.setCompoundDrawables(null,drawable,null,null);

                        holder4.reviewText.setTextColor(Color.BLACK);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder4.reviewText.setCompoundDrawables(null,drawable1,null,null);

                        holder4.generalText.setTextColor(Color.BLACK);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder4.generalText.setCompoundDrawables(null,drawable2,null,null);
                    }
                });
                typeFourHolder.reviewText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(2,beans.get(position).getType());
                        holder4.chapterText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder4.chapterText.setCompoundDrawables(null,drawable,null,null);

                        holder4.reviewText.setTextColor(Color.RED);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder4.reviewText.setCompoundDrawables(null,drawable1,null,null);

                        holder4.generalText.setTextColor(Color.BLACK);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.blackxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder4.generalText.setCompoundDrawables(null,drawable2,null,null);
                    }
                });
                typeFourHolder.generalText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStarSelected(3,beans.get(position).getType());
                        holder4.chapterText.setTextColor(Color.RED);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder4.chapterText.setCompoundDrawables(null,drawable,null,null);

                        holder4.reviewText.setTextColor(Color.RED);
                        Drawable drawable1 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder4.reviewText.setCompoundDrawables(null,drawable1,null,null);

                        holder4.generalText.setTextColor(Color.RED);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.yellowxing);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        holder4.generalText.setCompoundDrawables(null,drawable2,null,null);
                    }
                });
                break;
        }
        // Returns the fresh or recycled view; for types 0 to 4 it is never null here.
        return view;
    }
    /**
     * Holder for type 0 rows. It caches the single text view so rebinding skips findViewById.
     */
    class TextHolder{
        private TextView commentText;
    }
    /**
     * Holder for type 1 rows. Its fields follow the on-screen order of options 1 to 5, matching
     * the numbers the click handlers report.
     */
    class FiveOptionHolder{
        private TextView fcBumanText;
        private TextView bumanText;
        private TextView yibanText;
        private TextView henManyiText;
        private TextView fcManyiText;
    }
    /**
     * Holder for type 2 rows. The name view is followed by options 1, 2 and 3 in order.
     */
    class TypeTwoHolder{
        private TextView nameText;
        private TextView chapterText;
        private TextView reviewText;
        private TextView generalText;
    }
    /**
     * Same fields and layout as TypeTwoHolder, kept as a separate class for type 3 rows.
     */
    class TypeThreeHolder{
        private TextView nameText;
        private TextView chapterText;
        private TextView reviewText;
        private TextView generalText;
    }
    /**
     * Same fields and layout as TypeTwoHolder, kept as a separate class for type 4 rows.
     */
    class TypeFourHolder{
        private TextView nameText;
        private TextView chapterText;
        private TextView reviewText;
        private TextView generalText;
    }
}
