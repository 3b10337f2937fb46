/*
 * BaseModel subclass holding one String value, rsp, with a getter and setter. rsp stays null until
 * set.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

public class TrainOrderGetTwoCodeModel extends BaseModel {
    private String rsp;

    public String getRsp() {
        return rsp;
    }

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }
}
