/*
 * Turns a layout resource id plus an inflated root view into the generated binding object for each
 * of this app's 23 data-bound layouts, and answers the reverse lookups the binding runtime asks
 * for. getDataBinder first narrows the R.layout id to a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then reads the root view's tag to choose between the default and
 * the w900dp variant of a layout. getLayoutId goes the other way, from a tag string back to the
 * R.layout id, and convertBrIdToString turns a BR number into its variable name. All tables are
 * static and are filled once by static initializers, then only read. collectDependencies names the
 * base adapters mapper as the one other mapper this one brings along.
 */
package com.lanretro.smartcitymanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretro.smartcitymanager.databinding.FragmentContainerAddressEditBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentContainerBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentContainerBindingW900dpImpl;
import com.lanretro.smartcitymanager.databinding.FragmentContainerDetailBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentContainerServiceBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentLegalBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentNotificationsBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentOutboxBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentPhotoViewBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentRemarkAddBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentReportEmptyingBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentRouteBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentScanBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentServiceAddBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentServiceBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentServiceBindingW900dpImpl;
import com.lanretro.smartcitymanager.databinding.FragmentServiceDetailBindingImpl;
import com.lanretro.smartcitymanager.databinding.FragmentSettingsBindingImpl;
import com.lanretro.smartcitymanager.databinding.ListContentContainerBindingImpl;
import com.lanretro.smartcitymanager.databinding.ListContentImageBindingImpl;
import com.lanretro.smartcitymanager.databinding.ListContentMutationBindingImpl;
import com.lanretro.smartcitymanager.databinding.ListContentRemarkBindingImpl;
import com.lanretro.smartcitymanager.databinding.ListContentServiceBindingImpl;
import com.lanretro.smartcitymanager.databinding.ReusableContainerIconBindingImpl;
import com.lanretro.smartcitymanager.databinding.ReusableNotificationToggleBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this app's layouts to their binding classes. The tag on a layout's root names the
 * layout and its configuration, and picks the Impl class for that configuration.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids for the switch in getDataBinder, one per layout, numbered from 1 in alphabetical
   * order of the layout name. The value 0 is kept free because the lookup table returns 0 for a
   * layout it does not know, and getDataBinder treats only values above 0 as found.
   */
  private static final int LAYOUT_FRAGMENTCONTAINER = 1;
  private static final int LAYOUT_FRAGMENTCONTAINERADDRESSEDIT = 2;
  private static final int LAYOUT_FRAGMENTCONTAINERDETAIL = 3;
  private static final int LAYOUT_FRAGMENTCONTAINERSERVICE = 4;
  private static final int LAYOUT_FRAGMENTLEGAL = 5;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 6;
  private static final int LAYOUT_FRAGMENTOUTBOX = 7;
  private static final int LAYOUT_FRAGMENTPHOTOVIEW = 8;
  private static final int LAYOUT_FRAGMENTREMARKADD = 9;
  private static final int LAYOUT_FRAGMENTREPORTEMPTYING = 10;
  private static final int LAYOUT_FRAGMENTROUTE = 11;
  private static final int LAYOUT_FRAGMENTSCAN = 12;
  private static final int LAYOUT_FRAGMENTSERVICE = 13;
  private static final int LAYOUT_FRAGMENTSERVICEADD = 14;
  private static final int LAYOUT_FRAGMENTSERVICEDETAIL = 15;
  private static final int LAYOUT_FRAGMENTSETTINGS = 16;
  private static final int LAYOUT_LISTCONTENTCONTAINER = 17;
  private static final int LAYOUT_LISTCONTENTIMAGE = 18;
  private static final int LAYOUT_LISTCONTENTMUTATION = 19;
  private static final int LAYOUT_LISTCONTENTREMARK = 20;
  private static final int LAYOUT_LISTCONTENTSERVICE = 21;
  private static final int LAYOUT_REUSABLECONTAINERICON = 22;
  private static final int LAYOUT_REUSABLENOTIFICATIONTOGGLE = 23;

  /**
   * Maps each R.layout id to its local id; the capacity of 23 matches the 23 puts below. A new
   * layout needs four things: a constant above, a put here, a case in getDataBinder, and its tags
   * in InnerLayoutIdLookup. If the put here is missing, getDataBinder returns null for that layout
   * even when its case exists.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_container, LAYOUT_FRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_container_address_edit, LAYOUT_FRAGMENTCONTAINERADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_container_detail, LAYOUT_FRAGMENTCONTAINERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_container_service, LAYOUT_FRAGMENTCONTAINERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_legal, LAYOUT_FRAGMENTLEGAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_outbox, LAYOUT_FRAGMENTOUTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_photo_view, LAYOUT_FRAGMENTPHOTOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_remark_add, LAYOUT_FRAGMENTREMARKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_report_emptying, LAYOUT_FRAGMENTREPORTEMPTYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_route, LAYOUT_FRAGMENTROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_scan, LAYOUT_FRAGMENTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_service, LAYOUT_FRAGMENTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_service_add, LAYOUT_FRAGMENTSERVICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_service_detail, LAYOUT_FRAGMENTSERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.list_content_container, LAYOUT_LISTCONTENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.list_content_image, LAYOUT_LISTCONTENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.list_content_mutation, LAYOUT_LISTCONTENTMUTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.list_content_remark, LAYOUT_LISTCONTENTREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.list_content_service, LAYOUT_LISTCONTENTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.reusable_container_icon, LAYOUT_REUSABLECONTAINERICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretro.smartcitymanager.R.layout.reusable_notification_toggle, LAYOUT_REUSABLENOTIFICATIONTOGGLE);
  }

  /**
   * Builds the binding for a layout with a single root view. The layout id picks the case. The
   * root's tag then picks the class, because one layout name can come from several resource
   * folders whose views differ. For a known layout, a root with no tag, or with a tag that fits
   * none of that layout's configurations, throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id that was never put in the table, which sends such ids
    // straight to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Tags are compared with equals against fixed strings. A tag of any other type or spelling
      // therefore matches nothing and ends in the IllegalArgumentException of its case, while only
      // a missing tag gets the RuntimeException below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // fragment_container has two configurations. The default-folder tag gives
        // FragmentContainerBindingImpl and the layout-w900dp tag gives
        // FragmentContainerBindingW900dpImpl. For example, a root tagged
        // "layout-w900dp/fragment_container_0" fails the first equals and returns the W900dp
        // class.
        case  LAYOUT_FRAGMENTCONTAINER: {
          if ("layout/fragment_container_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          if ("layout-w900dp/fragment_container_0".equals(tag)) {
            return new FragmentContainerBindingW900dpImpl(component, view);
          }
          // Reached only for a tagged root whose tag names neither configuration; the message
          // carries the tag received so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
        // From here on, every case except fragment_service accepts exactly one tag, the
        // default-folder one, and throws for anything else.
        case  LAYOUT_FRAGMENTCONTAINERADDRESSEDIT: {
          if ("layout/fragment_container_address_edit_0".equals(tag)) {
            return new FragmentContainerAddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINERDETAIL: {
          if ("layout/fragment_container_detail_0".equals(tag)) {
            return new FragmentContainerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINERSERVICE: {
          if ("layout/fragment_container_service_0".equals(tag)) {
            return new FragmentContainerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEGAL: {
          if ("layout/fragment_legal_0".equals(tag)) {
            return new FragmentLegalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOUTBOX: {
          if ("layout/fragment_outbox_0".equals(tag)) {
            return new FragmentOutboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_outbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOVIEW: {
          if ("layout/fragment_photo_view_0".equals(tag)) {
            return new FragmentPhotoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMARKADD: {
          if ("layout/fragment_remark_add_0".equals(tag)) {
            return new FragmentRemarkAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remark_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTEMPTYING: {
          if ("layout/fragment_report_emptying_0".equals(tag)) {
            return new FragmentReportEmptyingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_emptying is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTE: {
          if ("layout/fragment_route_0".equals(tag)) {
            return new FragmentRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCAN: {
          if ("layout/fragment_scan_0".equals(tag)) {
            return new FragmentScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
        }
        // fragment_service is the only other layout with a w900dp variant, and it picks its class
        // the same way fragment_container does.
        case  LAYOUT_FRAGMENTSERVICE: {
          if ("layout/fragment_service_0".equals(tag)) {
            return new FragmentServiceBindingImpl(component, view);
          }
          if ("layout-w900dp/fragment_service_0".equals(tag)) {
            return new FragmentServiceBindingW900dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEADD: {
          if ("layout/fragment_service_add_0".equals(tag)) {
            return new FragmentServiceAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEDETAIL: {
          if ("layout/fragment_service_detail_0".equals(tag)) {
            return new FragmentServiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCONTENTCONTAINER: {
          if ("layout/list_content_container_0".equals(tag)) {
            return new ListContentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_content_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCONTENTIMAGE: {
          if ("layout/list_content_image_0".equals(tag)) {
            return new ListContentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_content_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCONTENTMUTATION: {
          if ("layout/list_content_mutation_0".equals(tag)) {
            return new ListContentMutationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_content_mutation is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCONTENTREMARK: {
          if ("layout/list_content_remark_0".equals(tag)) {
            return new ListContentRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_content_remark is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCONTENTSERVICE: {
          if ("layout/list_content_service_0".equals(tag)) {
            return new ListContentServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_content_service is invalid. Received: " + tag);
        }
        case  LAYOUT_REUSABLECONTAINERICON: {
          if ("layout/reusable_container_icon_0".equals(tag)) {
            return new ReusableContainerIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reusable_container_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_REUSABLENOTIFICATIONTOGGLE: {
          if ("layout/reusable_notification_toggle_0".equals(tag)) {
            return new ReusableNotificationToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reusable_notification_toggle is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP. Every known id
    // either returns from its case or throws, so null here means this mapper has no binding for
    // the layout.
    return null;
  }

  /**
   * Variant for layouts whose root is several sibling views; the result is null for every views
   * array, whether null, empty or filled.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No layout of this app has a <merge> root, so none binds several root views.
    return null;
  }

  /**
   * Turns a root tag back into its R.layout id through InnerLayoutIdLookup. Both tags of a layout
   * with a w900dp variant give the same id: "layout-w900dp/fragment_service_0" and
   * "layout/fragment_service_0" both give R.layout.fragment_service. A null tag, or one not in the
   * map, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup loads that nested class, so its map is built on the
    // first call and not when this mapper is created. A missing key gives a null Integer, which is
    // turned into 0 instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id from InnerBrLookup. An id not in the table gives null,
   * since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh one-element list on each call, holding a new mapper of the data binding base
   * adapters library, the only dependency this mapper declares.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id to name table in its own class, so the table is only built when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // The ids and names must match the constants in BR exactly, from _all at 0 up to visibility
      // at 17; a mismatch makes convertBrIdToString report the wrong name.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "categories");
      sKeys.put(3, "container");
      sKeys.put(4, "context");
      sKeys.put(5, "mutation");
      sKeys.put(6, "openContainerVisibility");
      sKeys.put(7, "reverseVisibility");
      sKeys.put(8, "serviceEntry");
      sKeys.put(9, "serviceRemark");
      sKeys.put(10, "settings");
      sKeys.put(11, "status");
      sKeys.put(12, "title");
      sKeys.put(13, "userInfo");
      sKeys.put(14, "value");
      sKeys.put(15, "versionCode");
      sKeys.put(16, "versionName");
      sKeys.put(17, "visibility");
    }
  }

  /**
   * Like InnerBrLookup, this holder class defers building its map until getLayoutId first reads
   * it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds every tag accepted in getDataBinder: 23 default-folder tags plus the two layout-w900dp
     * tags, 25 in all, each pointing at its layout's R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      sKeys.put("layout/fragment_container_0", com.lanretro.smartcitymanager.R.layout.fragment_container);
      sKeys.put("layout-w900dp/fragment_container_0", com.lanretro.smartcitymanager.R.layout.fragment_container);
      sKeys.put("layout/fragment_container_address_edit_0", com.lanretro.smartcitymanager.R.layout.fragment_container_address_edit);
      sKeys.put("layout/fragment_container_detail_0", com.lanretro.smartcitymanager.R.layout.fragment_container_detail);
      sKeys.put("layout/fragment_container_service_0", com.lanretro.smartcitymanager.R.layout.fragment_container_service);
      sKeys.put("layout/fragment_legal_0", com.lanretro.smartcitymanager.R.layout.fragment_legal);
      sKeys.put("layout/fragment_notifications_0", com.lanretro.smartcitymanager.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_outbox_0", com.lanretro.smartcitymanager.R.layout.fragment_outbox);
      sKeys.put("layout/fragment_photo_view_0", com.lanretro.smartcitymanager.R.layout.fragment_photo_view);
      sKeys.put("layout/fragment_remark_add_0", com.lanretro.smartcitymanager.R.layout.fragment_remark_add);
      sKeys.put("layout/fragment_report_emptying_0", com.lanretro.smartcitymanager.R.layout.fragment_report_emptying);
      sKeys.put("layout/fragment_route_0", com.lanretro.smartcitymanager.R.layout.fragment_route);
      sKeys.put("layout/fragment_scan_0", com.lanretro.smartcitymanager.R.layout.fragment_scan);
      sKeys.put("layout/fragment_service_0", com.lanretro.smartcitymanager.R.layout.fragment_service);
      sKeys.put("layout-w900dp/fragment_service_0", com.lanretro.smartcitymanager.R.layout.fragment_service);
      sKeys.put("layout/fragment_service_add_0", com.lanretro.smartcitymanager.R.layout.fragment_service_add);
      sKeys.put("layout/fragment_service_detail_0", com.lanretro.smartcitymanager.R.layout.fragment_service_detail);
      sKeys.put("layout/fragment_settings_0", com.lanretro.smartcitymanager.R.layout.fragment_settings);
      sKeys.put("layout/list_content_container_0", com.lanretro.smartcitymanager.R.layout.list_content_container);
      sKeys.put("layout/list_content_image_0", com.lanretro.smartcitymanager.R.layout.list_content_image);
      sKeys.put("layout/list_content_mutation_0", com.lanretro.smartcitymanager.R.layout.list_content_mutation);
      sKeys.put("layout/list_content_remark_0", com.lanretro.smartcitymanager.R.layout.list_content_remark);
      sKeys.put("layout/list_content_service_0", com.lanretro.smartcitymanager.R.layout.list_content_service);
      sKeys.put("layout/reusable_container_icon_0", com.lanretro.smartcitymanager.R.layout.reusable_container_icon);
      sKeys.put("layout/reusable_notification_toggle_0", com.lanretro.smartcitymanager.R.layout.reusable_notification_toggle);
    }
  }
}
