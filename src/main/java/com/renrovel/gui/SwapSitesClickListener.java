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
        new Site();
        Site site1 = this.panel.startSite;
        this.panel.startSite = this.panel.endSite;
        this.panel.endSite = site1;
        this.panel.focusFlag = false;
    }
}
