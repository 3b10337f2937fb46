package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 参赛报名
 */

public class MatchAddModel extends BaseModel {
}
