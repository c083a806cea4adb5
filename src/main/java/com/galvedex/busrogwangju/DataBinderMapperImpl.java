/*
 * Maps an inflated layout resource to the generated binding class that serves it, for the Android
 * data binding framework. A static table turns each R.layout id into a small internal code from 1
 * to 28. getDataBinder looks the id up, checks that the root view's tag equals the expected
 * "layout/<name>_0" string, and then builds the matching binding object. Ids not in the table give
 * null. collectDependencies supplies the base-adapters mapper from the data binding library
 * alongside this one. Several layouts are bound by classes whose names differ from the layout
 * name, such as activity_bsr_around_map, which goes to MapScreenBindingImpl.
 */
package com.galvedex.busrogwangju;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityBsrIntroBindingImpl;
import app.databinding.ActivityBsrLocationGuideBindingImpl;
import app.databinding.ActivityBsrMainBindingImpl;
import app.databinding.ActivityBsrSettingsBindingImpl;
import app.databinding.ActivityBsrStationListMapBindingImpl;
import app.databinding.ActivityBsrStationMapBindingImpl;
import app.databinding.ActivityBsrWidgetDialogBindingImpl;
import app.databinding.AirInfoBindingImpl;
import app.databinding.AirListBindingImpl;
import app.databinding.BusRouteBindingImpl;
import app.databinding.DialogTimeTableBindingImpl;
import app.databinding.FragmentAroundListBindingImpl;
import app.databinding.FragmentBusListBindingImpl;
import app.databinding.IncludeHeaderMapBindingImpl;
import app.databinding.ItemAroundListBindingImpl;
import app.databinding.ItemBusListBindingImpl;
import app.databinding.ItemBusStationListBindingImpl;
import app.databinding.ItemFavoriteListBindingImpl;
import app.databinding.ItemStationAirBindingImpl;
import app.databinding.ItemStationArrivalInfoBindingImpl;
import app.databinding.ItemStationFooterBindingImpl;
import app.databinding.ItemStationListBindingImpl;
import app.databinding.ItemStationSortBindingImpl;
import app.databinding.ListWithStatesBindingImpl;
import app.databinding.MapScreenBindingImpl;
import app.databinding.StationBindingImpl;
import app.databinding.TimeTableDetailBindingImpl;
import app.databinding.WeatherItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, since all it reads is the static lookup table, so one instance can
 * serve every binding request.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as meaning the layout is not one of this module's layouts.
   */
  private static final int LAYOUT_ACTIVITYBSRAROUNDMAP = 1;

  private static final int LAYOUT_ACTIVITYBSRBUSINFO = 2;

  private static final int LAYOUT_ACTIVITYBSRBUSSTATIONARRIVAL = 3;

  private static final int LAYOUT_ACTIVITYBSRINTRO = 4;

  private static final int LAYOUT_ACTIVITYBSRLOCATIONGUIDE = 5;

  private static final int LAYOUT_ACTIVITYBSRMAIN = 6;

  private static final int LAYOUT_ACTIVITYBSRSETTINGS = 7;

  private static final int LAYOUT_ACTIVITYBSRSTATIONLISTMAP = 8;

  private static final int LAYOUT_ACTIVITYBSRSTATIONMAP = 9;

  private static final int LAYOUT_ACTIVITYBSRWIDGETDIALOG = 10;

  private static final int LAYOUT_DIALOGTIMETABLE = 11;

  private static final int LAYOUT_FRAGMENTAROUNDLIST = 12;

  private static final int LAYOUT_FRAGMENTBUSLIST = 13;

  private static final int LAYOUT_FRAGMENTSTATIONLIST = 14;

  private static final int LAYOUT_FRAGMENTWEATHER = 15;

  private static final int LAYOUT_INCLUDEAIRINFO = 16;

  private static final int LAYOUT_INCLUDEHEADERMAP = 17;

  private static final int LAYOUT_ITEMAROUNDLIST = 18;

  private static final int LAYOUT_ITEMBUSLIST = 19;

  private static final int LAYOUT_ITEMBUSSTATIONLIST = 20;

  private static final int LAYOUT_ITEMFAVORITELIST = 21;

  private static final int LAYOUT_ITEMSTATIONAIR = 22;

  private static final int LAYOUT_ITEMSTATIONARRIVALINFO = 23;

  private static final int LAYOUT_ITEMSTATIONFOOTER = 24;

  private static final int LAYOUT_ITEMSTATIONLIST = 25;

  private static final int LAYOUT_ITEMSTATIONSORT = 26;

  private static final int LAYOUT_ITEMTIMETABLE = 27;

  /**
   * 28 is the highest code and also the number of entries put into the lookup below. Adding a
   * layout needs a new code, a put in the static block and a case in the switch, or the layout
   * falls through to null.
   */
  private static final int LAYOUT_ITEMWEATHERLIST = 28;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ codes above. A capacity of 28
   * matches the number of puts, so the array need not grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Filled once at class initialization, before any getDataBinder call can read it. Each layout
    // id gets a distinct code, because a repeated put would overwrite the earlier value and route
    // the layout to a different case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_around_map, LAYOUT_ACTIVITYBSRAROUNDMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_bus_info, LAYOUT_ACTIVITYBSRBUSINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_bus_station_arrival, LAYOUT_ACTIVITYBSRBUSSTATIONARRIVAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_intro, LAYOUT_ACTIVITYBSRINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_location_guide, LAYOUT_ACTIVITYBSRLOCATIONGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_main, LAYOUT_ACTIVITYBSRMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_settings, LAYOUT_ACTIVITYBSRSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_station_list_map, LAYOUT_ACTIVITYBSRSTATIONLISTMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_station_map, LAYOUT_ACTIVITYBSRSTATIONMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bsr_widget_dialog, LAYOUT_ACTIVITYBSRWIDGETDIALOG);
        // dialog_time_table and item_time_table get separate codes, so each one is checked against
        // its own tag and gets its own binding class.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_table, LAYOUT_DIALOGTIMETABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_around_list, LAYOUT_FRAGMENTAROUNDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_list, LAYOUT_FRAGMENTBUSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_station_list, LAYOUT_FRAGMENTSTATIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_air_info, LAYOUT_INCLUDEAIRINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_header_map, LAYOUT_INCLUDEHEADERMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_around_list, LAYOUT_ITEMAROUNDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bus_list, LAYOUT_ITEMBUSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bus_station_list, LAYOUT_ITEMBUSSTATIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_list, LAYOUT_ITEMFAVORITELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_air, LAYOUT_ITEMSTATIONAIR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_arrival_info, LAYOUT_ITEMSTATIONARRIVALINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_footer, LAYOUT_ITEMSTATIONFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_list, LAYOUT_ITEMSTATIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_sort, LAYOUT_ITEMSTATIONSORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_table, LAYOUT_ITEMTIMETABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_list, LAYOUT_ITEMWEATHERLIST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly one dependency, the mapper from the library's baseAdapters package, so its
    // bindings are collected together with the ones here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id gives 0 from the SparseIntArray, so the test below fails and the method
    // returns null without touching the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. A missing tag aborts with a RuntimeException
      // instead of returning null, so a known layout without a tag is treated as an error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string ending in _0. Any other tag throws an
      // IllegalArgumentException that names the layout and the tag received, and no case falls
      // back to another.
      switch(localizedLayoutId) {
        // activity_bsr_around_map is bound by MapScreenBindingImpl, which is the binding
        // BSRAroundMapActivity gets from DataBindingUtil.setContentView.
        case  LAYOUT_ACTIVITYBSRAROUNDMAP: {
          if ("layout/activity_bsr_around_map_0".equals(tag)) {
            return new MapScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsr_around_map is invalid. Received: " + tag);
        }
        // activity_bsr_bus_info is bound by BusRouteBindingImpl, a class name not taken from the
        // layout name.
        case  LAYOUT_ACTIVITYBSRBUSINFO: {
          if ("layout/activity_bsr_bus_info_0".equals(tag)) {
            return new BusRouteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsr_bus_info is invalid. Received: " + tag);
        }
        // activity_bsr_bus_station_arrival is bound by StationBindingImpl.
        case  LAYOUT_ACTIVITYBSRBUSSTATIONARRIVAL: {
          if ("layout/activity_bsr_bus_station_arrival_0".equals(tag)) {
            return new StationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsr_bus_station_arrival is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBSRINTRO: {
          if ("layout/activity_bsr_intro_0".equals(tag)) {
            return new ActivityBsrIntroBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsr_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBSRLOCATIONGUIDE: {
          if ("layout/activity_bsr_location_guide_0".equals(tag)) {
            return new ActivityBsrLocationGuideBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsr_location_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBSRMAIN: {
          if ("layout/activity_bsr_main_0".equals(tag)) {
            return new ActivityBsrMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsr_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBSRSETTINGS: {
          if ("layout/activity_bsr_settings_0".equals(tag)) {
            return new ActivityBsrSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsr_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBSRSTATIONLISTMAP: {
          if ("layout/activity_bsr_station_list_map_0".equals(tag)) {
            return new ActivityBsrStationListMapBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsr_station_list_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBSRSTATIONMAP: {
          if ("layout/activity_bsr_station_map_0".equals(tag)) {
            return new ActivityBsrStationMapBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsr_station_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBSRWIDGETDIALOG: {
          if ("layout/activity_bsr_widget_dialog_0".equals(tag)) {
            return new ActivityBsrWidgetDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bsr_widget_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIMETABLE: {
          if ("layout/dialog_time_table_0".equals(tag)) {
            return new DialogTimeTableBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_table is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAROUNDLIST: {
          if ("layout/fragment_around_list_0".equals(tag)) {
            return new FragmentAroundListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_around_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSLIST: {
          if ("layout/fragment_bus_list_0".equals(tag)) {
            return new FragmentBusListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_list is invalid. Received: " + tag);
        }
        // fragment_station_list is bound by ListWithStatesBindingImpl, not by a
        // FragmentStationList class.
        case  LAYOUT_FRAGMENTSTATIONLIST: {
          if ("layout/fragment_station_list_0".equals(tag)) {
            return new ListWithStatesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_station_list is invalid. Received: " + tag);
        }
        // fragment_weather is bound by AirListBindingImpl.
        case  LAYOUT_FRAGMENTWEATHER: {
          if ("layout/fragment_weather_0".equals(tag)) {
            return new AirListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
        }
        // include_air_info is bound by AirInfoBindingImpl.
        case  LAYOUT_INCLUDEAIRINFO: {
          if ("layout/include_air_info_0".equals(tag)) {
            return new AirInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_air_info is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHEADERMAP: {
          if ("layout/include_header_map_0".equals(tag)) {
            return new IncludeHeaderMapBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_header_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAROUNDLIST: {
          if ("layout/item_around_list_0".equals(tag)) {
            return new ItemAroundListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_around_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUSLIST: {
          if ("layout/item_bus_list_0".equals(tag)) {
            return new ItemBusListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bus_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUSSTATIONLIST: {
          if ("layout/item_bus_station_list_0".equals(tag)) {
            return new ItemBusStationListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bus_station_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITELIST: {
          if ("layout/item_favorite_list_0".equals(tag)) {
            return new ItemFavoriteListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONAIR: {
          if ("layout/item_station_air_0".equals(tag)) {
            return new ItemStationAirBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_station_air is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONARRIVALINFO: {
          if ("layout/item_station_arrival_info_0".equals(tag)) {
            return new ItemStationArrivalInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_station_arrival_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONFOOTER: {
          if ("layout/item_station_footer_0".equals(tag)) {
            return new ItemStationFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_station_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONLIST: {
          if ("layout/item_station_list_0".equals(tag)) {
            return new ItemStationListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_station_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONSORT: {
          if ("layout/item_station_sort_0".equals(tag)) {
            return new ItemStationSortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_station_sort is invalid. Received: " + tag);
        }
        // item_time_table is bound by TimeTableDetailBindingImpl.
        case  LAYOUT_ITEMTIMETABLE: {
          if ("layout/item_time_table_0".equals(tag)) {
            return new TimeTableDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_time_table is invalid. Received: " + tag);
        }
        // item_weather_list is bound by WeatherItemBindingImpl.
        case  LAYOUT_ITEMWEATHERLIST: {
          if ("layout/item_weather_list_0".equals(tag)) {
            return new WeatherItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_weather_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, because every case in the switch either
    // returns or throws.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. A null or empty array gives null. For a
   * known layout it only checks that the first view has a tag, throwing if it does not, and in
   * every case it then returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined, and the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
