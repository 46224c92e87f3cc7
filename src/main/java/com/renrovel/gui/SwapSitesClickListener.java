/*
 * Swaps start and destination on the shared TransferTabView. The two boxes' texts and the selected
 * Site objects are exchanged, and the layout is reset to both boxes visible with the lists hidden.
 */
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
        String startText = this.panel.startEdit.getText().toString();
        String endText = this.panel.endEdit.getText().toString();
        this.panel.startEdit.setText(endText);
        this.panel.endEdit.setText(startText);
        // The focused box's watcher showed its result list for the new text: restore the layout.
        this.panel.startList.setVisibility(View.GONE);
        this.panel.switchButton.setVisibility(View.VISIBLE);
        this.panel.endEdit.setVisibility(View.VISIBLE);
        this.panel.endList.setVisibility(View.GONE);
        // The Sites are exchanged along with the text so each box keeps matching its selection; a
        // null site simply moves to the other side.
        Site oldStartSite = this.panel.startSite;
        this.panel.startSite = this.panel.endSite;
        this.panel.endSite = oldStartSite;
        // This reset comes last, so the flag is false whatever the text changes above did to it.
        this.panel.focusFlag = false;
    }
}
