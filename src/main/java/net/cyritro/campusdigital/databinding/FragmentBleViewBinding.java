/*
 * Binds the fragment_ble_view layout, a FrameLayout root holding a BluetoothTemplate and a
 * ProgressBar, into one object whose fields point at those views. Both inflate overloads go
 * through bind, which looks up each child under the root in a fixed order and throws before
 * building the binding if either child is absent.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.templatesdk.view.custom.BluetoothTemplate;

import net.cyritro.campusdigital.R;

public final class FragmentBleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BluetoothTemplate bluetoothTemplate;

  @NonNull
  public final ProgressBar fragmentBleViewProgressBar;

  private FragmentBleViewBinding(@NonNull FrameLayout rootView,
      @NonNull BluetoothTemplate bluetoothTemplate,
      @NonNull ProgressBar fragmentBleViewProgressBar) {
    this.rootView = rootView;
    this.bluetoothTemplate = bluetoothTemplate;
    this.fragmentBleViewProgressBar = fragmentBleViewProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching waits for addView, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_ble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bluetooth_template;
      // This lookup runs first, so when both views are absent the exception names
      // bluetooth_template, not the progress bar.
      BluetoothTemplate bluetoothTemplate = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTemplate == null) {
        break missingId;
      }

      id = R.id.fragment_ble_view_progressBar;
      ProgressBar fragmentBleViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBleViewProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even after both
      // children were found.
      return new FragmentBleViewBinding((FrameLayout) rootView, bluetoothTemplate,
          fragmentBleViewProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
