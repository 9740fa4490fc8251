/*
 * Renders answer options in answer view, with no click handling. Each row is reset to its plain
 * look. Options whose label appears in the question's user answer then get the wrong style and
 * icon, and options whose label appears in the correct answer get the right style and icon. Right
 * marking runs second, so an option the user chose correctly ends up marked right.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.theme.ThemeStyler;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 章节练习 : 选项--查看文字的适配器
 */
public class ZYChooseParsingAdapter extends CommonAdapter<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> {
    /**
     * Options also given to the base adapter; convert reads each row's label and HTML text from it
     * by position.
     */
    private List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> items;
    private Context context;
    //是否显示解析-false不显示--true显示
    private boolean showParsing;
    //第几个解析
    private int parsingIndex;
    //答案
    private String userAnswer;
    /**
     * Supplies the question type, user answer and correct answer that decide every row's styling.
     */
    private ZYTiKuKaoShi.ZYTiKuKaoShiBean sbjBean;
    public ZYChooseParsingAdapter(Context context, int layoutResId, List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> data, boolean showParsing, ZYTiKuKaoShi.ZYTiKuKaoShiBean sbjBean, int parsingIndex,String userAnswer) {
        super(context, layoutResId, data);
        this.items = data;
        this.context=context;
        this.showParsing=showParsing;
        this.parsingIndex=parsingIndex;
        this.userAnswer=userAnswer;
        this.sbjBean=sbjBean;
    }
    /**
     * Recycled rows keep old styling, so every row starts from the plain background, hidden icon
     * and body text style before any marking is applied.
     */
    @Override
    protected void convert(ViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean item, int position) {
        LinearLayout itemChoiceLinera=holder.getView(R.id.item_choice_linera);
        TextView tvAnswerNum=holder.getView(R.id.kaoshi_answer_a);
        TextView tvAnswers=holder.getView(R.id.kaoshi_choice_content);
        ImageView choiceState=holder.getView(R.id.ivChoiceState);
        tvAnswerNum.setText(items.get(position).getLabel());
        tvAnswers.setText(Html.fromHtml(items.get(position).getText()));

        //练习模式，初始化选择状态
        ThemeStyler.setChoiceBackground(context,itemChoiceLinera);
        choiceState.setVisibility(View.GONE);
        ThemeStyler.setBodyTextStyle(context,tvAnswerNum);
        ThemeStyler.setBodyTextStyle(context,tvAnswers);
        if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3){
            ThemeStyler.setAnswerNormalBackground(context,tvAnswerNum);
        }else {
            ThemeStyler.setMultiAnswerBackground(context,tvAnswerNum);
        }
        // Matching uses String.contains on labels, e.g. user answer "BD" marks options B and D
        // wrong; an empty or null user answer skips wrong marking entirely.
        if (!TextUtils.isEmpty(sbjBean.getUserAnswer())){
            if (sbjBean.getUserAnswer().contains(item.getLabel())){
                //选错
                ThemeStyler.setChoiceErrorBackground(context,itemChoiceLinera);
                ThemeStyler.setLabelSelectedColor(context,tvAnswerNum);
                if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3){
                    ThemeStyler.setAnswerErrorBackground(context,tvAnswerNum);
                }else {
                    ThemeStyler.setMultiParsingErrorBackground(context,tvAnswerNum);
                }
                ThemeStyler.setWrongIcon(context,choiceState);
                choiceState.setVisibility(View.VISIBLE);
            }else {
                //恢复，无背景
                ThemeStyler.setChoiceBackground(context,itemChoiceLinera);
                choiceState.setVisibility(View.GONE);
            }
        }
        // With correct answer "B" and user answer "BD", B first gets the wrong style and is then
        // overwritten with the right icon and parsing background, while D stays wrong. An empty
        // answer resets the row, clearing any wrong marking.
        if (!TextUtils.isEmpty(sbjBean.getAnswer())){
            if (sbjBean.getAnswer().contains(item.getLabel())){
                //选对
                ThemeStyler.setRightIcon(context,choiceState);
                choiceState.setVisibility(View.VISIBLE);
                if (sbjBean.getSbjType()==1||sbjBean.getSbjType() == 3){
                    ThemeStyler.setAnswerTrueBackground(context,tvAnswerNum);
                }else {
                    ThemeStyler.setMultiParsingTrueBackground(context,tvAnswerNum);
                }
                ThemeStyler.setChoiceParsingBackground(context,itemChoiceLinera);
                ThemeStyler.setLabelSelectedColor(context,tvAnswerNum);
            }
        }else {
            ThemeStyler.setChoiceBackground(context,itemChoiceLinera);
            choiceState.setVisibility(View.GONE);
        }
    }

}
