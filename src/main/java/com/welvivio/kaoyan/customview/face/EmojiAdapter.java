/*
 * Binds one page of EmojiItem entries to grid cells. Each cell's TextView shows the item's code as
 * a SpannableString whose whole text is drawn as the item's drawable, built by
 * EmojiManager.createEmojiSpannable. Cells are recycled through a holder kept in the view tag.
 */
package com.welvivio.kaoyan.customview.face;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvivio.kaoyan.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {

	// 数据源
	private List<EmojiItem> items;

	// 上下文
	private Context context;

	public EmojiAdapter(Context context, List<EmojiItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public EmojiItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid gets zero rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmojiViewHolder holder;
		// A new cell is inflated and its TextView is cached in the tag. A recycled cell reuses the
		// cached holder, so findViewById runs once per cell.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_qa_face_adapter, null);
			holder = new EmojiViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.tv_recy_qa);
			convertView.setTag(holder);
		} else {
			holder = (EmojiViewHolder) convertView.getTag();
		}
		int id = items.get(position).getResId();
		SpannableString spannable = EmojiManager.getInstance().createEmojiSpannable(context, id, items.get(position).getCode());
		// Filler items have no code and produce null, so their cell text is cleared.
		if (spannable != null) {
			holder.text.setText(spannable);
		} else {
			holder.text.setText("");
		}
		return convertView;
	}

	private final class EmojiViewHolder {
		TextView text;
	}
}
