// Stand-in for Tencent TUIKit (source modules of a chat host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. The message list: one line
// per message, "sender: text".
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Long-pressing a message here only forwards it to the listener, and showItemPopMenu offers just a
 * copy entry; TUIKit's own message list draws bubbles with avatars, and its pop menu also offers
 * entries such as delete and recall.
 */
public class MessageLayout extends RecyclerView {
    private final List<TUIMessageBean> shown = new ArrayList<>();
    private GroupChatPresenter presenter;
    private List<String> shownSenders;
    private OnItemLongClickListener listener;
    private int leftNameVisibility;
    private int rightNameVisibility;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                final TUIMessageBean message = shown.get(position);
                boolean mine = presenter != null && message.getSender() != null
                        && message.getSender().equals(com.tencent.qcloud.tuicore.TUILogin.getLoginUser());
                boolean nameShown = (mine ? rightNameVisibility : leftNameVisibility) != 0;
                ((TextView) holder.itemView).setText(nameShown ? message.getSender() + ": " + message.getText() : message.getText());
                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            // positions count a header row, as in the host's list
                            listener.onMessageLongClick(v, holder.getAdapterPosition() + 1, message);
                        }
                        return true;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        });
    }

    void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
        presenter.setOnChanged(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        refresh();
    }

    void setShownSenders(List<String> senders) {
        shownSenders = senders;
        refresh();
    }

    private void refresh() {
        shown.clear();
        if (presenter != null) {
            for (TUIMessageBean message : presenter.getMessages()) {
                if (shownSenders == null || shownSenders.contains(message.getSender())) {
                    shown.add(message);
                }
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setLeftNameVisibility(int visibility) {
        leftNameVisibility = visibility;
    }

    public void setRightNameVisibility(int visibility) {
        rightNameVisibility = visibility;
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

    /** Copy menu for one message. */
    public void showItemPopMenu(int index, final TUIMessageBean message, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("message", message.getText()));
                return true;
            }
        });
        menu.show();
    }
}
