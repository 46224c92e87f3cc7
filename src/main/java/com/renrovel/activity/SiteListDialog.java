/*
 * A dialog that lists sites and reports the one picked. The constructor keeps the context, the
 * list and the listener. onCreate loads the layout, then wires a SiteListAdapter and a
 * SiteItemClickListener to that same list, so a tapped position always matches the row shown
 * there.
 */
package com.renrovel.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

public final class SiteListDialog extends AlertDialog {
	Context context;
	/**
	 * The adapter and the click listener both index this list by position.
	 */
	List sites;
	private ListView listView;
	private SiteListAdapter adapter;
	SiteSelectListener listener;
	protected SiteListDialog(Context context, List sites, SiteSelectListener listener) {
		super(context);
		this.context = context;
		this.sites = sites;
		this.listener = listener;
	}
 
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_test_list_dialog);
		adapter = new SiteListAdapter(this, this.getContext(), this.sites);
        // findViewById finds the list only after setContentView has run above; called earlier, it
        // would return null.
        listView = (ListView) this.findViewById(R.id.search_list);
        listView.setOnItemClickListener(new SiteItemClickListener(this));
        listView.setAdapter(this.adapter);
	}
}
