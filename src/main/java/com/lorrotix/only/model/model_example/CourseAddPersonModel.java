package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 报名人数
 */
public class CourseAddPersonModel extends BaseModel {

}
