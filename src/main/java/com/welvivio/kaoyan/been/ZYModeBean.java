/*
 * Models a response that carries, on top of whatever BaseResponse supplies, one result holder with
 * two lists: full paper records and shorter records that hold only an id string, two time strings
 * and an int. Values go in through setters and come out through getters with no conversion,
 * defaulting or validation. Any String or List left unset therefore reads back as null, and any
 * int reads back as 0. The one exception is the type string on each full paper record, which
 * starts as "" instead of null.
 */
package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the ResultData holder. Every other part of the response comes from BaseResponse.
 */
public class ZYModeBean extends BaseResponse {

    /**
     * Null until setResultData is called. Callers must check it before calling getPaperList or
     * getPaperBaoGaoList on it.
     */
    private ResultDataBean ResultData;

    /**
     * Returns the stored holder itself, so changes made through it are seen by every later caller.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Plain container with no defaulting. An absent list reads as null, not as an empty list. Each
     * getter returns the stored list itself rather than a copy, so edits made through it persist.
     */
    public static class ResultDataBean {
        /**
         * May be null, empty or hold duplicate entries. Nothing here filters or sorts them.
         */
        private List<PaperListBean> PaperList;
        /**
         * Kept separately from PaperList. Nothing here links its entries to PaperList entries,
         * even though both types carry PaperId and RId.
         */
        private List<PaperBaoGaoListBean> PaperBaoGaoList;

        public List<PaperListBean> getPaperList() {
            return PaperList;
        }

        public void setPaperList(List<PaperListBean> PaperList) {
            this.PaperList = PaperList;
        }

        public List<PaperBaoGaoListBean> getPaperBaoGaoList() {
            return PaperBaoGaoList;
        }

        public void setPaperBaoGaoList(List<PaperBaoGaoListBean> PaperBaoGaoList) {
            this.PaperBaoGaoList = PaperBaoGaoList;
        }

        /**
         * The only nested type in this file that implements Serializable, so it can go through
         * Java serialization on its own. Every field is a String or an int, which keeps that
         * possible. ResultDataBean and PaperBaoGaoListBean do not implement Serializable, so
         * serializing either of them directly throws NotSerializableException.
         */
        public static class PaperListBean implements Serializable {

            /**
             * Some counts and flags here are Strings and others are ints. A null String clearly
             * means unset, but an int reading 0 may mean either unset or a real zero.
             */
            private String PaperId;
            private int KaoShiShiJianXianZhi;
            private String DirectoryId;
            private String UpdateDate;
            private int KaoShiYongShi;
            private String Time;
            private int SubjectId;
            /**
             * Stored as a whole int, so any fractional part is not kept in this field.
             */
            private int QunZhanPingJunFen;
            private int ZhengQueLv;
            private String PaperCiShu;
            /**
             * StratTime and EndTime are opaque strings. They are neither parsed nor checked
             * against each other here, so an end earlier than the start is stored as given.
             */
            private String StratTime;
            private String EndTime;
            private String Isrem;
            private String PaperStar;
            private String KaoShiTiShu;
            private String PaperName;
            private String IsTrue;
            private int EnlistNumber;
            private int IsBuKao;
            private String IsBaoCun;
            private String DirectoryName;
            private String LeiXingName;
            /**
             * Defaults to 0 when unset, like every int field in this class.
             */
            private int Years;
            private String HeGeFen;
            private int IsBaoMing;
            private int GongYouTiShuCont;
            private String TimeLimit;
            private String YiZuoRenShu;
            private String YiZuoTiMuShu;
            private String ZuoTiMoShi;
            private String PaperYiZuo;
            private String ManFen;
            /**
             * RId is an int here and in PaperBaoGaoListBean, so values from the two lists can be
             * compared with == without conversion.
             */
            private int RId;

            public String getPaperId() {
                return PaperId;
            }

            public void setPaperId(String PaperId) {
                this.PaperId = PaperId;
            }

            public int getKaoShiShiJianXianZhi() {
                return KaoShiShiJianXianZhi;
            }

            public void setKaoShiShiJianXianZhi(int KaoShiShiJianXianZhi) {
                this.KaoShiShiJianXianZhi = KaoShiShiJianXianZhi;
            }

            public String getDirectoryId() {
                return DirectoryId;
            }

            public void setDirectoryId(String DirectoryId) {
                this.DirectoryId = DirectoryId;
            }

            public String getUpdateDate() {
                return UpdateDate;
            }

            public void setUpdateDate(String UpdateDate) {
                this.UpdateDate = UpdateDate;
            }

            public int getKaoShiYongShi() {
                return KaoShiYongShi;
            }

