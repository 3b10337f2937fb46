/*
 * Empty subclass of BaseModel with no fields or methods of its own.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

public class UpdateMessageModel extends BaseModel {
}
