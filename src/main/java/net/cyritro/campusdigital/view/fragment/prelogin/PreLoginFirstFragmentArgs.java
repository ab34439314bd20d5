/*
 * Holds the two nullable string arguments, param1 and param2, that the first pre-login screen
 * receives, and moves them between a Bundle and a HashMap-backed value object. fromBundle requires
 * both keys to be present but accepts null values for either, and toBundle writes back only the
 * keys that are in the map. The nested Builder takes both values up front, so every built instance
 * has both keys. equals and hashCode compare the pair by value.
 */
package net.cyritro.campusdigital.view.fragment.prelogin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PreLoginFirstFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PreLoginFirstFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PreLoginFirstFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PreLoginFirstFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PreLoginFirstFragmentArgs __result = new PreLoginFirstFragmentArgs();
    bundle.setClassLoader(PreLoginFirstFragmentArgs.class.getClassLoader());
    // What matters is whether the key is present: a key mapped to null passes and is stored as
    // null, while a missing key throws, because neither argument has a default.
    if (bundle.containsKey("param1")) {
      String param1;
      param1 = bundle.getString("param1");
      __result.arguments.put("param1", param1);
    } else {
      throw new IllegalArgumentException("Required argument \"param1\" is missing and does not have an android:defaultValue");
    }
    // When both keys are missing, the exception names param1, because it is checked first.
    if (bundle.containsKey("param2")) {
      String param2;
      param2 = bundle.getString("param2");
      __result.arguments.put("param2", param2);
    } else {
      throw new IllegalArgumentException("Required argument \"param2\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getParam1() {
    return (String) arguments.get("param1");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getParam2() {
    return (String) arguments.get("param2");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Keys are copied only when present, and a null value still produces a key in the Bundle, so
    // calling fromBundle on the result succeeds.
    if (arguments.containsKey("param1")) {
      String param1 = (String) arguments.get("param1");
      __result.putString("param1", param1);
    }
    if (arguments.containsKey("param2")) {
      String param2 = (String) arguments.get("param2");
      __result.putString("param2", param2);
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
    PreLoginFirstFragmentArgs that = (PreLoginFirstFragmentArgs) object;
    // Key presence is compared before values because getParam1 returns null both for a missing key
    // and for a stored null.
    if (arguments.containsKey("param1") != that.arguments.containsKey("param1")) {
      return false;
    }
    if (getParam1() != null ? !getParam1().equals(that.getParam1()) : that.getParam1() != null) {
      return false;
    }
    if (arguments.containsKey("param2") != that.arguments.containsKey("param2")) {
      return false;
    }
    if (getParam2() != null ? !getParam2().equals(that.getParam2()) : that.getParam2() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each absent or null value contributes 0; for example, param1 null and param2 null give 31 *
    // (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getParam1() != null ? getParam1().hashCode() : 0);
    result = 31 * result + (getParam2() != null ? getParam2().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PreLoginFirstFragmentArgs{"
        + "param1=" + getParam1()
        + ", param2=" + getParam2()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are stored even when their values are null, which keeps a built instance valid for
     * a round trip through toBundle and fromBundle.
     */
    public Builder(@Nullable String param1, @Nullable String param2) {
      this.arguments.put("param1", param1);
      this.arguments.put("param2", param2);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PreLoginFirstFragmentArgs original) {
      // The entries are copied, so changes made through this builder do not reach the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PreLoginFirstFragmentArgs build() {
      PreLoginFirstFragmentArgs result = new PreLoginFirstFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setParam1(@Nullable String param1) {
      this.arguments.put("param1", param1);
      return this;
    }

    @NonNull
    public Builder setParam2(@Nullable String param2) {
      this.arguments.put("param2", param2);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getParam1() {
      return (String) arguments.get("param1");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getParam2() {
      return (String) arguments.get("param2");
    }
  }
}
