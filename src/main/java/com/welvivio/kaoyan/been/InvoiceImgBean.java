/*
 * Pairs an image URL with a Boolean state flag; unlike its neighbours it is not Serializable.
 */
package com.welvivio.kaoyan.been;

public class InvoiceImgBean {
    private String imgUrl;
    private Boolean state;

    /**
     * state is a boxed Boolean and may be null, so unboxing a null state throws
     * NullPointerException.
     */
    public InvoiceImgBean(String imgUrl, Boolean state) {
        this.imgUrl = imgUrl;
        this.state = state;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Boolean getState() {
        return state;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setState(Boolean state) {
        this.state = state;
    }
}
