/*
 * Extends BaseResponse with a Data payload. That payload holds message, count and authority
 * strings plus two ZYLearningManagerServiceInfo records, ServiceInfo and UnhandleService, which
 * share one type. All three classes here have getters only. getData returns the payload as stored,
 * so callers check it for null before reading deeper.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.BaseResponse;

import java.io.Serializable;

public class ZYLearningManagerAuthBeen extends BaseResponse implements Serializable {

    private ZYLearningManagerData Data;

    public ZYLearningManagerData getData() {
        return Data;
    }

    public static class ZYLearningManagerData implements Serializable {

        private String Message;
        private String ServiceCount;
        private String CommonMessage;

        /**
         * Both fields use the same record type, so one routine can read either. Each can be null
         * on its own, because the getters return them unchanged.
         */
        private ZYLearningManagerServiceInfo ServiceInfo;
        private ZYLearningManagerServiceInfo UnhandleService;

        private String Authority;
        private String OpportunityCount;

        public String getAuthority() {
            return Authority;
        }

        public String getCommonMessage() {
            return CommonMessage;
        }

        public String getMessage() {
            return Message;
        }

        public String getOpportunityCount() {
            return OpportunityCount;
        }

        public String getServiceCount() {
            return ServiceCount;
        }

        public ZYLearningManagerServiceInfo getServiceInfo() {
            return ServiceInfo;
        }

        public ZYLearningManagerServiceInfo getUnhandleService() {
            return UnhandleService;
        }
    }

    public static class ZYLearningManagerServiceInfo implements Serializable {

        /**
         * Every field here is returned unchanged except Type, whose getter turns null or empty
         * into "".
         */
        private String AllpyTime;
        private String AppointmentId;
        private String Message;
        private String Type;

        private String PeriodTime;

        public String getPeriodTime() {
            return PeriodTime;
        }

        public String getAllpyTime() {
            return AllpyTime;
        }

        public String getAppointmentId() {
            return AppointmentId;
        }

        public String getMessage() {
            return Message;
        }

        public String getType() {
            // TextUtils.isEmpty covers both null and "", so getType never returns null, while the
            // other getters of this class can.
            return TextUtils.isEmpty(Type) ? "" : Type;
        }
    }
}
