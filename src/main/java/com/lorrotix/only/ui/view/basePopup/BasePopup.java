/*
 * Contract for a popup that supplies its content view and the view it animates.
 */
package com.lorrotix.only.ui.view.basePopup;

import android.view.View;

public interface BasePopup {
	
	View onCreatePopupView();
	
	View initAnimaView();

}
