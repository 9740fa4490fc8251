package com.welvivio.kaoyan.contract.mode;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ModeReportBean;
import com.welvivio.kaoyan.net.BaseView;

/**
 * 模考大赛：试卷预览与开考倒计时
 */
public class TheTopicTimeContract {
    public interface ReportView extends BaseView {
        void showPaperInfo(ModeReportBean.ModeReportItemBean item);
    }

    public interface ReportModel {
        void loadPreviewPaper(String shiJuanId, ResultCallback<ModeReportBean> callBack);
    }

    public interface ReportPresenterContract {
        void loadReport(String id);
    }
}
