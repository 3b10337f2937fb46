package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * getToken: the access_token the other requests carry.
 */
public class TestModel extends BaseModel {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
