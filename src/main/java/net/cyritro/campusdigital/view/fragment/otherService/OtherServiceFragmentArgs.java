/*
 * Carries the single string argument key_menu into the other-service screen, converting between a
 * Bundle and a HashMap-backed value object. fromBundle reads an incoming Bundle, toBundle writes
 * one back, and the nested Builder assembles instances for callers. All three use the same key
 * name and reject null for key_menu; when the key is missing, both fromBundle and toBundle fall
 * back to an empty string.
 */
package net.cyritro.campusdigital.view.fragment.otherService;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OtherServiceFragmentArgs implements NavArgs {
  /**
   * Values are stored untyped by key name and cast back to String on each read.
   */
  private final HashMap arguments = new HashMap();

  private OtherServiceFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OtherServiceFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OtherServiceFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OtherServiceFragmentArgs __result = new OtherServiceFragmentArgs();
    bundle.setClassLoader(OtherServiceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("key_menu")) {
      String keyMenu;
      keyMenu = bundle.getString("key_menu");
      // A key that is present but holds null is rejected, not defaulted; only a missing key falls
      // back to the empty string below.
      if (keyMenu == null) {
        throw new IllegalArgumentException("Argument \"key_menu\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("key_menu", keyMenu);
    } else {
      __result.arguments.put("key_menu", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getKeyMenu() {
    return (String) arguments.get("key_menu");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("key_menu")) {
      String keyMenu = (String) arguments.get("key_menu");
      __result.putString("key_menu", keyMenu);
    } else {
      __result.putString("key_menu", "");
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
    OtherServiceFragmentArgs that = (OtherServiceFragmentArgs) object;
    if (arguments.containsKey("key_menu") != that.arguments.containsKey("key_menu")) {
      return false;
    }
    if (getKeyMenu() != null ? !getKeyMenu().equals(that.getKeyMenu()) : that.getKeyMenu() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // This matches equals by mixing in only key_menu's hash, or 0 when it is absent; for example,
    // key_menu "" gives 31 * 1 + 0 = 31.
    result = 31 * result + (getKeyMenu() != null ? getKeyMenu().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OtherServiceFragmentArgs{"
        + "keyMenu=" + getKeyMenu()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull OtherServiceFragmentArgs original) {
      // The entries are copied, so later setter calls on this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OtherServiceFragmentArgs build() {
      // The new instance copies the map, so changing this builder afterwards does not alter
      // instances already built.
      OtherServiceFragmentArgs result = new OtherServiceFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setKeyMenu(@NonNull String keyMenu) {
      // The annotation is also checked at runtime, which keeps the same no-null rule that
      // fromBundle applies.
      if (keyMenu == null) {
        throw new IllegalArgumentException("Argument \"key_menu\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key_menu", keyMenu);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyMenu() {
      return (String) arguments.get("key_menu");
    }
  }
}
