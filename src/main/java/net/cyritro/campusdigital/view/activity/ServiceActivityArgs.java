/*
 * Holds the navigation arguments for ServiceActivity: one required WidgetsListParcelable stored
 * under the key "key_list_widgets" in a raw HashMap. fromBundle reads and checks that key from an
 * incoming Bundle, and toBundle writes it back out. Both constructors are private, so an instance
 * comes only from fromBundle or from the nested Builder, which creates new arguments or copies
 * existing ones. equals, hashCode and toString all look only at that one entry.
 */
package net.cyritro.campusdigital.view.activity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigital.models.widgets.WidgetsListParcelable;

/**
 * ServiceActivity args.
 */
@SuppressWarnings("unused")
public class ServiceActivityArgs implements NavArgs {
  /**
   * Maps argument name to value and holds at most the one key; fromBundle either fills it or
   * throws, so a returned instance always has the entry.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ServiceActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  private ServiceActivityArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later setter calls on the Builder do not
    // change an object it has already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ServiceActivityArgs fromBundle(@NonNull Bundle bundle) {
    ServiceActivityArgs __result = new ServiceActivityArgs();
    // Sets the class loader so the bundle can unparcel the app's own WidgetsListParcelable type
    // when get is called below.
    bundle.setClassLoader(ServiceActivityArgs.class.getClassLoader());
    if (bundle.containsKey("key_list_widgets")) {
      // This test depends only on the class, not on the value, so it has the same outcome on every
      // call.
      if (Parcelable.class.isAssignableFrom(WidgetsListParcelable.class) || Serializable.class.isAssignableFrom(WidgetsListParcelable.class)) {
        // The key is known to be present here, so a null from get means a stored null, which is
        // rejected because the argument is non-null.
        WidgetsListParcelable keyListWidgets = (WidgetsListParcelable) bundle.get("key_list_widgets");
        if (keyListWidgets == null) {
          throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("key_list_widgets", keyListWidgets);
      } else {
        throw new UnsupportedOperationException(WidgetsListParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is an error because the argument has no default value to fall back on.
      throw new IllegalArgumentException("Required argument \"key_list_widgets\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public WidgetsListParcelable getKeyListWidgets() {
    return (WidgetsListParcelable) arguments.get("key_list_widgets");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("key_list_widgets")) {
      WidgetsListParcelable keyListWidgets = (WidgetsListParcelable) arguments.get("key_list_widgets");
      // The null test sends a null value down the Parcelable path, where cast passes it through
      // and putParcelable stores null, instead of reaching the Serializable branch.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ServiceActivityArgs that = (ServiceActivityArgs) object;
    // Presence of the key is compared first, so an instance without the entry never equals one
    // that has it, even though both getters could return null.
    if (arguments.containsKey("key_list_widgets") != that.arguments.containsKey("key_list_widgets")) {
      return false;
    }
    return getKeyListWidgets() != null ? getKeyListWidgets().equals(that.getKeyListWidgets()) : that.getKeyListWidgets() == null;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the usual 31-multiplier hash over the single entry: a null value adds 0, so the result
    // is 31*1+0 = 31; otherwise it is 31 plus the list's hash.
    result = 31 * result + (getKeyListWidgets() != null ? getKeyListWidgets().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ServiceActivityArgs{"
        + "keyListWidgets=" + getKeyListWidgets()
        + "}";
  }

  /**
   * Mutable holder for the argument map; build copies it into a new ServiceActivityArgs, so one
   * builder can produce several independent instances.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull WidgetsListParcelable keyListWidgets) {
      // The annotation alone does not stop a null at run time, so the value is checked before it
      // is stored.
      if (keyListWidgets == null) {
        throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key_list_widgets", keyListWidgets);
    }

    /**
     * @param original args to copy.
     */
    public Builder(@NonNull ServiceActivityArgs original) {
      // Copies map entries, not the values themselves, so the new builder refers to the same
      // WidgetsListParcelable object as the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ServiceActivityArgs build() {
      ServiceActivityArgs result = new ServiceActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setKeyListWidgets(@NonNull WidgetsListParcelable keyListWidgets) {
      if (keyListWidgets == null) {
        throw new IllegalArgumentException("Argument \"key_list_widgets\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value and returns this so calls can be chained before build.
      this.arguments.put("key_list_widgets", keyListWidgets);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WidgetsListParcelable getKeyListWidgets() {
      return (WidgetsListParcelable) arguments.get("key_list_widgets");
    }
  }
}
