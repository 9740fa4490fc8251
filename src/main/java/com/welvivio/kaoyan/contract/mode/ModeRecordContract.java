package com.welvivio.kaoyan.contract.mode;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ModeReportCardBean;
import com.welvivio.kaoyan.net.BaseView;

/**
 * 模考大赛：成绩单
 */
public class ModeRecordContract {
    public interface ReportCardView extends BaseView {
        void showReportCard(ModeReportCardBean bean);
    }

    public interface Model {
        void loadScoreList(String shiJuanId, String examId, ResultCallback<ModeReportCardBean> callBack);
    }

    public interface ReportCardPresenterContract {
        void loadReportCard(String recordId, String mId);
    }
}