            public void setKaoShiYongShi(int KaoShiYongShi) {
                this.KaoShiYongShi = KaoShiYongShi;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public void setSubjectId(int SubjectId) {
                this.SubjectId = SubjectId;
            }

            public int getQunZhanPingJunFen() {
                return QunZhanPingJunFen;
            }

            public void setQunZhanPingJunFen(int QunZhanPingJunFen) {
                this.QunZhanPingJunFen = QunZhanPingJunFen;
            }

            public int getZhengQueLv() {
                return ZhengQueLv;
            }

            public void setZhengQueLv(int ZhengQueLv) {
                this.ZhengQueLv = ZhengQueLv;
            }

            public String getPaperCiShu() {
                return PaperCiShu;
            }

            public void setPaperCiShu(String PaperCiShu) {
                this.PaperCiShu = PaperCiShu;
            }

            public String getStratTime() {
                return StratTime;
            }

            public void setStratTime(String StratTime) {
                this.StratTime = StratTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getIsrem() {
                return Isrem;
            }

            public void setIsrem(String Isrem) {
                this.Isrem = Isrem;
            }

            public String getPaperStar() {
                return PaperStar;
            }

            public void setPaperStar(String PaperStar) {
                this.PaperStar = PaperStar;
            }

            public String getKaoShiTiShu() {
                return KaoShiTiShu;
            }

            public void setKaoShiTiShu(String KaoShiTiShu) {
                this.KaoShiTiShu = KaoShiTiShu;
            }

            public String getPaperName() {
                return PaperName;
            }

            public void setPaperName(String PaperName) {
                this.PaperName = PaperName;
            }

            public String getIsTrue() {
                return IsTrue;
            }

            public void setIsTrue(String IsTrue) {
                this.IsTrue = IsTrue;
            }

            public int getEnlistNumber() {
                return EnlistNumber;
            }

            public void setEnlistNumber(int EnlistNumber) {
                this.EnlistNumber = EnlistNumber;
            }

            public int getIsBuKao() {
                return IsBuKao;
            }

            public void setIsBuKao(int IsBuKao) {
                this.IsBuKao = IsBuKao;
            }

            public String getIsBaoCun() {
                return IsBaoCun;
            }

            public void setIsBaoCun(String IsBaoCun) {
                this.IsBaoCun = IsBaoCun;
            }

            public String getDirectoryName() {
                return DirectoryName;
            }

            public void setDirectoryName(String DirectoryName) {
                this.DirectoryName = DirectoryName;
            }

            public String getLeiXingName() {
                return LeiXingName;
            }

            public void setLeiXingName(String LeiXingName) {
                this.LeiXingName = LeiXingName;
            }

            public int getYears() {
                return Years;
            }

            public void setYears(int Years) {
                this.Years = Years;
            }

            public String getHeGeFen() {
                return HeGeFen;
            }

            public void setHeGeFen(String HeGeFen) {
                this.HeGeFen = HeGeFen;
            }

            public int getIsBaoMing() {
                return IsBaoMing;
            }

            public void setIsBaoMing(int IsBaoMing) {
                this.IsBaoMing = IsBaoMing;
            }

            public int getGongYouTiShuCont() {
                return GongYouTiShuCont;
            }

            public void setGongYouTiShuCont(int GongYouTiShuCont) {
                this.GongYouTiShuCont = GongYouTiShuCont;
            }

            public String getTimeLimit() {
                return TimeLimit;
            }

            public void setTimeLimit(String TimeLimit) {
                this.TimeLimit = TimeLimit;
            }

            public String getYiZuoRenShu() {
                return YiZuoRenShu;
            }

            public void setYiZuoRenShu(String YiZuoRenShu) {
                this.YiZuoRenShu = YiZuoRenShu;
            }

            public String getYiZuoTiMuShu() {
                return YiZuoTiMuShu;
            }

            public void setYiZuoTiMuShu(String YiZuoTiMuShu) {
                this.YiZuoTiMuShu = YiZuoTiMuShu;
            }

            public String getZuoTiMoShi() {
                return ZuoTiMoShi;
            }

            public void setZuoTiMoShi(String ZuoTiMoShi) {
                this.ZuoTiMoShi = ZuoTiMoShi;
            }

            public String getPaperYiZuo() {
                return PaperYiZuo;
            }

            public void setPaperYiZuo(String PaperYiZuo) {
                this.PaperYiZuo = PaperYiZuo;
            }

            public String getManFen() {
                return ManFen;
            }

            public void setManFen(String ManFen) {
                this.ManFen = ManFen;
            }

            public int getRId() {
                return RId;
            }

            public void setRId(int RId) {
                this.RId = RId;
            }

            /**
             * Unlike every other field, this one starts as "". getType therefore returns null only
             * after setType(null). It has no counterpart in PaperBaoGaoListBean.
             */
            private String type = "";

            /**
             * Stores the argument as is, including null, which replaces the "" default.
             */
            public void setType(String type) {
                this.type = type;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Does not implement Serializable. Its four fields share names and types with fields of
         * PaperListBean.
         */
        public static class PaperBaoGaoListBean {

            /**
             * A String here as in PaperListBean, so matching the two must use equals rather than
             * ==.
             */
            private String PaperId;
            /**
             * The same kind of unparsed time string as in PaperListBean. No ordering check is
             * made.
             */
            private String StratTime;
            private String EndTime;
            /**
             * Reads 0 when unset, which cannot be told apart from a real id of 0.
             */
            private int RId;

            public String getPaperId() {
                return PaperId;
            }

            public void setPaperId(String PaperId) {
                this.PaperId = PaperId;
            }

            public String getStratTime() {
                return StratTime;
            }

            public void setStratTime(String StratTime) {
                this.StratTime = StratTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public int getRId() {
                return RId;
            }

            public void setRId(int RId) {
                this.RId = RId;
            }
        }
    }
}
