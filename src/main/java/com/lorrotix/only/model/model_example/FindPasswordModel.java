package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * @Description 找回密码返回实体类
 */
public class FindPasswordModel extends BaseModel {
}
