/*
 * Live search for the start-station field. Each focused text change queries matching stations and
 * shows them in the start list. It also hides the swap button and the whole end-station area while
 * results show.
 */
package com.renrovel.gui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.renrovel.adapter.SiteSearchAdapter;
import com.renrovel.dao.SiteDao;

final class StartSiteWatcher implements TextWatcher{
	final TransferTabView tabView;
	
	StartSiteWatcher(TransferTabView tabView){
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
		// Changes made while the field lacks focus are ignored, so setting its text in code runs
		// no search.
		if(tabView.startEdit.hasFocus()){
			/**
			 * 设置文字显示的颜色为黑色
			 */
			tabView.startEdit.setTextColor(Color.BLACK);
			String input=tabView.startEdit.getText().toString();
			// Overwrites searchResults, the same field the end watcher writes, and builds a new
			// adapter on every keystroke.
			tabView.searchResults = new SiteDao(tabView.context).searchSites(input);
			SiteSearchAdapter adapter = new SiteSearchAdapter(tabView.context,tabView.searchResults);
			tabView.startList.setAdapter(adapter);
			
			tabView.startList.setVisibility(View.VISIBLE);
			/**
			 * 显示起始站结果时，隐藏切换按钮和终点站的输入框、列表。
			 */
			tabView.switchButton.setVisibility(View.GONE);
			tabView.endEdit.setVisibility(View.GONE);
			tabView.endList.setVisibility(View.GONE);
			// 输入清空时恢复原来的界面
			if(input.equals("")){
				// An empty field undoes the hiding: the start list goes, the swap button and end
				// field return, and the end list stays hidden.
				tabView.startList.setVisibility(View.GONE);
				tabView.switchButton.setVisibility(View.VISIBLE);
				tabView.endEdit.setVisibility(View.VISIBLE);
				tabView.endList.setVisibility(View.GONE);
			}
		}
		
	}
	
}
