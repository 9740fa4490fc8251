/*
 * Holds one invoice response and builds the request text for that invoice. ZYInvoiceElecBean
 * carries the status strings and one ZYInvoiceElecItem. Calling toString on the item produces a
 * JSON-shaped string with an outer identity key and an order object. Inside the order object, the
 * detail key gets the List.toString of ZYInvoiceDetail elements, and each element's toString
 * yields one object. Both nested classes are inner, not static, so each instance needs an
 * enclosing ZYInvoiceElecBean to be created.
 */
package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.config.AppPrefs;

import java.io.Serializable;
import java.util.List;

/**
 * 功能: 发票信息实体类
 */

public class ZYInvoiceElecBean implements Serializable {

    /**
     * This class has only getters, so its fields keep their stored values, and they are null if
     * nothing filled them.
     */
    private String errCode;
    private String Result;
    private String errMsg;

    /**
     * The getter returns this reference unchanged, so it may be null.
     */
    private ZYInvoiceElecItem ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ZYInvoiceElecItem getResultData() {
        return ResultData;
    }


    /**
     * Not static: creating one outside this class takes an outer instance, as in bean.new
     * ZYInvoiceElecItem().
     */
    public class ZYInvoiceElecItem implements Serializable {


        private String TableId;
        private String OrderId;                 //订单号
        private String InvoicePrice;            //发票金额
        private String identity;
        private String InvoiceObject;
        private String KaiHuHang;               //开户行
        private String KaiHuHangZhangHao;       //开户行账号
        private String DianHua;                 //电话
        private String DiZhi;                   //地址
        private String FaPiaoTaiTou;            //抬头
        private String Email;
        private String invoicedate;
        private String orderno;
        private String payee;
        private String checker;
        private String check;
        private String kptype;
        private String statuss;
        private String saleaddress;
        private String saletaxnum;
        private String salephone;
        private String saleaccount;
        /**
         * TableId, OrderId, InvoicePrice, InvoiceObject and statuss are held and returned by
         * getters but are not written by toString.
         */
        private String NaiShuiRenShiBieHao;

        /**
         * The only setter in this class; every other field is read-only here.
         */
        private List<ZYInvoiceDetail> detail;          //发票的明细

        public String getCheck() {
            return check;
        }

        public String getChecker() {
            return checker;
        }

        public List<ZYInvoiceDetail> getDetail() {
            return detail;
        }

        public String getDiZhi() {
            return DiZhi;
        }

        public String getDianHua() {
            return DianHua;
        }

        public String getEmail() {
            return Email;
        }

        public String getFaPiaoTaiTou() {
            return FaPiaoTaiTou;
        }

        public String getIdentity() {
            return identity;
        }

        public String getInvoiceObject() {
            return InvoiceObject;
        }

        public String getInvoicePrice() {
            return InvoicePrice;
        }

        public String getInvoicedate() {
            return invoicedate;
        }

        public String getKaiHuHang() {
            return KaiHuHang;
        }

        public String getKaiHuHangZhangHao() {
            return KaiHuHangZhangHao;
        }

        public String getKptype() {
            return kptype;
        }

        public String getNaiShuiRenShiBieHao() {
            return NaiShuiRenShiBieHao;
        }

