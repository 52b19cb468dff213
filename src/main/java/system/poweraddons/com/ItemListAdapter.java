/*
 * Backs a ListView with one of two row kinds chosen by viewType: 0 shows AppEntry rows from
 * R.layout.layout, and any other value shows ShortcutItem rows from R.layout.layout2. Count, item
 * and id lookups ignore viewType and use the list and position directly. Every element must match
 * the chosen kind, or the cast in getView throws. Each row also keeps entry data in hidden
 * TextViews that code holding the view can read back.
 */
package system.poweraddons.com;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {

	public final MainActivity activity;
	/**
	 * Raw list, held by reference. Each element is cast in getView to AppEntry for viewType 0 and
	 * to ShortcutItem otherwise.
	 */
	public final ArrayList items;
	public final int viewType;

	public ItemListAdapter(final MainActivity activity, final ArrayList items, final int viewType) {
		this.viewType = viewType;
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final int getCount() {
		switch(this.viewType) {
			case 1:
				return this.items.size();
			case 0:
			default:
				return this.items.size();
		}
	}

	@Override
	public final Object getItem(final int position) {
		switch(this.viewType) {
			case 1:
				return this.items.get(position);
			case 0:
			default:
				return this.items.get(position);
		}
	}

	@Override
	public final long getItemId(final int position) {
		// The id is simply the position, so an item's id changes when the list is reordered.
		switch(this.viewType) {
			case 1:
				return position;
			case 0:
			default:
				return position;
		}
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		switch(this.viewType) {
			case 0:
				// A recycled row is reused as it is, so every field below must be set on every
				// call or it keeps the previous row's value.
				if(convertView == null) {
					convertView = LayoutInflater.from(this.activity).inflate(R.layout.layout, parent, false);
				}
				AppEntry appEntry = (AppEntry) this.items.get(position);
				((ImageView) convertView.findViewById(R.id.listimage)).setImageDrawable(appEntry.icon);
				TableRow row = convertView.findViewById(R.id.mainCats);
				// setSelected(true) lets a TextView run its marquee when its layout enables one.
				// The same call is made on each text field of the row.
				convertView.findViewById(R.id.title).setSelected(true);
				((TextView) convertView.findViewById(R.id.title)).setText((appEntry.count == 0) ? appEntry.name : (appEntry.name + " (" + appEntry.count + ")"));
				if(appEntry.count == 0) {
					// The background is reset to transparent because a recycled row may still
					// carry the grey from an earlier row. The hidden fields below keep the entry
					// data on the row without showing it.
					row.setBackgroundColor(Color.TRANSPARENT);
				} else {
					row.setBackgroundColor(Color.rgb(128, 128, 128));
				}
				convertView.findViewById(R.id.packagename).setSelected(true);
				convertView.findViewById(R.id.packagename).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.packagename)).setText(appEntry.name);
				convertView.findViewById(R.id.classname).setSelected(true);
				convertView.findViewById(R.id.classname).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.classname)).setText(appEntry.className);
				convertView.findViewById(R.id.position).setSelected(true);
				// This hidden field holds the entry's count as text, not the list position.
				convertView.findViewById(R.id.position).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.position)).setText(String.valueOf(appEntry.count));
				((ImageView) convertView.findViewById(R.id.arrow)).setImageDrawable(appEntry.arrowIcon);
				return convertView;
			default:
				if(convertView == null) {
					convertView = LayoutInflater.from(this.activity).inflate(R.layout.layout2, parent, false);
				}
				final ShortcutItem shortcutItem = (ShortcutItem) this.items.get(position);
				((ImageView) convertView.findViewById(R.id.listimage2)).setImageDrawable(shortcutItem.icon);
				convertView.findViewById(R.id.title2).setSelected(true);
				((TextView) convertView.findViewById(R.id.title2)).setText(shortcutItem.label);
				convertView.findViewById(R.id.packagename2).setSelected(true);
				convertView.findViewById(R.id.packagename2).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.packagename2)).setText(shortcutItem.packageName);
				convertView.findViewById(R.id.classname2).setSelected(true);
				convertView.findViewById(R.id.classname2).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.classname2)).setText(shortcutItem.component.flattenToString());
				convertView.findViewById(R.id.position2).setSelected(true);
				convertView.findViewById(R.id.position2).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.position2)).setText(String.valueOf(shortcutItem.mode));
				convertView.findViewById(R.id.mode).setSelected(true);
				convertView.findViewById(R.id.mode).setVisibility(View.GONE);
				// Modes 0 to 4 map to the PowerUtils labels. For any other mode this field is not
				// written, so a recycled row keeps its old text.
				if(shortcutItem.mode == 0) {
					((TextView) convertView.findViewById(R.id.mode)).setText(PowerUtils.modeLabel0);
				} else if(shortcutItem.mode == 1) {
					((TextView) convertView.findViewById(R.id.mode)).setText(PowerUtils.modeLabel1);
				} else if(shortcutItem.mode == 2) {
					((TextView) convertView.findViewById(R.id.mode)).setText(PowerUtils.modeLabel2);
				} else if(shortcutItem.mode == 3) {
					((TextView) convertView.findViewById(R.id.mode)).setText(PowerUtils.modeLabel3);
				} else if(shortcutItem.mode == 4) {
					((TextView) convertView.findViewById(R.id.mode)).setText(PowerUtils.modeLabel4);
				}
				return convertView;
		}
	}

}
