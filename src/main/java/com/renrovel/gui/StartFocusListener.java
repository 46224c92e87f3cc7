/*
 * Sets the transfer tab's shared focusFlag whenever the start-station field gains focus; losing
 * focus leaves it unchanged.
 */
package com.renrovel.gui;

import android.view.View;

final class StartFocusListener implements View.OnFocusChangeListener{

	final TransferTabView tabView;
	
	StartFocusListener(TransferTabView tabView){
		this.tabView = tabView;
	}
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus){
			tabView.focusFlag=true;
		}	
	}
}
