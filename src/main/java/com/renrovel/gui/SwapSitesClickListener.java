package com.renrovel.gui;

import android.view.View;

import com.renrovel.domain.Site;

final class SwapSitesClickListener implements View.OnClickListener {
    final TransferTabView panel;

    SwapSitesClickListener(TransferTabView panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        String s1 = this.panel.startEdit.getText().toString();
        String s2 = this.panel.endEdit.getText().toString();
        this.panel.startEdit.setText(s2);
        this.panel.endEdit.setText(s1);
        // The focused box's watcher showed its result list for the new text: restore the layout.
        this.panel.startList.setVisibility(View.GONE);
        this.panel.switchButton.setVisibility(View.VISIBLE);
        this.panel.endEdit.setVisibility(View.VISIBLE);
        this.panel.endList.setVisibility(View.GONE);
        Site site1 = this.panel.startSite;
        this.panel.startSite = this.panel.endSite;
        this.panel.endSite = site1;
        this.panel.focusFlag = false;
    }
}
