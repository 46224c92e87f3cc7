/*
 * Sets the panel's start site from a tapped search-result row and copies the row's displayed name
 * into the start box. It then hides both result lists and shows the swap button and end box again.
 */
package com.renrovel.gui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrovel.activity.R;
import com.renrovel.domain.Site;

final class StartSiteItemClickListener implements AdapterView.OnItemClickListener {
    final TransferTabView panel;

    StartSiteItemClickListener(TransferTabView panel) {
        this.panel = panel;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        TextView textView = (TextView)view.findViewById(R.id.instant_site_name_text);
        // 设置起点位置信息
        this.panel.startSite = (Site)this.panel.searchResults.get(position);
        // The box text is read from the row's own TextView, not from the Site, so it shows exactly
        // what the tapped row displayed.
        this.panel.startEdit.setText(textView.getText().toString());
        System.out.println(this.panel.startSite.getSiteName());
        this.panel.startList.setVisibility(View.GONE);
        this.panel.switchButton.setVisibility(View.VISIBLE);
        this.panel.endEdit.setVisibility(View.VISIBLE);
        this.panel.endList.setVisibility(View.GONE);
    }
}
