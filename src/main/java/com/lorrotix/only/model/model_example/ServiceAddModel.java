/*
 * Declares no members; an instance holds only what BaseModel provides.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

public class ServiceAddModel extends BaseModel {

}
