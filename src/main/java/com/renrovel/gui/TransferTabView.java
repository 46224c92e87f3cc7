/*
 * Transfer tab: inflates its layout, finds the two station fields, their result lists, the swap
 * button and the search button. It wires watchers and listeners that all share this object's
 * package fields. Typing runs a station search into searchResults, and the item listeners on each
 * list handle a picked row. The search button checks both stations before opening the transfer
 * search screen with them as extras.
 */
package com.renrovel.gui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.renrovel.activity.R;
import com.renrovel.activity.TransferSearchActivity;
import com.renrovel.domain.Site;

import java.util.List;

/**
 * 换乘tab：输入起始站和终点站，搜索换乘路线。
 */
public final class TransferTabView implements View.OnClickListener{

	private View view;
	private LayoutInflater inflater;
	
	ImageButton switchButton;
	
	EditText  startEdit;
	EditText  endEdit;
	
	ListView  startList;
	ListView  endList;
	
	private Button searchButton;
	
	Context   context;
	
	List searchResults;
	
	/**
	 * Chosen start and end stations; both start null, and onClick refuses to search until each is
	 * set.
	 */
	Site startSite;
	Site endSite;
	
	/**
	 * Set true by either field's focus listener; starts true.
	 */
	boolean focusFlag = true;
	
	public TransferTabView(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.transfer_viewpager,null);
		
		switchButton = (ImageButton) view.findViewById(R.id.transfer_switch_IButton);
		
		startEdit = (EditText) view.findViewById(R.id.transfer_start_edit);
		endEdit   = (EditText) view.findViewById(R.id.transfer_end_edit);
		
		startList= (ListView) view.findViewById(R.id.transfer_startsite_list);
		endList  = (ListView) view.findViewById(R.id.transfer_endsite_list);
		
		searchButton = (Button) view.findViewById(R.id.transfer_search_Button);
		searchButton.setOnClickListener(this);
		startEdit.addTextChangedListener(new StartSiteWatcher(this));
		endEdit.addTextChangedListener(new EndSiteWatcher(this));
		startEdit.setOnFocusChangeListener(new StartFocusListener(this));
		endEdit.setOnFocusChangeListener(new EndFocusListener(this));
		switchButton.setOnClickListener(new SwapSitesClickListener(this));
		
		startList.setOnItemClickListener(new StartSiteItemClickListener(this));
		endList.setOnItemClickListener(new EndSiteItemClickListener(this));
	}

	public final View getView(){
		return view;
	}

	@Override
	public final void onClick(View view) {
		// Both a chosen Site and non-empty text are required, so clearing the field blocks the
		// search even when a station was picked earlier.
		if(startSite == null || (startEdit.getText().toString()).equals("")){
			Toast.makeText(context, "请输入起始站", Toast.LENGTH_SHORT).show();
			return;
		}
		if(endSite == null || endEdit.getText().toString().equals("")){
			Toast.makeText(context, "请输入终点站", Toast.LENGTH_SHORT).show();
			return;
		}
		// Stations are compared by id, so two Site objects with the same id count as the same
		// station.
		if(startSite.getId()==endSite.getId()){
			Toast.makeText(context, "起始站和终点站不能相同", Toast.LENGTH_SHORT).show();
		}else {
			Intent intent = new Intent(context, TransferSearchActivity.class);
			intent.putExtra("startSite",startSite);
			intent.putExtra("endSite", endSite);
			
			context.startActivity(intent);
		}
	}
}
