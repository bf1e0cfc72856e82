/*
 * Holds the RecyclerView view holders for a city picker list: plain city rows with an optional
 * index letter, a current-city row, and a recent-cities row. Plain rows report taps through their
 * own OnCityClickListener. The current and recent rows post a NotifyChooseCity event on the
 * default EventBus instead. Tapping the background of those two rows posts NotifyHidePop. The
 * three TYPE_ values are plain ints that tell the row kinds apart.
 */
package com.telnonia.tmsservice.cityaddress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.NotifyChooseCity;
import com.telnonia.tmsservice.bean.NotifyHidePop;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class CityAddressHolders {

  public static int TYPE_CURRENT_CITY = 1;

  public static int TYPE_RECENT_CITY = 2;

  public static int TYPE_CITY = 3;

  /**
   * Row holder for one city name. A recycled holder keeps the letter state of its last bind, so
   * each bind should call either showLetter or hideLetter.
   */
  public static class CityViewHolder extends RecyclerView.ViewHolder {
    private TextView letterView;
    private TextView cityView;
    private OnCityClickListener listener;

    public CityViewHolder(View itemView) {
      super(itemView);
      letterView = (TextView) itemView.findViewById(R.id.letter);
      cityView = (TextView) itemView.findViewById(R.id.city);
      // The label is read when the tap happens, so the callback gets whatever setCity last set.
      // With no listener set, the tap does nothing.
      cityView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            listener.onCityClick(cityView.getText().toString());
          }
        }
      });
    }

    public void showLetter(String letter) {
      letterView.setVisibility(View.VISIBLE);
      letterView.setText(letter);
    }

    public void hideLetter() {
      letterView.setVisibility(View.GONE);
    }

    public void setCity(String city) {
      cityView.setText(city);
    }

    public void setListener(OnCityClickListener listener) {
      this.listener = listener;
    }

    public interface OnCityClickListener {
      void onCityClick(String name);
    }
  }

  public static class CurrentCityViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static, so it points at the label of the most recently built holder and is shared by every
     * instance.
     */
    public static TextView currentCityView;

    public CurrentCityViewHolder(String cityName, View itemView) {
      super(itemView);

      WeakReference<CurrentCityViewHolder> weakReference =
          new WeakReference<CurrentCityViewHolder>(this);

      CurrentCityViewHolder holder = weakReference.get();

      currentCityView = (TextView) itemView.findViewById(R.id.current_city_one);
      // With an empty name, the text from the layout stays as it is.
      if (!TextUtil.isEmpty(cityName)) {
        currentCityView.setText("当前城市: " + cityName);
      }

      currentCityView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WeakReference<CurrentCityViewHolder> weakReference =
              new WeakReference<CurrentCityViewHolder>(CurrentCityViewHolder.this);

          CurrentCityViewHolder holder = weakReference.get();

          // Strips the prefix that the constructor added, so the event carries just the city name.
          EventBus.getDefault()
              .post(new NotifyChooseCity(false, currentCityView.getText().toString().replace("当前城市: ", "")));
        }
      });

      // Taps on the row outside the city label close the popup rather than choosing a city.
      itemView.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EventBus.getDefault().post(new NotifyHidePop());
        }
      });
    }
  }
  public static class RecentCityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private LinearLayout rootView;
    private LinearLayout localCityLayout;
    /**
     * Static, so it is shared by all instances and holds the label of the last holder built;
     * onClick reads it for tag 1.
     */
    public static TextView lateCityOneView;
    private TextView lateCityTwoView;

    public RecentCityViewHolder(String cityName, View itemView) {
      super(itemView);

      rootView = (LinearLayout) itemView.findViewById(R.id.root_view);

      localCityLayout = (LinearLayout) itemView.findViewById(R.id.ll_local_city);
      lateCityOneView = (TextView) itemView.findViewById(R.id.tv_late_city_1);
      lateCityTwoView = (TextView) itemView.findViewById(R.id.tv_late_city_2);

      // Without a name, the first slot keeps the text and visibility the layout gives it.
      if (!TextUtil.isEmpty(cityName)) {
        lateCityOneView.setVisibility(View.VISIBLE);
        lateCityOneView.setText(cityName);
      }

      // The second slot comes from the stored preference under this key. setCityText makes it
      // invisible, still taking its space, when the value is missing or empty.
      String city2 =
          SharedPrefsUtil.getString2(App.getContext(), "lately_city1", null);
      setCityText(lateCityTwoView, city2);

      rootView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          EventBus.getDefault().post(new NotifyHidePop());
        }
      });

      localCityLayout.setOnClickListener(this);
      lateCityTwoView.setOnClickListener(this);

      // These tags drive the switch in onClick: tapping the local-city layout (tag 1) reports the
      // first label, and tapping the second label (tag 2) reports itself.
      localCityLayout.setTag(1);
      lateCityTwoView.setTag(2);
    }

    private void setCityText(TextView cityText, String city) {
      if (TextUtil.isEmpty(city)) {
        cityText.setVisibility(View.INVISIBLE);
      } else {
        cityText.setVisibility(View.VISIBLE);
        cityText.setText(city);
      }
    }

    @Override
    public void onClick(View view) {
      String city = null;
      // Every view registered with this listener carries an Integer tag; unboxing a null tag would
      // throw.
      switch ((int) view.getTag()) {
        case 1:
          city = lateCityOneView.getText().toString();
          break;
        case 2:
          city = lateCityTwoView.getText().toString();
          break;
      }
      // city stays null only when the tag matches neither case.
      EventBus.getDefault().post(new NotifyChooseCity(false, city));
    }
  }
}
