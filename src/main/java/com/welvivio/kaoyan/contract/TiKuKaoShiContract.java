/*
 * Contract for a TiKuKaoShi flow with four operations: load, list, answer submission and record.
 * Every model call, submission included, reports a ZYTiKuKaoShi through ResultCallback. The view's
 * showKaoShi and showKaoShiRecord take an int tag next to the bean.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;

import org.json.JSONArray;

public class TiKuKaoShiContract {
    public interface TiKuKaoShiView{
        void showKaoShi(ZYTiKuKaoShi kaoShi,int tag);

        void showToast(String s);

        void showLoading();
        void showKaoShiRecord(ZYTiKuKaoShi kaoShi, int tag);

        void hideLoading();

        void showError(String info);
    }
    public interface TiKuKaoShiModel{
        void requestKaoShi(int errorUserid, ResultCallback<ZYTiKuKaoShi> callback);

        void requestKaoShiList(int errorUserid, int errorRuleId, String
                examStartTime, String studentId, ResultCallback<ZYTiKuKaoShi> callback);

        /**
         * Answer ids, spend time and scores travel as strings, while orderNumber is an org.json
         * JSONArray. Because submitAnswers takes no arguments, the presenter gathers all of these
         * values itself.
         */
        void submitKaoShiAnswers(String replyIds, String wronglyIds, String spendTime, int errorTypeId, JSONArray orderNumber,
                 String userId, String errorUserno, String scores, int isCodeTwo, int errorRuleId, int examType
                , ResultCallback<ZYTiKuKaoShi> callback);

        void requestKaoShiRecord(int errorUserid, int errorRuleId, ResultCallback<ZYTiKuKaoShi> callback);
    }

    public interface TiKuKaoShiPresenter{
        void loadKaoShi(String errorUserid, String errorRuleId,String errorUserno, String errorTypeId);
        void loadKaoShiList(int errorUserid, int type, String s, String s1);
        void submitAnswers();
        void loadKaoShiRecord(int errorUserid);
    }
}
