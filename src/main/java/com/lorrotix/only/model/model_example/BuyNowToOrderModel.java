package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 立即购买生成订单: the numbers of the orders made, first one first.
 */
public class BuyNowToOrderModel extends BaseModel {

    private List<String> order_sns;

    public List<String> getOrder_sns() {
        return order_sns;
    }
}
