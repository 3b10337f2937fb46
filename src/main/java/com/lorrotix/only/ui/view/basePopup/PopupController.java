/*
 * Package-private pair of boolean hooks consulted around dismissing a popup.
 */
package com.lorrotix.only.ui.view.basePopup;

interface PopupController {
	
	boolean callDismissAtOnce();
	
	boolean onBeforeDismiss();

}
