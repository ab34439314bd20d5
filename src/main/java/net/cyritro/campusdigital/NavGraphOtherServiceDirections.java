/*
 * Builds navigation directions for the global other-service action, which carries one String
 * argument, key_menu. Callers get an instance from actionGlobalOtherServiceFragment, may chain
 * setKeyMenu, and pass the instance to navigation, which reads getActionId and getArguments. The
 * argument stays in a raw HashMap until getArguments copies it into a Bundle.
 */
package net.cyritro.campusdigital;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class NavGraphOtherServiceDirections {
  private NavGraphOtherServiceDirections() {
  }

  public static ActionGlobalOtherServiceFragment actionGlobalOtherServiceFragment() {
    return new ActionGlobalOtherServiceFragment();
  }

  public static class ActionGlobalOtherServiceFragment implements NavDirections {
    /**
     * Holds key_menu only once it is set, so an unset argument is told apart from any value.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalOtherServiceFragment() {
    }

    public ActionGlobalOtherServiceFragment setKeyMenu(String keyMenu) {
      // Null is refused, so a stored key_menu is never null.
      if (keyMenu == null) {
        throw new IllegalArgumentException("Argument \"key_menu\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key_menu", keyMenu);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("key_menu")) {
        String keyMenu = (String) arguments.get("key_menu");
        __result.putString("key_menu", keyMenu);
      } else {
        // An unset key_menu is still sent, as an empty string.
        __result.putString("key_menu", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_otherServiceFragment;
    }

    /**
     * Returns null when the key was never set, although getArguments would send an empty string.
     */
    public String getKeyMenu() {
      return (String) arguments.get("key_menu");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalOtherServiceFragment that = (ActionGlobalOtherServiceFragment) object;
      // Presence is compared first, so an instance left unset and another set to "" are unequal
      // even though both yield the same Bundle.
      if (arguments.containsKey("key_menu") != that.arguments.containsKey("key_menu")) {
        return false;
      }
      if (getKeyMenu() != null ? !getKeyMenu().equals(that.getKeyMenu()) : that.getKeyMenu() != null) {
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
      // An unset key hashes as 0, and so does "", so those two cases collide; equals still
      // separates them.
      result = 31 * result + (getKeyMenu() != null ? getKeyMenu().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalOtherServiceFragment(actionId=" + getActionId() + "){"
          + "keyMenu=" + getKeyMenu()
          + "}";
    }
  }
}
