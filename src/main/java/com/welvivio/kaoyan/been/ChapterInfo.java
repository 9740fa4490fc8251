/*
 * Holds one document page entry with a getter and setter for each field. Setters store values as
 * given, with no checks. Unset strings read as null and unset numbers as zero.
 */
package com.welvivio.kaoyan.been;

/**
 * One page of a replay document, with the time it shows at.
 */
public class ChapterInfo {

    private String docId;

    private String docName;

    /**
     * Stored as given. Nothing here checks that it is positive.
     */
    private int docPageNum;

    private int docType;

    /**
     * A long, so values past the int range fit. No unit conversion is done here.
     */
    private long pageTimeStamp;

    private String pageTitle;

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public int getDocPageNum() {
        return docPageNum;
    }

    public int getDocType() {
        return docType;
    }

    public long getPageTimeStamp() {
        return pageTimeStamp;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDocPageNum(int docPageNum) {
        this.docPageNum = docPageNum;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setPageTimeStamp(long pageTimeStamp) {
        this.pageTimeStamp = pageTimeStamp;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
