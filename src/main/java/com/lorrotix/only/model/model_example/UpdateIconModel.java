package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 上传头像: success is the path of the stored portrait.
 */
public class UpdateIconModel extends BaseModel {

    private String success;

    public String getSuccess() {
        return success;
    }
}
