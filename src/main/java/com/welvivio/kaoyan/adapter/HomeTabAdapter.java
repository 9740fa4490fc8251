/*
 * Builds a row of home tabs from parallel arrays of titles and icons. The adapter itself is the
 * click listener for every item; it turns the tapped item's position tag into a tab index for the
 * registered listener. A non-empty badge text appears on the last tab only.
 */
package com.welvivio.kaoyan.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;

public class HomeTabAdapter extends RecyclerView.Adapter<HomeTabAdapter.Holder> implements View.OnClickListener {

    private OnTabClickListener listener;
    String[] titles;
    int[] icons;
    private String badgeText;
    boolean showBadge;


    public HomeTabAdapter(String[] titles, int[] icons,boolean showBadge,String badgeText) {
        this.titles = titles;
        this.icons = icons;
        this.showBadge=showBadge;
        this.badgeText=badgeText;

    }

    @Override
    public int getItemCount() {
        return titles!=null?titles.length:0;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // icons must be at least as long as titles, because the item count comes from titles
        // alone.
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(titles[position]);
        // onClick reads this position tag back as the tab index.
        holder.itemView.setTag(position);

        // Example: with four titles, only position 3 can show the badge, and empty or null text
        // hides it. INVISIBLE keeps the badge's space.
        if(position==getItemCount()-1&&!TextUtils.isEmpty(badgeText)){
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(badgeText);
        }else{
            holder.badge.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tab_item, null));
        return holder;
    }

    /**
     * 设置小红点文字显示
     */
    public void setBadgeText(String msg){
        this.badgeText=msg;
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        TextView badge;
        public Holder(View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.imageview);
            title=itemView.findViewById(R.id.textview);
            badge=itemView.findViewById(R.id.tv_unread_msg);
            itemView.setOnClickListener(HomeTabAdapter.this);
        }


    }

    @Override
    public void onClick(View v) {
        // The tag is set on every bind, so it matches the position last bound to the tapped view.
        if(listener!=null)
            listener.onTabClick((Integer)v.getTag());
    }

    public void setOnItemClickListener(OnTabClickListener listener){
        this.listener=listener;
    }

    public interface OnTabClickListener{
        void onTabClick(int index);
    }
}
