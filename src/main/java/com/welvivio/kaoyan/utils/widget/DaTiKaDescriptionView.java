/*
 * Shows an answer-sheet heading made of a title bar, a name label and an icon, with images that
 * follow the day or night theme. Every constructor inflates the layout and caches the three child
 * views, so updateDescription can be called at any time after construction. Each updateDescription
 * call reads the theme again and sets the name. It then picks the title background, and the icon
 * from the first character of the identity string.
 */
package com.welvivio.kaoyan.utils.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.theme.ThemeStyler;

public class DaTiKaDescriptionView extends LinearLayout {
    private RelativeLayout titleLayout;
    private TextView nameView;
    private ImageView iconView;
    /**
     * Set from ThemeStyler at the start of every updateDescription call and read only inside that
     * call.
     */
    private boolean isDayTheme;

    public DaTiKaDescriptionView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the layout into this view itself and then looks up the children; every constructor
     * calls it, so the fields are set before any update runs.
     */
    private void initViews() {
        inflate(getContext(), R.layout.datika_description,this);
        titleLayout = findViewById(R.id.top_rl);
        nameView = findViewById(R.id.dtk_name);
        iconView = findViewById(R.id.ig_titile);
    }

    /**
     * The night branch runs only when showDay is false and the theme is not day, so showDay true
     * always forces the day images. For example, showDay false under a day theme still takes the
     * day branch.
     */
    public void updateDescription(String identity, String name, boolean showDay) {
        isDayTheme = ThemeStyler.isDayTheme(getContext());
        nameView.setText(name);
        int iconId;
        if (!showDay && !isDayTheme) {
            //夜间模式
            titleLayout.setBackgroundResource(R.drawable.datika_title_bg_night);
            // Null or empty identity is checked first, so startsWith is never called on null; it
            // gets the same icon as the first prefix match and the final else.
            if (TextUtils.isEmpty(identity)){
                iconId=R.mipmap.datika_bg_moni_night;
            }else if (identity.startsWith("模")){
                iconId=R.mipmap.datika_bg_moni_night;
            }else if (identity.startsWith("历")){
                iconId=R.mipmap.datika_bg_linian_night;
            }else if (identity.startsWith("每")){
                iconId=R.mipmap.datika_bg_meiri_night;
            }else if (identity.startsWith("章")){
                iconId=R.mipmap.datika_bg_zhangjie_night;
            }else if (identity.startsWith("入")){
                iconId=R.mipmap.datika_bg_ruying_night;
            }else if (identity.startsWith("机")){
                iconId=R.mipmap.datika_bg_jikao_night;
            }else if (identity.startsWith("题")){
                iconId=R.mipmap.datika_bg_tiku_night;
            }else if (identity.startsWith("快")){
                iconId=R.mipmap.datika_bg_kuaisu_night;
            }else if (identity.startsWith("专")){
                iconId=R.mipmap.datika_bg_zhuanxiang_night;
            }else if (identity.startsWith("全")){
                iconId=R.mipmap.datika_bg_quanzhen_night;
            }else{
                iconId=R.mipmap.datika_bg_moni_night;
            }
        } else {
            // Only this branch sets the name colour; the night branch leaves the label with
            // whatever colour it already has.
            nameView.setTextColor(getResources().getColor(R.color.ti_ku_menu_color_night));
            titleLayout.setBackgroundResource(R.drawable.datika_title_bg_day);
            // Same prefix table as the night branch, mapped to the _day drawables; a new identity
            // prefix has to be added to both chains to keep them in step.
            if (TextUtils.isEmpty(identity)){
                iconId=R.mipmap.datika_bg_moni_day;
            }else if (identity.startsWith("模")){
                iconId=R.mipmap.datika_bg_moni_day;
            }else if (identity.startsWith("历")){
                iconId=R.mipmap.datika_bg_linian_day;
            }else if (identity.startsWith("每")){
                iconId=R.mipmap.datika_bg_meiri_day;
            }else if (identity.startsWith("章")){
                iconId=R.mipmap.datika_bg_zhangjie_day;
            }else if (identity.startsWith("入")){
                iconId=R.mipmap.datika_bg_ruying_day;
            }else if (identity.startsWith("机")){
                iconId=R.mipmap.datika_bg_jikao_day;
            }else if (identity.startsWith("题")){
                iconId=R.mipmap.datika_bg_tiku_day;
            }else if (identity.startsWith("快")){
                iconId=R.mipmap.datika_bg_kuaisu_day;
            }else if (identity.startsWith("专")){
                iconId=R.mipmap.datika_bg_zhuanxiang_day;
            }else if (identity.startsWith("全")){
                iconId=R.mipmap.datika_bg_quanzhen_day;
            }else{
                iconId=R.mipmap.datika_bg_moni_day;
            }
        }
        // Applied as the view background, not the image source, once either branch has assigned
        // iconId.
        iconView.setBackgroundResource(iconId);
    }

    public DaTiKaDescriptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DaTiKaDescriptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
