/*
 * An empty public class that declares no fields or methods.
 */
package com.lorrotix.only.thirdparty;

public class llalalaa {
}
