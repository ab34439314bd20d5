/*
 * Holds the single boolean argument of the benefit screen in a private map. fromBundle requires
 * the key to be present and copies its value into the map. toBundle writes the value back with
 * putBoolean, so the two methods form a round trip. The nested Builder creates instances either
 * from a flag or from an existing instance, copying the map each time.
 */
package net.cyritro.campusdigital.view.fragment.menu;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SantanderBenefitFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SantanderBenefitFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SantanderBenefitFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SantanderBenefitFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SantanderBenefitFragmentArgs __result = new SantanderBenefitFragmentArgs();
    bundle.setClassLoader(SantanderBenefitFragmentArgs.class.getClassLoader());
    // Presence is checked separately because getBoolean returns false for a missing key, which
    // could not be told apart from an explicit false.
    if (bundle.containsKey("key_need_to_accept_terms")) {
      boolean keyNeedToAcceptTerms;
      keyNeedToAcceptTerms = bundle.getBoolean("key_need_to_accept_terms");
      __result.arguments.put("key_need_to_accept_terms", keyNeedToAcceptTerms);
    } else {
      // There is no default, so a Bundle without the key fails here instead of quietly meaning
      // false.
      throw new IllegalArgumentException("Required argument \"key_need_to_accept_terms\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getKeyNeedToAcceptTerms() {
    // Unboxing throws NullPointerException if the key is absent, which cannot happen for instances
    // made by fromBundle or the Builder.
    return (boolean) arguments.get("key_need_to_accept_terms");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("key_need_to_accept_terms")) {
      boolean keyNeedToAcceptTerms = (boolean) arguments.get("key_need_to_accept_terms");
      __result.putBoolean("key_need_to_accept_terms", keyNeedToAcceptTerms);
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
    SantanderBenefitFragmentArgs that = (SantanderBenefitFragmentArgs) object;
    // Presence is compared first, because a missing key cannot be unboxed by the getter below.
    if (arguments.containsKey("key_need_to_accept_terms") != that.arguments.containsKey("key_need_to_accept_terms")) {
      return false;
    }
    if (getKeyNeedToAcceptTerms() != that.getKeyNeedToAcceptTerms()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A true flag gives 31*1+1 = 32, and a false flag gives 31.
    result = 31 * result + (getKeyNeedToAcceptTerms() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SantanderBenefitFragmentArgs{"
        + "keyNeedToAcceptTerms=" + getKeyNeedToAcceptTerms()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so changing the flag on this builder leaves the original
     * instance unchanged.
     */
    public Builder(SantanderBenefitFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean keyNeedToAcceptTerms) {
      this.arguments.put("key_need_to_accept_terms", keyNeedToAcceptTerms);
    }

    @NonNull
    public SantanderBenefitFragmentArgs build() {
      // The private constructor copies the builder's map, so later setter calls on this builder do
      // not reach the built instance.
      SantanderBenefitFragmentArgs result = new SantanderBenefitFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setKeyNeedToAcceptTerms(boolean keyNeedToAcceptTerms) {
      this.arguments.put("key_need_to_accept_terms", keyNeedToAcceptTerms);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getKeyNeedToAcceptTerms() {
      return (boolean) arguments.get("key_need_to_accept_terms");
    }
  }
}
