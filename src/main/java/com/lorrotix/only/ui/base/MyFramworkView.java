/*
 * Empty interface with no members; BaseFragment implements it.
 */
package com.lorrotix.only.ui.base;

public interface MyFramworkView {
}
