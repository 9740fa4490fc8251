// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. A document shared in a
// recording, with its pages.
package com.gensee.entity;

import java.util.List;

public class DocInfo {
    private final String docId;
    private final String docName;
    private final int type;
    private final List<PageInfo> pages;

    public DocInfo(String docId, String docName, int type, List<PageInfo> pages) {
        this.docId = docId;
        this.docName = docName;
        this.type = type;
        this.pages = pages;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public int getPageNum() {
        return pages == null ? 0 : pages.size();
    }

    public int getType() {
        return type;
    }

    public List<PageInfo> getPages() {
        return pages;
    }
}
