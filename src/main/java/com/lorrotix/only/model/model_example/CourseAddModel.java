package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 报名培训活动
 */
public class CourseAddModel extends BaseModel {

}
