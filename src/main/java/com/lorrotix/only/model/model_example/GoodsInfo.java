package com.lorrotix.only.model.model_example;

/**
 * 购物车商品; only ShoppingCartFragment's unused children map names it.
 */
public class GoodsInfo {
}
