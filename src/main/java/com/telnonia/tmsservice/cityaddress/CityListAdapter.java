/*
 * Supplies the main city list. Adapter position 0 is the current-city header, position 1 is the
 * recent-city header, and every later position shows the App.sCityList entry at that position
 * minus 2. Subclasses receive each new holder through onViewHolderCreated to attach click
 * handling. The headers take their text only at creation and are never rebound.
 */
package com.telnonia.tmsservice.cityaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.City;

public abstract class CityListAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Passed into the header holders when they are created.
     */
    private String localCity, latelyCity;

    public CityListAdapter(Context context, String localCity, String latelyCity) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.localCity = localCity;
        this.latelyCity = latelyCity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemViewHolder = null;
        if (viewType == CityAddressHolders.TYPE_CURRENT_CITY) {
            View currentCityView = inflater.inflate(R.layout.item_current_city, parent, false);
            itemViewHolder = new CityAddressHolders.CurrentCityViewHolder(localCity, currentCityView);
        } else if (viewType == CityAddressHolders.TYPE_RECENT_CITY) {
            View recentCityView = inflater.inflate(R.layout.item_lately_city, parent, false);
            itemViewHolder = new CityAddressHolders.RecentCityViewHolder(latelyCity, recentCityView);
        } else if (viewType == CityAddressHolders.TYPE_CITY) {
            View itemView = inflater.inflate(R.layout.item_city_list, parent, false);
            itemViewHolder = new CityAddressHolders.CityViewHolder(itemView);
        }

        // Called for every holder, including the headers and the null left when viewType matches
        // none of the three types.
        onViewHolderCreated(itemViewHolder);
        return itemViewHolder;
    }

    public abstract void onViewHolderCreated(RecyclerView.ViewHolder holder);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers are skipped here; their text was set in their constructors.
        if (position > 1) {
            bindCityItem((CityAddressHolders.CityViewHolder) holder, position - 2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return CityAddressHolders.TYPE_CURRENT_CITY;
        } else if (position == 1) {
            return CityAddressHolders.TYPE_RECENT_CITY;
        }

        if (position > 1) {
            return CityAddressHolders.TYPE_CITY;
        }
        // Only reached for negative positions, which RecyclerView does not request.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Two header rows plus one row per city.
        return App.sCityList.getList().size() + 2;
    }

    private void bindCityItem(CityAddressHolders.CityViewHolder holder, int position) {
        City currentCity = App.sCityList.getList().get(position);
        holder.setCity(currentCity.getName());
        String pinyin = currentCity.getPinyin().substring(0, 1);
        // A letter heading appears on the first city of each first-pinyin-letter group, compared
        // case-insensitively. With pinyins "beijing", "baoding", "changsha", index 1 hides its
        // letter and index 2 shows "c"; index 0 always shows one.
        if (position != 0) {
            City previousCity = App.sCityList.getList().get(position - 1);
            if (!pinyin.equalsIgnoreCase(previousCity.getPinyin().substring(0, 1))) {
                holder.showLetter(pinyin);
            } else {
                holder.hideLetter();
            }
        } else {
            holder.showLetter(pinyin);
        }
    }

}
