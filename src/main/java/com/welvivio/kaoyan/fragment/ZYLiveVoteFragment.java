/*
 * Hosts the live-room voting panel the same way as the question panel. setPlayer stores a Player,
 * and onCreateView inflates the vote layout, finds the GSImplVoteView and binds it to that player.
 * Umeng page timing starts in onResume and ends in onPause.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gensee.player.Player;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.GSImplVoteView;

public class ZYLiveVoteFragment extends Fragment {

    private View rootView;
    private Player player;

    private Context hostActivity;

    // 投票
    private GSImplVoteView voteView;

    /**
     * Fragment实例对象
     */
    public static ZYLiveVoteFragment newInstance(Bundle bundle) {
        ZYLiveVoteFragment mainFragment = new ZYLiveVoteFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    /**
     * Only takes effect if called before onCreateView, which is the single place where the player
     * receives the view.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vote_layout, container, false);

        hostActivity = getActivity();

        // 绑定投票控件
        voteView = rootView.findViewById(R.id.impvoteview);
        // With no player or no view the binding is skipped and the view stays unconnected.
        if (player != null && voteView != null) {
            player.setGSVoteView(voteView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYLiveVoteFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYLiveVoteFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
