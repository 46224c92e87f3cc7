/*
 * Handles a tap on a row of the shared search-result list while choosing the destination: the
 * tapped Site becomes the panel's end site, its shown name fills the end box, and both result
 * lists are hidden so the swap button and end box return.
 */
package com.renrovel.gui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrovel.activity.R;
import com.renrovel.domain.Site;

final class EndSiteItemClickListener implements AdapterView.OnItemClickListener {
    final TransferTabView panel;

    EndSiteItemClickListener(TransferTabView panel) {
        this.panel = panel;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        TextView textView = (TextView)view.findViewById(R.id.instant_site_name_text);
        // The position indexes searchResults directly, so the list's adapter must show that same
        // list in the same order.
        this.panel.endSite = (Site)this.panel.searchResults.get(position);
        this.panel.endEdit.setText(textView.getText().toString());
        System.out.println(this.panel.endSite.getSiteName());
        this.panel.startList.setVisibility(View.GONE);
        this.panel.switchButton.setVisibility(View.VISIBLE);
        this.panel.endEdit.setVisibility(View.VISIBLE);
        this.panel.endList.setVisibility(View.GONE);
    }
}
