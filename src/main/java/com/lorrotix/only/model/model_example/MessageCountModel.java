/*
 * Holds rsp as a list of boxed Integer counts. Unboxing a null element to int throws
 * NullPointerException, and the list itself is null until setRsp is called.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 消息的数量
 */

public class MessageCountModel extends BaseModel {

    private List<Integer> rsp;

    public List<Integer> getRsp() {
        return rsp;
    }

    public void setRsp(List<Integer> rsp) {
        this.rsp = rsp;
    }
}
