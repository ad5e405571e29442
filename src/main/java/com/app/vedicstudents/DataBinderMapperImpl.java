/*
 * Maps a layout resource id and the tag on that layout's root view to the binding class for five
 * layouts, and maps a tag back to its layout id. getDataBinder turns the resource id into a small
 * local code through INTERNAL_LAYOUT_ID_LOOKUP, then builds the binding only if the root tag
 * equals the expected "layout/<name>_0" string. getLayoutId goes the other way through LayoutTags.
 * Both tables list the same five layouts, which keeps the two directions in agreement.
 */
package com.app.vedicstudents;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ExtendDialogBinding;
import app.ui.binding.PlayerDialogBinding;
import app.ui.binding.ProgressBarItemBinding;
import app.ui.binding.SplashBinding;
import app.ui.binding.VideoItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of these five.
   */
  private static final int LAYOUT_ADVERTISEMENTPOPUP = 1;

  private static final int LAYOUT_FRAGMENTPREVIEWVIDEO = 2;

  private static final int LAYOUT_LAYOUTVIDEOLISTITEM = 3;

  private static final int LAYOUT_MINUTEREMINDERPOPP = 4;

  private static final int LAYOUT_PAGINATIONPROGRESSBAR = 5;

  /**
   * Keys are R.layout ids and values are the local codes above. The capacity of 5 matches the five
   * entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advertisement_popup, LAYOUT_ADVERTISEMENTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_video, LAYOUT_FRAGMENTPREVIEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_list_item, LAYOUT_LAYOUTVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.minute_reminder_popp, LAYOUT_MINUTEREMINDERPOPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pagination_progressbar, LAYOUT_PAGINATIONPROGRESSBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // Example: an id outside the five yields 0, so the switch is skipped and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout id, a root view with no tag cannot be matched to a binding, so this
      // fails hard instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADVERTISEMENTPOPUP: {
          // The tag must match exactly, and the binding class names do not follow the layout names
          // (advertisement_popup gets SplashBinding). A right id with any other tag throws
          // IllegalArgumentException.
          if ("layout/advertisement_popup_0".equals(tag)) {
            return new SplashBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for advertisement_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWVIDEO: {
          if ("layout/fragment_preview_video_0".equals(tag)) {
            return new PlayerDialogBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOLISTITEM: {
          if ("layout/layout_video_list_item_0".equals(tag)) {
            return new VideoItemBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINUTEREMINDERPOPP: {
          if ("layout/minute_reminder_popp_0".equals(tag)) {
            return new ExtendDialogBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for minute_reminder_popp is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGINATIONPROGRESSBAR: {
          if ("layout/pagination_progressbar_0".equals(tag)) {
            return new ProgressBarItemBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for pagination_progressbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup. A known id always either returns a binding or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // None of the layouts above is a merge layout, so there is nothing to bind from several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value that means no layout.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/pagination_progressbar_0" gives R.layout.pagination_progressbar. A miss
    // returns null from the map, and the ternary turns it into 0 instead of unboxing null.
    Integer tmpVal = DataBinderMapperImpl.LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts declare no variables, so no BR id has a name here.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The baseAdapters library is not on the class path and maps none of these layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list is returned empty, so this mapper brings in no further mappers.
    return result;
  }

  public static class LayoutTags {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Its keys must equal the strings
     * that getDataBinder compares against.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(5);

    static {
      tagToLayoutId.put("layout/advertisement_popup_0", R.layout.advertisement_popup);
      tagToLayoutId.put("layout/fragment_preview_video_0", R.layout.fragment_preview_video);
      tagToLayoutId.put("layout/layout_video_list_item_0", R.layout.layout_video_list_item);
      tagToLayoutId.put("layout/minute_reminder_popp_0", R.layout.minute_reminder_popp);
      tagToLayoutId.put("layout/pagination_progressbar_0", R.layout.pagination_progressbar);
    }
  }
}
