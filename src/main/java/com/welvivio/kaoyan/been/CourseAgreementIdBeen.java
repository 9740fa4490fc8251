/*
 * Pairs an int id with a string isOld. Only id has a getter; isOld is read only by toString.
 */
package com.welvivio.kaoyan.been;

public class CourseAgreementIdBeen {
    private int id ;
    private String isOld ;
    /**
     * Quotes both values. For example, id 7 with isOld "1" gives {id:'7', isOld:'1'}, and a null
     * isOld prints as 'null'.
     */
    @Override
    public String toString() {
        return "{id:'" + id + "', isOld:'" + isOld + "'}";
    }

    public CourseAgreementIdBeen(int id, String isOld) {
        this.id = id;
        this.isOld = isOld;
    }

    public int getId() {
        return id;
    }

}
