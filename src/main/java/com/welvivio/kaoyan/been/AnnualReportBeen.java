/*
 * Read-only pair of strings, urls and resultState. There are no setters, so both stay null until
 * assigned elsewhere.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class AnnualReportBeen implements Serializable{
    private String urls ;
    private String resultState ;

    public String getResultState() {
        return resultState;
    }

    public String getUrls() {
        return urls;
    }
}
