/*
 * Hosts the live-room question-and-answer panel. The host passes a Player through setPlayer, then
 * onCreateView inflates the layout, finds the GSImplQaView and hands it to that player, which
 * drives the panel. onResume and onPause report page start and end to Umeng analytics. The
 * qaListener field holds mute callbacks that move state changes onto the UI thread before they
 * touch the view.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gensee.player.OnQaListener;
import com.gensee.player.Player;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.GSImplQaView;

public class ZYLiveQaFragment extends Fragment {

    private View rootView;
    private Player player;

    private Context hostActivity;

    // 问答
    private GSImplQaView qaView;

    /**
     * Returns null until onCreateView has run, because qaView is only assigned there.
     */
    public GSImplQaView getQaView() {
        return qaView;
    }

    /**
     * Fragment实例对象
     */
    public static ZYLiveQaFragment newInstance(Bundle bundle) {
        ZYLiveQaFragment mainFragment = new ZYLiveQaFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    /**
     * Takes effect only if called before onCreateView, since the player is bound to the view only
     * while the view is being created.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qa_layout, container, false);

        hostActivity = getActivity();

        // 绑定问答控件
        qaView = rootView.findViewById(R.id.impqaview);
        // If either is null, binding is skipped without error and the panel receives nothing from
        // the player.
        if (player != null && qaView != null) {
            player.setGSQaView(qaView);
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
        MobclickAgent.onPageEnd("ZYLiveQaFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYLiveQaFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The mute callbacks may arrive off the main thread, so each first returns when the activity
     * is gone or finishing, then posts the view update with runOnUiThread.
     */
    private OnQaListener qaListener = new OnQaListener() {
        @Override
        public void onQaMute(final boolean isMute) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Checked again inside the posted task because it runs later, on the UI
                        // thread.
                        if (qaView != null) {
                            qaView.setQaMute(isMute);
                        }
                    }
                });
            }
        }

        @Override
        public void onRoomMute(final boolean isMute) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (qaView != null) {
                            qaView.setQaMute(isMute);
                        }
                    }
                });
            }
        }

        @Override
        public void onQa(String content, String answerer, String questioner, String answer, String question, String beAnswerer,
                         int qaClosed, int qaMute, long qaState, boolean isAllMute) {
        }

    };
}
