package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 关注众筹产品: the answer carries nothing beyond errcode and errmsg.
 */
public class FundCollectFundModel extends BaseModel {
}
