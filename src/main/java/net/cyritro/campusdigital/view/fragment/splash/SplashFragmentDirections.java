/*
 * Builds the navigation directions out of the splash screen. Two exits carry no arguments and wrap
 * fixed action ids. The exit to the first pre-login screen uses a nested NavDirections type that
 * holds param1 and param2 in a HashMap and writes them into a Bundle when getArguments is called.
 * Its setters return the same object so values can be changed in a chain before navigating, and
 * equality covers both values and the action id.
 */
package net.cyritro.campusdigital.view.fragment.splash;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import net.cyritro.campusdigital.R;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  /**
   * Either value may be null; both are stored as given and can be replaced later through the
   * setters.
   */
  @NonNull
  public static ActionSplashFragmentToPreLoginFirstFragment actionSplashFragmentToPreLoginFirstFragment(
      @Nullable String param1, @Nullable String param2) {
    return new ActionSplashFragmentToPreLoginFirstFragment(param1, param2);
  }

  public static NavDirections actionSplashFragmentToPreLoginSecondFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_preLoginSecondFragment);
  }

  public static NavDirections actionSplashFragmentToLoadingResponseFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_loadingResponseFragment);
  }

  public static class ActionSplashFragmentToPreLoginFirstFragment implements NavDirections {
    /**
     * The constructor always puts both keys, and nothing removes them, so both stay present for
     * the object's lifetime.
     */
    private final HashMap arguments = new HashMap();

    private ActionSplashFragmentToPreLoginFirstFragment(@Nullable String param1,
        @Nullable String param2) {
      this.arguments.put("param1", param1);
      this.arguments.put("param2", param2);
    }

    @NonNull
    public ActionSplashFragmentToPreLoginFirstFragment setParam1(@Nullable String param1) {
      this.arguments.put("param1", param1);
      return this;
    }

    @NonNull
    public ActionSplashFragmentToPreLoginFirstFragment setParam2(@Nullable String param2) {
      this.arguments.put("param2", param2);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so later setter calls appear in the next call but
      // not in a Bundle already returned. Null values are still written, which keeps both keys
      // present for PreLoginFirstFragmentArgs.fromBundle, since it rejects a missing key.
      Bundle __result = new Bundle();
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
    public int getActionId() {
      return R.id.action_splashFragment_to_preLoginFirstFragment;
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSplashFragmentToPreLoginFirstFragment that = (ActionSplashFragmentToPreLoginFirstFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getParam1() != null ? getParam1().hashCode() : 0);
      result = 31 * result + (getParam2() != null ? getParam2().hashCode() : 0);
      // The action id is mixed in last; for example, with both params null the result is 31 * 961
      // = 29791 plus the id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSplashFragmentToPreLoginFirstFragment(actionId=" + getActionId() + "){"
          + "param1=" + getParam1()
          + ", param2=" + getParam2()
          + "}";
    }
  }
}
