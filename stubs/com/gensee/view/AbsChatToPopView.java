// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. The "chat to" pop-up listing
// the people in the room; the app names its layout and ids.
package com.gensee.view;

import android.view.View;
import android.widget.PopupWindow;

import com.gensee.routine.UserInfo;

import java.util.List;

public abstract class AbsChatToPopView extends PopupWindow {
    protected final List<UserInfo> userList;
    protected final InterfaceSelarctorName selector;

    public AbsChatToPopView(View anchor, InterfaceSelarctorName selector, List<UserInfo> userList) {
        super(anchor.getContext());
        this.selector = selector;
        this.userList = userList;
    }

    protected abstract int getPopChatLayoutId();

    protected abstract int getPopChatListItemLayoutId();

    protected abstract int getPopChatUserTitleTvId();

    protected abstract int getPopChatLvId();

    protected abstract int getPopChatWidthId();

    protected abstract int getPopChatHeightId();

    protected abstract int getPopChatItemHeightId();

    public interface InterfaceSelarctorName {
    }
}
