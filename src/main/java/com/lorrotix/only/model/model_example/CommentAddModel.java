/*
 * Adds nothing to BaseModel; instances carry only BaseModel's own state.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

public class CommentAddModel extends BaseModel{
}
