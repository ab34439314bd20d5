/*
 * Carries the two required navigation arguments of the web widget screen: a string key and a
 * Details object. They are held in a private map whose keys match the Bundle keys. fromBundle
 * reads and validates a Bundle into that map, and toBundle writes the map back out. The getters
 * cast entries as they read them. The nested Builder fills its own map and hands a copy to a new
 * instance on build, and equality, hashing and the string form are all derived from the two
 * getters.
 */
package net.cyritro.campusdigital.view.fragment.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.templateinit.Details;

public class WidgetWebFragmentArgs implements NavArgs {
  /**
   * Raw map from Bundle key to value, with each key at most once; fromBundle and the Builder's
   * value constructor both ensure that both keys are present with non-null values.
   */
  private final HashMap arguments = new HashMap();

  private WidgetWebFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private WidgetWebFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so the new instance does not share the builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WidgetWebFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WidgetWebFragmentArgs __result = new WidgetWebFragmentArgs();
    // Setting this class's loader lets Bundle.get unmarshal a Details value, which the Bundle's
    // default loader may not be able to find.
    bundle.setClassLoader(WidgetWebFragmentArgs.class.getClassLoader());
    // A missing key and a key present with a null value both end in IllegalArgumentException,
    // because neither argument has a default.
    if (bundle.containsKey("KeyWebWidgetKey")) {
      String keyWebWidgetKey;
      keyWebWidgetKey = bundle.getString("KeyWebWidgetKey");
      if (keyWebWidgetKey == null) {
        throw new IllegalArgumentException("Argument \"KeyWebWidgetKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("KeyWebWidgetKey", keyWebWidgetKey);
    } else {
      throw new IllegalArgumentException("Required argument \"KeyWebWidgetKey\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyWidgetWebDetail")) {
      Details keyWidgetWebDetail;
      // Both operands depend only on the Details type, so the same branch is taken on every call;
      // the unsupported branch throws before the entry is read.
      if (Parcelable.class.isAssignableFrom(Details.class) || Serializable.class.isAssignableFrom(Details.class)) {
        // Bundle.get returns the stored object untyped, whether it was written as a Parcelable or
        // a Serializable; the cast throws ClassCastException if the entry holds another type.
        keyWidgetWebDetail = (Details)bundle.get("keyWidgetWebDetail");
      } else {
        throw new UnsupportedOperationException(Details.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (keyWidgetWebDetail == null) {
        throw new IllegalArgumentException("Argument \"keyWidgetWebDetail\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("keyWidgetWebDetail", keyWidgetWebDetail);
    } else {
      throw new IllegalArgumentException("Required argument \"keyWidgetWebDetail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getKeyWebWidgetKey() {
    // Returns null only if the map lacks the key, which fromBundle and the value-taking Builder
    // constructor prevent.
    return (String) arguments.get("KeyWebWidgetKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Details getKeyWidgetWebDetail() {
    return (Details) arguments.get("keyWidgetWebDetail");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Keys absent from the map are left out of the Bundle rather than written as null.
    if (arguments.containsKey("KeyWebWidgetKey")) {
      String keyWebWidgetKey = (String) arguments.get("KeyWebWidgetKey");
      __result.putString("KeyWebWidgetKey", keyWebWidgetKey);
    }
    if (arguments.containsKey("keyWidgetWebDetail")) {
      Details keyWidgetWebDetail = (Details) arguments.get("keyWidgetWebDetail");
      // Parcelable is tested first, so a type implementing both interfaces is stored with
      // putParcelable; a null value also takes this branch and is stored as a null Parcelable.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    WidgetWebFragmentArgs that = (WidgetWebFragmentArgs) object;
    // Presence is compared before value, so a missing key and a key mapped to null do not count as
    // equal.
    if (arguments.containsKey("KeyWebWidgetKey") != that.arguments.containsKey("KeyWebWidgetKey")) {
      return false;
    }
    if (getKeyWebWidgetKey() != null ? !getKeyWebWidgetKey().equals(that.getKeyWebWidgetKey()) : that.getKeyWebWidgetKey() != null) {
      return false;
    }
    if (arguments.containsKey("keyWidgetWebDetail") != that.arguments.containsKey("keyWidgetWebDetail")) {
      return false;
    }
    if (getKeyWidgetWebDetail() != null ? !getKeyWidgetWebDetail().equals(that.getKeyWidgetWebDetail()) : that.getKeyWidgetWebDetail() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds each field with a multiplier of 31; with both getters returning null the result is
    // 31*(31*1+0)+0 = 961.
    result = 31 * result + (getKeyWebWidgetKey() != null ? getKeyWebWidgetKey().hashCode() : 0);
    result = 31 * result + (getKeyWidgetWebDetail() != null ? getKeyWidgetWebDetail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WidgetWebFragmentArgs{"
        + "KeyWebWidgetKey=" + getKeyWebWidgetKey()
        + ", keyWidgetWebDetail=" + getKeyWidgetWebDetail()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Each argument is checked before it is stored, so a builder made here always holds both keys;
     * the first null found throws and no builder is created.
     */
    public Builder(@NonNull String KeyWebWidgetKey, @NonNull Details keyWidgetWebDetail) {
      if (KeyWebWidgetKey == null) {
        throw new IllegalArgumentException("Argument \"KeyWebWidgetKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("KeyWebWidgetKey", KeyWebWidgetKey);
      if (keyWidgetWebDetail == null) {
        throw new IllegalArgumentException("Argument \"keyWidgetWebDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWidgetWebDetail", keyWidgetWebDetail);
    }

    /**
     * Copies an existing instance's entries so single values can be replaced through the setters
     * while the original stays unchanged.
     */
    public Builder(@NonNull WidgetWebFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public WidgetWebFragmentArgs build() {
      // Each call builds a new instance from a copy of the current entries, so one builder can
      // produce several independent argument sets.
      WidgetWebFragmentArgs result = new WidgetWebFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setKeyWebWidgetKey(@NonNull String KeyWebWidgetKey) {
      if (KeyWebWidgetKey == null) {
        throw new IllegalArgumentException("Argument \"KeyWebWidgetKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("KeyWebWidgetKey", KeyWebWidgetKey);
      return this;
    }

    @NonNull
    public Builder setKeyWidgetWebDetail(@NonNull Details keyWidgetWebDetail) {
      if (keyWidgetWebDetail == null) {
        throw new IllegalArgumentException("Argument \"keyWidgetWebDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWidgetWebDetail", keyWidgetWebDetail);
      return this;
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
  }
}
