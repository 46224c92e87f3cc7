/*
 * Renders each leg of a searched route as one list row, showing the leg's first and last site
 * names, its line id and its site count. The first row gets the start station icon and a yellow
 * start title bar, and later rows get the transfer icon. Every row comes from a newly inflated
 * layout and a new SearchTestViewHolder that lives only for that call.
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

final class SearchTestAdapter extends ArrayAdapter {

	final SearchTestActivity activity;
	private LayoutInflater inflater;

	public SearchTestAdapter(final SearchTestActivity searchActivity,
			Context context,
			List list)
    {
		// The -1 layout id is never used, because this getView inflates its own layout.
		super(context, -1, list);
    	this.activity = searchActivity;
		this.inflater = LayoutInflater.from(context);
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
      View view = this.inflater.inflate(R.layout.search_test_list_item, null);
      SearchTestViewHolder holder = new SearchTestViewHolder(activity, (byte)0);
      holder.icon = ((ImageView)view.findViewById(R.id.imageView));

      holder.startTitleLayout = ((LinearLayout)view.findViewById(R.id.startSiteNameTitleLayout));

      holder.startSiteNameView = ((TextView)view.findViewById(R.id.startSiteNameTitleView));
      holder.lineNameView = ((TextView)view.findViewById(R.id.lineNameView));
      holder.endSiteNameView = ((TextView)view.findViewById(R.id.endSiteNameView));
      holder.siteCountView = ((TextView)view.findViewById(R.id.siteCountView));
      holder.endTitleLayout = ((LinearLayout)view.findViewById(R.id.endSiteNameTitleLayout));
      holder.endSiteNameTitleView = ((TextView)view.findViewById(R.id.endSiteNameTitleView));
      // Each element must be a RouteSegment with at least one site; e.g. a leg of five sites shows
      // the first and fifth names and a count of 5.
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
      // Only the final row makes the end title bar visible and fills it with that leg's last
      // site.
      if (position == -1 + getCount())
      {
        System.out.println("position:" + position);
        holder.endTitleLayout.setVisibility(View.VISIBLE);
        siteList = segment.getSitelist();
        holder.endSiteNameTitleView.setText(((Site)siteList.get(-1 + siteList.size())).getSiteName());
      }
      System.out.println(position);
      return view;
    }
}
