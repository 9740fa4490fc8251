/*
 * Pairs two lookups, common classes and common exam types, across presenter, model and view. Each
 * presenter load method has a model request with the same int arguments plus a ResultCallback, and
 * that callback's bean goes to the matching show method.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYCommonExamType;

public class ExamTypeContract {
    public interface ExamTypeView {
        void showCommonClass(ZYCommonClassBean commonClass);
        void showCommonExamType(ZYCommonExamType zyCommonExamType);
        void showLoading();
        void hideLoading();
        void showError(String info);
        void showToast(String info);
    }

    public interface ExamTypeModel {
        /**
         * parentId and typeId appear only on this request; the exam-type request takes just two
         * ids.
         */
        void requestCommonClasses(int errorUserid, int parentId, int typeId,
                                  ResultCallback<ZYCommonClassBean> commonClassBeanResultCallback);

        void requestCommonExamTypes(int errorUserid, int errorTypeId, ResultCallback<ZYCommonExamType> zyCommonExamTypeResultCallback);
    }

    public  interface ExamTypePresenter {
        void loadCommonClasses(int errorUserid, int parentId, int typeId);

        void loadCommonExamTypes(int errorUserid, int errorTypeId);
    }
}
