/*
 * Holds a recommend response as two nested lists: list is made of String lists, while history's
 * inner element type is left open. Both stay null until set.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

public class CommonRecommendModel extends BaseModel {

    private List<List<String>> list;
    /**
     * The wildcard lets elements be read only as Object, so each one must be cast by the caller
     * before use.
     */
    private List<List<?>> history;

    public void setList(List<List<String>> list) {
        this.list = list;
    }

    public void setHistory(List<List<?>> history) {
        this.history = history;
    }

    public List<List<String>> getList() {
        return list;
    }

    public List<List<?>> getHistory() {
        return history;
    }
}
