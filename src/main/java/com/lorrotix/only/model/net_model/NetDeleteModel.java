/*
 * Plain holder for two strings, cart_ids and member_id, with a getter and setter for each and no
 * other logic.
 */
package com.lorrotix.only.model.net_model;

public class NetDeleteModel {
    private String cart_ids;
    private String member_id;

    public String getCart_ids() {
        return cart_ids;
    }

    public void setCart_ids(String cart_ids) {
        this.cart_ids = cart_ids;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}
