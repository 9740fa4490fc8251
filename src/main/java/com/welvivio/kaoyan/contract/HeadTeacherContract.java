/*
 * Declares the view, model and presenter interfaces for loading class members and submitting a
 * teacher evaluation. The member list arrives wrapped in ZYBaseHttpObjectBean, while
 * showClassMembers takes the bare list.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYMyBanZhuRenIfo;
import com.welvivio.kaoyan.been.ZYTeacherEvaluateBean;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：班主任教师相关协议
 */

public class HeadTeacherContract {
    public interface View{
        void showClassMembers(List<ZYMyBanZhuRenIfo> pZYMyBanZhuRenIfos);

        void showEvaluate(ZYTeacherEvaluateBean pZYTeacherEvaluateBean);

        void showToast(String message);

        void showLoading();

        void hideLoading();

        void showError(String errorMsg);
    }

    public interface Model{
        void requestClassMembers(ResultCallback<ZYBaseHttpObjectBean<List<ZYMyBanZhuRenIfo>>> callback);

        /**
         * Selected options are Strings and first-level evaluations are key-value Maps; perfect and
         * the two star ratings are ints.
         */
        void requestTeacherEvaluate(List<String> optionIDList, List<Map<String, String>> evaluateFirstList,
                                    String evaluateID, String evaluateName, int perfect,int serviceStar,int satisfactionStar,
                                    String evaluateContent, ResultCallback<ZYTeacherEvaluateBean> callback);
    }

    public interface Presenter{

        void loadClassMembers();

        /**
         * Lists evaluateContent before the ratings and evaluateName last, an order that differs
         * from requestTeacherEvaluate, so arguments must be matched by name.
         */
        void submitEvaluate(List<String> optionIDList, List<Map<String, String>> evaluateFirstList,
                            String evaluateID, String evaluateContent, int perfect,int serviceStar,
                            int satisfactionStar, String evaluateName);
    }
}
