/*
 * Lists the legs of a transfer search, one row per RouteSegment, with the leg's first and last
 * site names, its line id and its number of sites. The first row uses the start station icon on a
 * yellow start title bar, and every other row uses the transfer icon. It shares the row layout of
 * the search test list and fills a new TransferSearchViewHolder on each call.
 */
package com.renrovel.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrovel.domain.RouteSegment;
import com.renrovel.domain.Site;

import java.util.List;

final class TransferSearchAdapter extends ArrayAdapter {

	final TransferSearchActivity activity;
	private LayoutInflater inflater;

	
    public TransferSearchAdapter(final TransferSearchActivity searchActivity, Context context,
			List list) {
		// The -1 resource id is never inflated, because getView below supplies its own layout.
		super(context, -1, list);
    	this.activity = searchActivity;
		this.inflater = LayoutInflater.from(context);
	}

    public final View getView(int position, View convertView, ViewGroup parent)
    {
      View view = this.inflater.inflate(R.layout.search_test_list_item, null);
      TransferSearchViewHolder holder = new TransferSearchViewHolder(activity, (byte)0);
      holder.icon = ((ImageView)view.findViewById(R.id.imageView));
      holder.startTitleLayout = ((LinearLayout)view.findViewById(R.id.startSiteNameTitleLayout));

      holder.startSiteNameView = ((TextView)view.findViewById(R.id.startSiteNameTitleView));
      holder.lineNameView = ((TextView)view.findViewById(R.id.lineNameView));
      holder.endSiteNameView = ((TextView)view.findViewById(R.id.endSiteNameView));
      holder.siteCountView = ((TextView)view.findViewById(R.id.siteCountView));
      holder.endTitleLayout = ((LinearLayout)view.findViewById(R.id.endSiteNameTitleLayout));
      holder.endSiteNameTitleView = ((TextView)view.findViewById(R.id.endSiteNameTitleView));
      // The segment's site list must hold at least one site; e.g. three sites show sites one and
      // three as the ends and 3 as the count.
      RouteSegment segment = (RouteSegment)getItem(position);
      if (position == 0)
      {
        holder.icon.setImageResource(R.drawable.comm_start_station_icon);
        holder.startTitleLayout.setBackgroundColor(Color.parseColor("#FFFF00"));
      }
      else
      {
        holder.icon.setImageResource(R.drawable.comm_transfer_station_icon);
      }
      holder.startSiteNameView.setText(((Site)segment.getSitelist().get(0)).getSiteName());
      holder.lineNameView.setText(String.valueOf(segment.getLineId()));
      List siteList = segment.getSitelist();
      holder.endSiteNameView.setText(((Site)siteList.get(-1 + siteList.size())).getSiteName());
      holder.siteCountView.setText(segment.getSitelist().size() + " 站");
      // Only the last row shows the end title bar, holding that leg's final site.
      if (position == -1 + getCount())
      {
        holder.endTitleLayout.setVisibility(View.VISIBLE);
        siteList = segment.getSitelist();
        holder.endSiteNameTitleView.setText(((Site)siteList.get(-1 + siteList.size())).getSiteName());
      }
      return view;
    }
}