        public String getOrderId() {
            return OrderId;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getPayee() {
            return payee;
        }

        public String getSaleaccount() {
            return saleaccount;
        }

        public String getSaleaddress() {
            return saleaddress;
        }

        public String getSalephone() {
            return salephone;
        }

        public String getSaletaxnum() {
            return saletaxnum;
        }

        public String getStatuss() {
            return statuss;
        }

        public String getTableId() {
            return TableId;
        }

        public void setDetail(List<ZYInvoiceDetail> detail) {
            this.detail = detail;
        }


        /**
         * Builds the text by plain concatenation with no escaping, and a null field appears as the
         * word null inside its quotes. Some keys differ from the field names: check goes under
         * clerk, FaPiaoTaiTou under buyername, NaiShuiRenShiBieHao under taxnum, and DiZhi under
         * address. The phone value comes from AppPrefs.getMobile() at call time, not from this
         * object, and tsfs is always "0".
         */
        @Override
        public String toString() {
            // account joins two fields with one space; for example, KaiHuHang "BankA" and
            // KaiHuHangZhangHao "6222" give "account":"BankA 6222". detail is appended without
            // quotes, so a list of two items gives [{...}, {...}], and a null list gives null.
            return "{" +
                    "\"identity\":\"" + identity + "\", " +
                    "\"order\":{" +
                    "\"saleaccount\":\"" + saleaccount + "\", " +
                    "\"payee\":\"" + payee + "\", " +
                    "\"checker\":\"" + checker + "\", " +
                    "\"salephone\":\"" + salephone + "\", " +
                    "\"saleaddress\":\"" + saleaddress + "\", " +
                    "\"saletaxnum\":\"" + saletaxnum + "\", " +
                    "\"kptype\":\"" + kptype + "\", " +
                    "\"orderno\":\"" + orderno + "\", " +
                    "\"invoicedate\":\"" + invoicedate + "\", " +
                    "\"clerk\":\"" + check + "\", " +
                    "\"buyername\":\"" + FaPiaoTaiTou + "\", " +
                    "\"address\":\"" + DiZhi + "\", " +
                    "\"account\":\"" + KaiHuHang + " " + KaiHuHangZhangHao + "\", " +
                    "\"telephone\":\"" + DianHua + "\", " +
                    "\"taxnum\":\"" + NaiShuiRenShiBieHao + "\", " +
                    "\"phone\":\"" + AppPrefs.getMobile() + "\", " +
                    "\"email\":\"" + Email + "\", " +
                    "\"tsfs\":\"0\", " +
                    "\"detail\":" + detail +
                    "}" +
                    "}";
        }
    }

    // 下为 发票明细表
    public class ZYInvoiceDetail implements Serializable {

        /**
         * Every amount and rate is a String, so it is written into the text exactly as stored,
         * with no rounding or number formatting.
         */
        private String num;
        private String price;
        private String fphxz;
        private String tax;
        private String taxamt;
        private String taxfreeamt;
        private String taxrabe;
        private String spbm;
        private String hsbz;

        public String getFphxz() {
            return fphxz;
        }

        public String getHsbz() {
            return hsbz;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getSpbm() {
            return spbm;
        }

        public String getTax() {
            return tax;
        }

        public String getTaxamt() {
            return taxamt;
        }

        public String getTaxfreeamt() {
            return taxfreeamt;
        }

        public String getTaxrabe() {
            return taxrabe;
        }

        /**
         * Only num, price, tax, taxamt and taxfreeamt have setters; fphxz, hsbz, spbm and taxrabe
         * are returned and printed as stored.
         */
        public void setNum(String num) {
            this.num = num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public void setTaxamt(String taxamt) {
            this.taxamt = taxamt;
        }

        public void setTaxfreeamt(String taxfreeamt) {
            this.taxfreeamt = taxfreeamt;
        }

        /**
         * Writes one object per detail line. goodsname is fixed text, not a field, and taxrabe is
         * written under the key taxrate. As with the item's toString, unset fields appear as null
         * inside quotes.
         */
        @Override
        public String toString() {
            return "{\"goodsname\":\"培训费\", "+/*名称, 写死的：培训费*/
                    "\"hsbz\":\"" + hsbz + "\", "+/*是否含税标志*/
                    "\"num\":\"" + num + "\", "+/*数量*/
                    "\"price\":\"" + price + "\", "+/*单价*/
                    "\"taxrate\":\"" + taxrabe + "\", "+/*税率*/
                    "\"spbm\":\"" + spbm + "\", "+/*商品编码*/
                    "\"fphxz\":\"" + fphxz + "\", "+/*发票行性质*/
                    "\"tax\":\"" + tax + "\", "+/*税额*/
                    "\"taxfreeamt\":\"" + taxfreeamt + "\", "+/*不含税金额*/
                    "\"taxamt\":\"" + taxamt + "\"}";/*含税金额*/
        }
    }

}
