/*
 * Shows images as thumbnails, each with a delete mark, and passes both kinds of tap, with the
 * position, to one ImageClickListener. Items are maps, and a map's "ImageData" value is drawn only
 * when it is a Bitmap.
 */
package com.welvivio.kaoyan.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZYQAAImgRecyAdapter extends RecyclerView.Adapter<ZYQAAImgRecyAdapter.ViewHolder> {

    private List<Map<String, Object>> items = new ArrayList<>();
    private ImageClickListener listener;

    public ZYQAAImgRecyAdapter(ImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list reference is stored as given and every row is redrawn; it must not be null, because
     * getItemCount calls size() on it directly.
     */
    public void setItems(List<Map<String, Object>> imageDatas) {
        this.items = imageDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (items != null && items.size() > position) {
            Map<String, Object> map = items.get(position);
            // A missing or non-Bitmap value leaves whatever image the recycled view showed last.
            if (map.containsKey("ImageData")) {
                if (map.get("ImageData") instanceof Bitmap) {
                    holder.imageView.setImageBitmap((Bitmap) map.get("ImageData"));
                }
            }

            // Both taps use the same callback, so the View argument is the only thing that tells
            // the listener a thumbnail tap from a delete tap.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(holder.imageView, position);
                    }
                }
            });

            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(holder.deleteView, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_qa_ask_img, parent, false));
    }

    /**
     * Holds the thumbnail and delete views, which are looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView, deleteView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_qa_ask_recy);
            deleteView = (ImageView) view.findViewById(R.id.iv_qa_ask_recy_delete);
        }
    }

    public interface ImageClickListener {
        void onImageClick(View v, int position);
    }

}
