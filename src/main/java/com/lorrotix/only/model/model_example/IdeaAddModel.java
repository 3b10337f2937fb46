/*
 * Declares nothing of its own; everything it has comes from BaseModel.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

public class IdeaAddModel extends BaseModel {

}
