/*
 * Collects the navigation actions that start from the home fragment. Actions without arguments
 * come back as ActionOnlyNavDirections holding just a resource ID, and the two global ones are
 * passed through from NavGraphHomeDirections. The two nested action classes carry arguments: each
 * keeps them in a raw HashMap keyed by argument name, rejects nulls in its constructor and
 * setters, and builds a Bundle from the map whenever getArguments is called during navigation.
 * Their equals and hashCode cover both the arguments and the action ID, so two actions holding
 * equal values compare equal.
 */
package net.cyritro.campusdigital.view.fragment.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigital.NavGraphHomeDirections;
import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.models.widgets.WidgetsListParcelable;
import net.cyritro.campusdigitalservices.templateinit.Details;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeFragment2ToMyPaymentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment2_to_myPaymentsFragment);
  }

  /**
   * Returns the concrete action type rather than NavDirections, so the caller can still call
   * setKeyListWidgets before navigating.
   */
  @NonNull
  public static ActionFragmentToServiceActivity actionFragmentToServiceActivity(
      @NonNull WidgetsListParcelable keyListWidgets) {
    return new ActionFragmentToServiceActivity(keyListWidgets);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToTermsAndConditionFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_termsAndConditionFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToBannerWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_bannerWebViewFragment);
  }

  /**
   * Both arguments are required; the constructor throws IllegalArgumentException if either is
   * null, so no half-filled action escapes.
   */
  @NonNull
  public static ActionHomeFragmentToWidgetWebFragment actionHomeFragmentToWidgetWebFragment(
      @NonNull String KeyWebWidgetKey, @NonNull Details keyWidgetWebDetail) {
    return new ActionHomeFragmentToWidgetWebFragment(KeyWebWidgetKey, keyWidgetWebDetail);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToHidActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_hidActivity);
  }

  /**
   * Same delegation as in ServiceActivityDirections, so the global home actions from here match
   * those from that screen.
   */
  @NonNull
  public static NavDirections actionGlobalHomeFragment() {
    return NavGraphHomeDirections.actionGlobalHomeFragment();
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment2() {
    return NavGraphHomeDirections.actionGlobalHomeFragment2();
  }

  /**
   * Action to ServiceActivity with one argument under "key_list_widgets"; that key must match the
   * one ServiceActivityArgs.fromBundle reads, or that method throws for a missing argument.
   */
  public static class ActionFragmentToServiceActivity implements NavDirections {
    /**
     * Raw map with at most one entry, so getArguments and equals can test for the argument by key
     * presence.
     */
    private final HashMap arguments = new HashMap();

    private ActionFragmentToServiceActivity(@NonNull WidgetsListParcelable keyListWidgets) {
      if (keyListWidgets == null) {
        throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key_list_widgets", keyListWidgets);
    }

    @NonNull
    public ActionFragmentToServiceActivity setKeyListWidgets(
        @NonNull WidgetsListParcelable keyListWidgets) {
      if (keyListWidgets == null) {
        throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored value and returns this, so the change shows up in the Bundle the
      // next time getArguments is called.
      this.arguments.put("key_list_widgets", keyListWidgets);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so it always reflects the current map and callers
      // cannot alter the stored arguments through it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("key_list_widgets")) {
        WidgetsListParcelable keyListWidgets = (WidgetsListParcelable) arguments.get("key_list_widgets");
        // The null test cannot pass here, since the constructor and setter both reject null; if it
        // did, cast would pass the null through and putParcelable would store it.
        if (Parcelable.class.isAssignableFrom(WidgetsListParcelable.class) || keyListWidgets == null) {
          __result.putParcelable("key_list_widgets", (Parcelable) Parcelable.class.cast(keyListWidgets));
        } else if (Serializable.class.isAssignableFrom(WidgetsListParcelable.class)) {
          __result.putSerializable("key_list_widgets", (Serializable) Serializable.class.cast(keyListWidgets));
        } else {
          throw new UnsupportedOperationException(WidgetsListParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WidgetsListParcelable getKeyListWidgets() {
      return (WidgetsListParcelable) arguments.get("key_list_widgets");
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource ID of this action in the navigation graph; it is a constant, and it also takes
      // part in equals and hashCode.
      return R.id.action_fragment_to_serviceActivity;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFragmentToServiceActivity that = (ActionFragmentToServiceActivity) object;
      // Key presence is compared before values, in the same way as ServiceActivityArgs.equals.
      if (arguments.containsKey("key_list_widgets") != that.arguments.containsKey("key_list_widgets")) {
        return false;
      }
      if (getKeyListWidgets() != null ? !getKeyListWidgets().equals(that.getKeyListWidgets()) : that.getKeyListWidgets() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: with list hash h and action ID i, result becomes 31*(31*1+h)+i =
      // 961+31h+i, wrapping silently on int overflow.
      result = 31 * result + (getKeyListWidgets() != null ? getKeyListWidgets().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFragmentToServiceActivity(actionId=" + getActionId() + "){"
          + "keyListWidgets=" + getKeyListWidgets()
          + "}";
    }
  }

  /**
   * Action to the widget web fragment with two required arguments: a String under
   * "KeyWebWidgetKey" and a Details object under "keyWidgetWebDetail"; the receiving side must
   * read these same keys.
   */
  public static class ActionHomeFragmentToWidgetWebFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToWidgetWebFragment(@NonNull String KeyWebWidgetKey,
        @NonNull Details keyWidgetWebDetail) {
      // Each argument is checked just before it is stored, so a null detail throws after the key
      // string has been put, but the object is never returned to the caller.
      if (KeyWebWidgetKey == null) {
        throw new IllegalArgumentException("Argument \"KeyWebWidgetKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("KeyWebWidgetKey", KeyWebWidgetKey);
      if (keyWidgetWebDetail == null) {
        throw new IllegalArgumentException("Argument \"keyWidgetWebDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWidgetWebDetail", keyWidgetWebDetail);
    }

    @NonNull
    public ActionHomeFragmentToWidgetWebFragment setKeyWebWidgetKey(
        @NonNull String KeyWebWidgetKey) {
      if (KeyWebWidgetKey == null) {
        throw new IllegalArgumentException("Argument \"KeyWebWidgetKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("KeyWebWidgetKey", KeyWebWidgetKey);
      return this;
    }

    @NonNull
    public ActionHomeFragmentToWidgetWebFragment setKeyWidgetWebDetail(
        @NonNull Details keyWidgetWebDetail) {
      if (keyWidgetWebDetail == null) {
        throw new IllegalArgumentException("Argument \"keyWidgetWebDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWidgetWebDetail", keyWidgetWebDetail);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The String goes straight in with putString; only the Details value needs the Parcelable or
      // Serializable choice below.
      if (arguments.containsKey("KeyWebWidgetKey")) {
        String KeyWebWidgetKey = (String) arguments.get("KeyWebWidgetKey");
        __result.putString("KeyWebWidgetKey", KeyWebWidgetKey);
      }
      if (arguments.containsKey("keyWidgetWebDetail")) {
        Details keyWidgetWebDetail = (Details) arguments.get("keyWidgetWebDetail");
        // The branch depends only on the Details class, so the same path runs on every call; as in
        // the other action, the null test cannot pass because null is rejected earlier.
        if (Parcelable.class.isAssignableFrom(Details.class) || keyWidgetWebDetail == null) {
          __result.putParcelable("keyWidgetWebDetail", (Parcelable) Parcelable.class.cast(keyWidgetWebDetail));
        } else if (Serializable.class.isAssignableFrom(Details.class)) {
          __result.putSerializable("keyWidgetWebDetail", (Serializable) Serializable.class.cast(keyWidgetWebDetail));
        } else {
          throw new UnsupportedOperationException(Details.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyWebWidgetKey() {
      return (String) arguments.get("KeyWebWidgetKey");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Details getKeyWidgetWebDetail() {
      return (Details) arguments.get("keyWidgetWebDetail");
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_homeFragment_to_widgetWebFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToWidgetWebFragment that = (ActionHomeFragmentToWidgetWebFragment) object;
      if (arguments.containsKey("KeyWebWidgetKey") != that.arguments.containsKey("KeyWebWidgetKey")) {
        return false;
      }
      // Compares values null-safely: equal when both are null, otherwise only when this value's
      // equals accepts the other.
      if (getKeyWebWidgetKey() != null ? !getKeyWebWidgetKey().equals(that.getKeyWebWidgetKey()) : that.getKeyWebWidgetKey() != null) {
        return false;
      }
      if (arguments.containsKey("keyWidgetWebDetail") != that.arguments.containsKey("keyWidgetWebDetail")) {
        return false;
      }
      if (getKeyWidgetWebDetail() != null ? !getKeyWidgetWebDetail().equals(that.getKeyWidgetWebDetail()) : that.getKeyWidgetWebDetail() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Hashes both arguments, then the action ID, in the same order as equals; with key hash k,
      // detail hash d and ID i the result is 29791+961k+31d+i, modulo int overflow.
      int result = 1;
      result = 31 * result + (getKeyWebWidgetKey() != null ? getKeyWebWidgetKey().hashCode() : 0);
      result = 31 * result + (getKeyWidgetWebDetail() != null ? getKeyWidgetWebDetail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToWidgetWebFragment(actionId=" + getActionId() + "){"
          + "KeyWebWidgetKey=" + getKeyWebWidgetKey()
          + ", keyWidgetWebDetail=" + getKeyWidgetWebDetail()
          + "}";
    }
  }
}
