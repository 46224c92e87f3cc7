/*
 * Live search for the end-station field of the transfer tab: each text change queries matching
 * stations and shows them in the end list, hiding the swap button.
 */
package com.renrovel.gui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.renrovel.adapter.SiteSearchAdapter;
import com.renrovel.dao.SiteDao;

final class EndSiteWatcher implements TextWatcher{
	final TransferTabView tabView;
	
	EndSiteWatcher(TransferTabView tabView){
		this.tabView = tabView;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Changes made while the field lacks focus, such as text set in code, are ignored, so no
		// search runs.
		if(tabView.endEdit.hasFocus()){
			
			tabView.endEdit.setTextColor(Color.BLACK);
			String input=tabView.endEdit.getText().toString();
			
		    // Replaces the tab's shared searchResults, which the start watcher also writes, so the
		    // field holds the latest search from either field.
		    tabView.searchResults = new SiteDao(tabView.context).searchSites(input);
			SiteSearchAdapter adapter = new SiteSearchAdapter(tabView.context,tabView.searchResults);
			tabView.endList.setAdapter(adapter);
			tabView.endList.setVisibility(View.VISIBLE);
			tabView.switchButton.setVisibility(View.GONE);
			// 输入清空时恢复原来的界面
			if(input.equals("")){
				// Clearing the field hides both result lists and brings back the swap button and
				// the end field.
				tabView.startList.setVisibility(View.GONE);
				tabView.switchButton.setVisibility(View.VISIBLE);
				tabView.endEdit.setVisibility(View.VISIBLE);
				tabView.endList.setVisibility(View.GONE);
			}
			
		}
	}

}
