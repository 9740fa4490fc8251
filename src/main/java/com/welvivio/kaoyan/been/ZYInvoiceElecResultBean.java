/*
 * Holds a result string, an error message and a list of ZYInvoiceElecResultItemBean records, all
 * exposed through getters only, so the shown code never assigns them. Each item is a flat set of
 * c_-prefixed strings read one at a time through its getters. getList returns the stored list
 * reference, which is null when unset.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class ZYInvoiceElecResultBean implements Serializable {

    private String result;
    private String errorMsg;
    private List<ZYInvoiceElecResultItemBean> list;

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<ZYInvoiceElecResultItemBean> getList() {
        return list;
    }

    public String getResult() {
        return result;
    }

    /**
     * Declared without static, so an item can only be created through an enclosing
     * ZYInvoiceElecResultBean, as in outer.new ZYInvoiceElecResultItemBean(). Java serialization
     * of an item therefore also writes the enclosing instance it refers to.
     */
    public class ZYInvoiceElecResultItemBean implements Serializable{

        private String c_fpdm;
        private String c_fphm;
        private String c_url;
        private String c_orderno;
        private String c_msg;
        private String c_jpg_url;
        private String c_fpqqlsh;
        private String c_kprq;
        private String c_invoiceid;
        private String c_status;
        private String c_jym;
        private String c_resultmsg;
        private String c_taxnum;
        private String c_hjse;
        private String c_bhsje;
        private String c_buyername;

        public String getC_fpdm() {
            return c_fpdm;
        }

        public String getC_fphm() {
            return c_fphm;
        }

        public String getC_fpqqlsh() {
            return c_fpqqlsh;
        }

        public String getC_invoiceid() {
            return c_invoiceid;
        }

        public String getC_jpg_url() {
            return c_jpg_url;
        }

        public String getC_kprq() {
            return c_kprq;
        }

        public String getC_msg() {
            return c_msg;
        }

        public String getC_orderno() {
            return c_orderno;
        }

        public String getC_status() {
            return c_status;
        }

        public String getC_url() {
            return c_url;
        }
    }
}
