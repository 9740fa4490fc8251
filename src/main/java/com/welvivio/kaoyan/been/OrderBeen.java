/*
 * Serializable order record whose order-level fields are mostly Strings, including flags and
 * amounts. It also holds a list of OrderPayInfo payment rows and a list of OrderSubBeen sub-order
 * rows. Both nested classes are inner, non-static classes, so each row instance keeps a reference
 * to its enclosing OrderBeen, and serializing a row also writes that order. Apart from isSelected,
 * no field has a setter, so the values can only arrive through reflection or deserialization;
 * isSelected is the one value callers change on a built object.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class OrderBeen implements Serializable {


    /**
     * OrderType : B
     * TGOrderId : 24
     */

    private String orderType;
    /**
     * Only TGOrderId has a getter declared right after it; orderType is read through getOrderType
     * further down.
     */
    private String TGOrderId;
    /**
     * dianPuTypeId	0	店铺类型Id
     * isBilling	false	是否已开发票
     * isTuanBao	false	是否已团宝
     * orderStateName	51	进入考试
     * parentId	0	前一条订单
     * splitCash	0	分期支付金额
     * tradeNo	0	支付流水号
     * qianFeiCash	0	欠费金额
     */

    private String createDate;
    /**
     * dianPuTypeId, isBilling, isTuanBao and the other values here are Strings even where the
     * comment above shows false or 0, so callers compare text, for example "false", rather than
     * booleans or numbers.
     */
    private String dianPuTypeId;
    private String isBilling;
    private String isTuanBao;
    private String oldOrder;
    private String orderState;
    private String orderStateName;
    private String parentId;
    private String splitCash;
    private String tradeNo;
    /**
     * IsDuo : false
     * IsKeChengKa : false
     * PayTypeStr :
     */

    private String qianFeiCash;

    /**
     * saleCash, payCash, payType and payDou are kept as text and are returned unparsed by their
     * getters.
     */
    private String saleCash;
    private String payCash;
    private String payType;
    private String payDou;

    public String getTGOrderId() {
        return TGOrderId;
    }

    private String orderId;
    private String shiYeBuId;

    /**
     * When never set this holds 0, which matches neither of the two codes named in the trailing
     * comment.
     */
    private int IsFaPiao;//开发票（1：可开发票，10：不可开发票）

    public int getIsFaPiao() {
        return IsFaPiao;
    }

    /**
     * isSelected is not filled from any response field here; it starts false and changes only
     * through setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;

    public String getCreateDate() {
        return createDate;
    }

    public String getDianPuTypeId() {
        return dianPuTypeId;
    }

    public String getIsBilling() {
        return isBilling;
    }

    public String getIsTuanBao() {
        return isTuanBao;
    }

    public String getOldOrder() {
        return oldOrder;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Returns parentId under a different name; no getParentId exists, so this is the only way to
     * read parentId.
     */
    public String getOriginalOrderId() {
        return parentId;
    }

    public String getSplitCash() {
        return splitCash;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * Falls back when qianFeiCash is null or empty. The literal 0.00 is a double, so the
     * concatenation produces "0.0" with one decimal digit, while a non-empty value is returned
     * exactly as stored.
     */
    public String getQianFeiCash() {
        if(TextUtils.isEmpty(qianFeiCash))
            return 0.00+"";
        return qianFeiCash;
    }

    /**
     * Null until filled; getPayInfo returns the list itself, so a caller that changes it changes
     * this order's list.
     */
    private List<OrderPayInfo> payInfo;

    public List<OrderPayInfo> getPayInfo() {
        return payInfo;
    }

    /**
     * One payment row. All eleven fields are Strings with getters only, so amounts, status codes
     * and times arrive as text and are not parsed here.
     */
    public class OrderPayInfo implements Serializable{


        /**
         * caiWuAccountId	3
         * caiWuAccountName	商城余额账户
         * createTime	2018-12-15T09:04:39.873
         * orderId	1
         * payCash	200.00
         * payStatus	0
         * payStatusName	正常
         * payTime	2018-12-15T09:04:39.873
         * paymentTypeName	余额支付
         * tableId	0
         * updateTime	2018-12-15T09:04:39.873
         */

        private String caiWuAccountId;
        private String caiWuAccountName;
        private String createTime;
        private String orderId;
        private String payCash;
        private String payStatus;
        private String payStatusName;
        private String payTime;
        private String paymentTypeName;
        private String tableId;
        private String updateTime;

        public String getCaiWuAccountId() {
            return caiWuAccountId;
        }

        public String getCaiWuAccountName() {
            return caiWuAccountName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPayCash() {
            return payCash;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPayStatusName() {
            return payStatusName;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPaymentTypeName() {
            return paymentTypeName;
        }

        public String getTableId() {
            return tableId;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

    public String getPayCash() {
        return payCash;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayDou() {
        return payDou;
    }

    /**
     * IsDuo, IsKeChengKa and PayTypeStr are the three keys listed in the second comment above the
     * fields. The sample gives false for the first two, and they are kept as text.
     */
    private String IsDuo;
    private String IsKeChengKa;
    private String PayTypeStr;

    public String getIsDuo() {
        return IsDuo;
    }

    public String getIsKeChengKa() {
        return IsKeChengKa;
    }

    public String getPayTypeStr() {
        return PayTypeStr;
    }

    /**
     * Sub-order rows of this order; null until filled, and returned without copying by
     * getSubOrderList.
     */
    private List<OrderSubBeen> subOrderList;

    public List<OrderSubBeen> getSubOrderList() {
        return subOrderList;
    }
    public String getOrderId() {
        return orderId;
    }

    public String getSaleCash() {
        return saleCash;
    }

    public String getShiYeBuId() {
        return shiYeBuId;
    }



    /**
     * One sub-order row. All values are Strings with getters only, including numeric codes such as
     * subOrderStateInt, which callers parse before comparing.
     */
    public class OrderSubBeen implements Serializable{


        /**
         * canRefundCash	0
         * createDate	2018-10-29T14:30:40
         * courseTypeName	标准备考课程
         * directoryName	文章范文推荐讲解
         * orderId	120232
         * otherFee	0
         * packageCount	50
         * packageId	0
         * payCash	0
         * payDou	0
         * payType	10
         * paymentOrderSplitCash	0
         * preSubOrderId	0
         * process
         * productName	硕士研究生招生考试英语标准备考课程
         * resourceName
         * resourceTypeName
         * saleCash	0
         * subOrderState	购买成功
         * subOrderStateInt	4
         * tuiFeiJinE	0
         */

        private String canRefundCash;
        private String createDate;
        private String courseTypeName;
        private String directoryName;
        private String orderId;
        private String otherFee;
        private String packageCount;
        private String packageId;
        private String payCash;
        private String payDou;
        private String payType;
        private String paymentOrderSplitCash;
        private String preSubOrderId;
        private String process;
        private String productName;
        private String resourceName;
        private String resourceTypeName;
        private String saleCash;
        private String subOrderState;
        private String subOrderStateInt;
        private String tuiFeiJinE;
        /**
         * This orderType belongs to the sub-order and is separate from the outer
         * OrderBeen.orderType; the two are not kept in step.
         */
        private String orderType;//	订单类型
        private String orderRelationId;//	订单关联ID
        private String createUserGroupName;//	班级
        private String longServiceLimitDate;//服务到期时间
        private String openDate;//开通日期  （时间格式为：yyyy-MM-dd； 类型为String）


        public String getOpenDate() {
            return openDate;
        }

        public String getLongServiceLimitDate() {
            return longServiceLimitDate;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderRelationId() {
            return orderRelationId;
        }

        public String getCreateUserGroupName() {
            return createUserGroupName;
        }

        public String getCanRefundCash() {
            return canRefundCash;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public String getDirectoryName() {
            return directoryName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOtherFee() {
            return otherFee;
        }

        public String getPackageCount() {
            return packageCount;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPayCash() {
            return payCash;
        }

        public String getPayDou() {
            return payDou;
        }

        public String getPayType() {
            return payType;
        }

        public String getPaymentOrderSplitCash() {
            return paymentOrderSplitCash;
        }

        public String getPreSubOrderId() {
            return preSubOrderId;
        }

        public String getProcess() {
            return process;
        }

        public String getProductName() {
            return productName;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getResourceTypeName() {
            return resourceTypeName;
        }

        public String getSaleCash() {
            return saleCash;
        }

        public String getSubOrderState() {
            return subOrderState;
        }

        public String getSubOrderStateInt() {
            return subOrderStateInt;
        }

        public String getTuiFeiJinE() {
            return tuiFeiJinE;
        }

    }

    /**
     * TuiFeiName is not in either sample comment, so it stays null unless the response supplies
     * it.
     */
    private String TuiFeiName;

    public String getTuiFeiName() {
        return TuiFeiName;
    }
}
