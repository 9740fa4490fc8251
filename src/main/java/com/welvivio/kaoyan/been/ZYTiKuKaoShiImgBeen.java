/*
 * Holds a response with a result flag, error text and a list of image items, each pairing a number
 * string with a URL. After creation, only the items can be changed, through setNum and setUrl.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class ZYTiKuKaoShiImgBeen implements Serializable{

    private String Result;
    private List<ZYTiKuKaoShiImgItemBeen> ResultData;
    private String errMsg,errCode;
    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
    public String getResult() {
        return Result;
    }

    public List<ZYTiKuKaoShiImgItemBeen> getResultData() {
        return ResultData;
    }


    public static class ZYTiKuKaoShiImgItemBeen implements Serializable{

        public String getNum() {
            return Num;
        }

        private String Num;

        public void setNum(String num) {
            Num = num;
        }

        public void setUrl(String url) {
            Url = url;
        }

        private String Url;

        public String getUrl() {
            return Url;
        }

        @Override
        public String toString() {
            // Labels the Url field as ImageUrl in the output, so logs show ImageUrl even though
            // the getter is getUrl.
            return "{" +
                    "Num:'" + Num + '\'' +
                    ", ImageUrl:'" + Url + '\'' +
                    '}';
        }
    }
}
