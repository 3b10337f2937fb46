package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 课程收藏
 */
public class CourseFocusModel extends BaseModel {

}
