/*
 * Holds one page of a notice list: the reply carries Result, error code and message, and a data
 * object with the page index, the total page count, a next-page indicator and the page's news
 * entries. Every level has plain getters and setters with no defaults, so strings and lists may
 * come back null, and ints read 0 when never set. The paging fields sit beside the list, so one
 * object describes both the entries and where this page stands among the rest.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

public class ZYAppNoticeBean {

    private String Result;
    private ResultDataBean ResultData;
    private String errMsg;
    private String errCode;

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the assignment would
     * copy the parameter onto itself and leave the field untouched. The same pattern runs through
     * every setter in this file.
     */
    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    /**
     * Static nested class, so a page object can be created and filled through the setters without
     * an outer ZYAppNoticeBean.
     */
    public static class ResultDataBean {

        private int PageIndex;
        private int TotalPage;
        /**
         * An int rather than a boolean, so callers compare it with a number instead of testing it
         * directly.
         */
        private int HaveNextPage;
        private List<NewsListBean> NewsList;

        public int getPageIndex() {
            return PageIndex;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public int getHaveNextPage() {
            return HaveNextPage;
        }

        /**
         * Returns null, not an empty list, when no entries were set, so loops over it need a null
         * check.
         */
        public List<NewsListBean> getNewsList() {
            return NewsList;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public void setTotalPage(int TotalPage) {
            this.TotalPage = TotalPage;
        }

        public void setHaveNextPage(int HaveNextPage) {
            this.HaveNextPage = HaveNextPage;
        }

        public void setNewsList(List<NewsListBean> NewsList) {
            this.NewsList = NewsList;
        }

        /**
         * One notice entry. It mixes timing fields, paper and status ids, title and content texts,
         * and the poster's name and image.
         */
        public static class NewsListBean {

            private int TableId;
            /**
             * All time values are strings kept as received; nothing here parses or compares them.
             */
            private String Time;
            private String StratTime;
            private String EndTime;
            private int PaperId;
            /**
             * Like Status and QId, a plain int that reads 0 when never set.
             */
            private int IsBenRen;
            private String KaoShiShiJianXianZhi;
            private int Status;
            private String CreateTime;
            private int QId;
            private String Title;
            private String Subtitle;
            private String Content;
            /**
             * A second content string beside Content, stored and returned unchanged.
             */
            private String ContentFenXiang;
            private String QUserImgUrl;
            private String QUserName;
            private String WeekPortH5Url;

            public int getTableId() {
                return TableId;
            }

            public String getTime() {
                return Time;
            }

            public String getStratTime() {
                return StratTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public int getPaperId() {
                return PaperId;
            }

            public int getIsBenRen() {
                return IsBenRen;
            }

            public String getKaoShiShiJianXianZhi() {
                return KaoShiShiJianXianZhi;
            }

            public int getStatus() {
                return Status;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public int getQId() {
                return QId;
            }

            public String getTitle() {
                return Title;
            }

            public String getSubtitle() {
                return Subtitle;
            }

            public String getContent() {
                return Content;
            }

            public String getContentFenXiang() {
                return ContentFenXiang;
            }

            public String getQUserImgUrl() {
                return QUserImgUrl;
            }

            public String getQUserName() {
                return QUserName;
            }

            public String getWeekPortH5Url() {
                return WeekPortH5Url;
            }

            public void setTableId(int TableId) {
                this.TableId = TableId;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public void setStratTime(String StratTime) {
                this.StratTime = StratTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public void setPaperId(int PaperId) {
                this.PaperId = PaperId;
            }

            public void setIsBenRen(int IsBenRen) {
                this.IsBenRen = IsBenRen;
            }

            public void setKaoShiShiJianXianZhi(String KaoShiShiJianXianZhi) {
                this.KaoShiShiJianXianZhi = KaoShiShiJianXianZhi;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public void setQId(int QId) {
                this.QId = QId;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setSubtitle(String Subtitle) {
                this.Subtitle = Subtitle;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public void setContentFenXiang(String ContentFenXiang) {
                this.ContentFenXiang = ContentFenXiang;
            }

            public void setQUserImgUrl(String QUserImgUrl) {
                this.QUserImgUrl = QUserImgUrl;
            }

            public void setQUserName(String QUserName) {
                this.QUserName = QUserName;
            }
        }
    }
}
