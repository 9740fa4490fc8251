/*
 * Lists casting receivers found through the Lelink SDK, each with a connect button. The button's
 * label and style show whether it is the active device and whether that device has finished
 * connecting. The device list, active index and connected flag are replaced together through
 * updateDevices, which redraws every row. Button taps go, with the device and its position, to a
 * LelinkItemClickListener.
 */
package com.welvivio.kaoyan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.welvivio.kaoyan.R;

import java.util.List;

public class ZYLelinkRecyAdapter extends RecyclerView.Adapter<ZYLelinkRecyAdapter.Holder> {
    private List<LelinkServiceInfo> services;
    private LelinkItemClickListener itemClickListener;
    /**
     * Row treated as the active device. It starts at 0, so row 0 is drawn as connecting until
     * updateDevices supplies another value. An index outside the list, such as -1, marks no row as
     * active.
     */
    private int connectedIndex;
    /**
     * Matters only for the row at connectedIndex: true shows the connected label, false the
     * connecting label.
     */
    private boolean connected;

    public ZYLelinkRecyAdapter(List<LelinkServiceInfo> services) {
        this.services = services;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return services==null?0:services.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Skips binding for a position beyond the current list.
        if (services!=null&&services.size()>position){
            // Rows are reused, so every branch sets background, text and colour to clear leftovers
            // from another row.
            if (connectedIndex == position){
                if (connected){
                    holder.connectButton.setBackgroundResource(R.drawable.button_action_shape);
                    holder.connectButton.setText("已连接");
                    holder.connectButton.setTextColor(0xffFF6868);
                }else{
                    holder.connectButton.setBackgroundResource(R.drawable.button_action_shape);
                    holder.connectButton.setText("连接中...");
                    holder.connectButton.setTextColor(0xffFF6868);
                }
            }else{
                holder.connectButton.setBackgroundResource(R.drawable.bg_circle_stroke_gray);
                holder.connectButton.setText("连接");
                holder.connectButton.setTextColor(0xff666666);
            }

            // The device and position are captured at bind time and passed unchanged to the
            // listener.
            final LelinkServiceInfo service = services.get(position);
            holder.nameText.setText(service.getName());
            holder.connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        itemClickListener.onItemClick(service,position);
                    }
                }
            });
            // The active row cannot be tapped. Other rows set clickable back to true because
            // holders are reused. This comes after setOnClickListener, which makes the view
            // clickable.
            holder.connectButton.setClickable(connectedIndex != position);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_lelink_item, parent, false);
        return new Holder(inflate);
    }

    /**
     * 更新数据
     */
    public void updateDevices(List<LelinkServiceInfo> services, int connectedIndex, boolean connected) {
        // The list is stored by reference and every row is rebound, since the active index may
        // move to any row.
        this.services = services;
        this.connectedIndex = connectedIndex;
        this.connected = connected;
        notifyDataSetChanged();
    }

    public void setItemClickListener(LelinkItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface LelinkItemClickListener{
        void onItemClick(LelinkServiceInfo service,int position);
    }
    /**
     * Looks up the name and button views once per holder so that binding does not search the
     * layout again.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextView nameText;
        Button connectButton;
        public Holder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_lelink_item);
            connectButton = itemView.findViewById(R.id.btn_lelink_item);
        }
    }
}
