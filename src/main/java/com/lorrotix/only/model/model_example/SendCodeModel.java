/*
 * Holds one int result, rsp, which reads as 0 until setRsp stores another value.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

public class SendCodeModel extends BaseModel {

    private int rsp;

    public void setRsp(int rsp) {
        this.rsp = rsp;
    }

    public int getRsp() {
        return rsp;
    }
}
