/*
 * Adds one string field, rsp, with a getter and setter, to the base response model.
 */
package com.lorrotix.only.model.model_loader;

import com.lorrotix.only.model.base.BaseModel;

public class VersionUpdateModel extends BaseModel{

    String rsp;

    public String getRsp() {
        return rsp;
    }

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }
}
