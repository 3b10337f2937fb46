package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 更新参训人员
 */
public class CourseUpdataPersonModel extends BaseModel {

}
