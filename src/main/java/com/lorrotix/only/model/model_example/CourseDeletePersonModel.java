package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 删除参训人员
 */
public class CourseDeletePersonModel extends BaseModel {
}
