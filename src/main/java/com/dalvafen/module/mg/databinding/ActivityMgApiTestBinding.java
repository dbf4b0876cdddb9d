/*
 * Binds the activity_mg_api_test layout, holding its root ConstraintLayout and eleven
 * AppCompatButtons found by ID. inflate creates the view tree and passes it to bind. bind looks up
 * each button in a fixed order and throws as soon as one is missing, naming that ID.
 */
package com.dalvafen.module.mg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvafen.module.mg.R;

public final class ActivityMgApiTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCheckExtractionStatus;

  @NonNull
  public final AppCompatButton btnEndPlayback;

  @NonNull
  public final AppCompatButton btnExtractFile;

  @NonNull
  public final AppCompatButton btnFileList;

  @NonNull
  public final AppCompatButton btnGetDeviceInfo;

  @NonNull
  public final AppCompatButton btnGetPlaybackUrl;

  @NonNull
  public final AppCompatButton btnHeartbeat;

  @NonNull
  public final AppCompatButton btnJumpTo4gStore;

  @NonNull
  public final AppCompatButton btnJumpToH5;

  @NonNull
  public final AppCompatButton btnJumpToOverseaStore;

  @NonNull
  public final AppCompatButton btnTimelineList;

  /**
   * Private, so instances come only from bind, which builds one only after every button lookup has
   * returned non-null.
   */
  private ActivityMgApiTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCheckExtractionStatus, @NonNull AppCompatButton btnEndPlayback,
      @NonNull AppCompatButton btnExtractFile, @NonNull AppCompatButton btnFileList,
      @NonNull AppCompatButton btnGetDeviceInfo, @NonNull AppCompatButton btnGetPlaybackUrl,
      @NonNull AppCompatButton btnHeartbeat, @NonNull AppCompatButton btnJumpTo4gStore,
      @NonNull AppCompatButton btnJumpToH5, @NonNull AppCompatButton btnJumpToOverseaStore,
      @NonNull AppCompatButton btnTimelineList) {
    this.rootView = rootView;
    this.btnCheckExtractionStatus = btnCheckExtractionStatus;
    this.btnEndPlayback = btnEndPlayback;
    this.btnExtractFile = btnExtractFile;
    this.btnFileList = btnFileList;
    this.btnGetDeviceInfo = btnGetDeviceInfo;
    this.btnGetPlaybackUrl = btnGetPlaybackUrl;
    this.btnHeartbeat = btnHeartbeat;
    this.btnJumpTo4gStore = btnJumpTo4gStore;
    this.btnJumpToH5 = btnJumpToH5;
    this.btnJumpToOverseaStore = btnJumpToOverseaStore;
    this.btnTimelineList = btnTimelineList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMgApiTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater does not apply the root's layout_ attributes
    // relative to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMgApiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand. This way root is the
    // layout's own root, not the parent that LayoutInflater returns when attaching, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.activity_mg_api_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMgApiTestBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below, so reaching the return
    // means all eleven buttons were found.
    missingId: {
      id = R.id.btn_check_extraction_status;
      AppCompatButton btnCheckExtractionStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckExtractionStatus == null) {
        break missingId;
      }

      id = R.id.btn_end_playback;
      AppCompatButton btnEndPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnEndPlayback == null) {
        break missingId;
      }

      id = R.id.btn_extract_file;
      AppCompatButton btnExtractFile = ViewBindings.findChildViewById(rootView, id);
      if (btnExtractFile == null) {
        break missingId;
      }

      id = R.id.btn_file_list;
      AppCompatButton btnFileList = ViewBindings.findChildViewById(rootView, id);
      if (btnFileList == null) {
        break missingId;
      }

      id = R.id.btn_get_device_info;
      AppCompatButton btnGetDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDeviceInfo == null) {
        break missingId;
      }

      id = R.id.btn_get_playback_url;
      AppCompatButton btnGetPlaybackUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPlaybackUrl == null) {
        break missingId;
      }

      id = R.id.btn_heartbeat;
      AppCompatButton btnHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (btnHeartbeat == null) {
        break missingId;
      }

      id = R.id.btn_jump_to_4g_store;
      AppCompatButton btnJumpTo4gStore = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpTo4gStore == null) {
        break missingId;
      }

      id = R.id.btn_jump_to_h5;
      AppCompatButton btnJumpToH5 = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpToH5 == null) {
        break missingId;
      }

      id = R.id.btn_jump_to_oversea_store;
      AppCompatButton btnJumpToOverseaStore = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpToOverseaStore == null) {
        break missingId;
      }

      id = R.id.btn_timeline_list;
      AppCompatButton btnTimelineList = ViewBindings.findChildViewById(rootView, id);
      if (btnTimelineList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMgApiTestBinding((ConstraintLayout) rootView, btnCheckExtractionStatus,
          btnEndPlayback, btnExtractFile, btnFileList, btnGetDeviceInfo, btnGetPlaybackUrl,
          btnHeartbeat, btnJumpTo4gStore, btnJumpToH5, btnJumpToOverseaStore, btnTimelineList);
    }
    // Turns the numeric ID into its resource name for the message. For example, if btn_heartbeat
    // is absent, id is still R.id.btn_heartbeat when the block exits, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
