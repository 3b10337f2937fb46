package com.lorrotix.only.model.base;

import java.io.Serializable;

/**
 * Common part of every answer: errcode 0 means success, any other value is a refusal whose text
 * is errmsg. Gson fills both fields by name.
 */
public class BaseModel implements Serializable {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
