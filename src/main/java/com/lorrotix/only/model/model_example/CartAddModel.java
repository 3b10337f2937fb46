package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 加入购物车: data is the number of goods now in the cart.
 */
public class CartAddModel extends BaseModel {

    private int data;

    public int getData() {
        return data;
    }
}
