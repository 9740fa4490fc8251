/*
 * Hosts the document view of a live player and lets the owner show or hide it. The player must be
 * set through setPlayer before onCreateView, the only place where the view is attached to it.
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
import com.gensee.view.GSDocViewGx;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;

public class ZYLiveDocFragment extends Fragment {

    private View rootView;
    private Context context;
    private GSDocViewGx docView;
    private Player player;

    public static ZYLiveDocFragment newInstance(Bundle bundle) {
        ZYLiveDocFragment fragment = new ZYLiveDocFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only GONE becomes VISIBLE and only VISIBLE becomes GONE, so an INVISIBLE view is left as it
     * is. Calls made before the view exists do nothing, and a null argument throws on unboxing.
     */
    public void setDocVisible(Boolean visible){
        if (visible){
            if (docView!=null&&docView.getVisibility()== View.GONE)
                docView.setVisibility(View.VISIBLE);
        }else{
            if (docView!=null&&docView.getVisibility()==View.VISIBLE)
                docView.setVisibility(View.GONE);
        }
    }

    public void setPlayer(Player player){
        this.player=player;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_doc_layout, container, false);
        context = this.getActivity();
        docView= (GSDocViewGx) rootView.findViewById(R.id.imGlDocView);
        // The document area gets the background_white color from resources before it is attached.
        docView.setBackgroundColor(context.getResources().getColor(R.color.background_white));
        if(player!=null&&docView!=null){
            player.setGSDocViewGx(docView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 结束页面
    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking under the class name.
        MobclickAgent.onPageEnd("ZYLiveDocFragment");
    }

    // 开始页面
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYLiveDocFragment");
    }

    @Override
    public void onStop(){
        super.onStop();
    }
}
