/*
 * Declares no fields or methods, so it carries only what BaseModel declares.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

public class MatchAddVoteModel extends BaseModel {
}
