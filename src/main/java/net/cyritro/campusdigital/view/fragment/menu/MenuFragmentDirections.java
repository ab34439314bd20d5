/*
 * Builds the navigation directions that leave the menu screen: two actions with typed arguments,
 * one action with none, and one global action delegated to NavGraphMenuDirections. Each action
 * that carries arguments stores its values in a private map. Its setter returns the action itself
 * so calls can be chained, and getArguments converts the map to a Bundle only when called. Each
 * class returns a fixed action id from getActionId, and equality and hashing cover both the
 * arguments and that id.
 */
package net.cyritro.campusdigital.view.fragment.menu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigital.NavGraphMenuDirections;
import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.models.widgets.WidgetsListParcelable;

public class MenuFragmentDirections {
  private MenuFragmentDirections() {
  }

  @NonNull
  public static ActionMenuFragmentToSantanderBenefitFragment actionMenuFragmentToSantanderBenefitFragment(
      boolean keyNeedToAcceptTerms) {
    return new ActionMenuFragmentToSantanderBenefitFragment(keyNeedToAcceptTerms);
  }

  @NonNull
  public static NavDirections actionMenuFragmentToVersionsFragment() {
    // ActionOnlyNavDirections carries just the action id and supplies an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_menuFragment_to_versionsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalMenuFragment() {
    return NavGraphMenuDirections.actionGlobalMenuFragment();
  }

  @NonNull
  public static ActionFragmentToServiceActivity actionFragmentToServiceActivity(
      @NonNull WidgetsListParcelable keyListWidgets) {
    return new ActionFragmentToServiceActivity(keyListWidgets);
  }

  public static class ActionMenuFragmentToSantanderBenefitFragment implements NavDirections {
    /**
     * Map from Bundle key to boxed argument value; the constructor always puts the flag, so
     * unboxing in the getter finds a value.
     */
    private final HashMap arguments = new HashMap();

    private ActionMenuFragmentToSantanderBenefitFragment(boolean keyNeedToAcceptTerms) {
      // The primitive boolean is autoboxed to Boolean for the raw map and unboxed again by the
      // getter and getArguments.
      this.arguments.put("key_need_to_accept_terms", keyNeedToAcceptTerms);
    }

    @NonNull
    public ActionMenuFragmentToSantanderBenefitFragment setKeyNeedToAcceptTerms(
        boolean keyNeedToAcceptTerms) {
      // Overwrites the existing entry; returning this lets a caller chain the setter onto the
      // factory method.
      this.arguments.put("key_need_to_accept_terms", keyNeedToAcceptTerms);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present after construction, so the flag is always written; putBoolean
      // keeps it as a primitive that the destination reads with getBoolean.
      if (arguments.containsKey("key_need_to_accept_terms")) {
        boolean keyNeedToAcceptTerms = (boolean) arguments.get("key_need_to_accept_terms");
        __result.putBoolean("key_need_to_accept_terms", keyNeedToAcceptTerms);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_menuFragment_to_santanderBenefitFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getKeyNeedToAcceptTerms() {
      return (boolean) arguments.get("key_need_to_accept_terms");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMenuFragmentToSantanderBenefitFragment that = (ActionMenuFragmentToSantanderBenefitFragment) object;
      if (arguments.containsKey("key_need_to_accept_terms") != that.arguments.containsKey("key_need_to_accept_terms")) {
        return false;
      }
      // The getter returns an unboxed primitive, so != compares values rather than Boolean
      // references.
      if (getKeyNeedToAcceptTerms() != that.getKeyNeedToAcceptTerms()) {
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
      // The flag contributes 1 or 0 before the action id is folded in; for a true flag the result
      // is 31*(31*1+1)+id = 992+id.
      result = 31 * result + (getKeyNeedToAcceptTerms() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMenuFragmentToSantanderBenefitFragment(actionId=" + getActionId() + "){"
          + "keyNeedToAcceptTerms=" + getKeyNeedToAcceptTerms()
          + "}";
    }
  }

  public static class ActionFragmentToServiceActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFragmentToServiceActivity(@NonNull WidgetsListParcelable keyListWidgets) {
      // Null is rejected at construction and in the setter, so the map always holds a non-null
      // widget list for getArguments to write.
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
      this.arguments.put("key_list_widgets", keyListWidgets);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("key_list_widgets")) {
        WidgetsListParcelable keyListWidgets = (WidgetsListParcelable) arguments.get("key_list_widgets");
        // The interface checks depend only on the WidgetsListParcelable type, so the same branch
        // is taken on every call; Parcelable wins if the type implements both.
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
    public int getActionId() {
      return R.id.action_fragment_to_serviceActivity;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WidgetsListParcelable getKeyListWidgets() {
      return (WidgetsListParcelable) arguments.get("key_list_widgets");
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
      if (arguments.containsKey("key_list_widgets") != that.arguments.containsKey("key_list_widgets")) {
        return false;
      }
      // Null-tolerant comparison that delegates to WidgetsListParcelable.equals, so two actions
      // carrying distinct but equal lists compare equal.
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
      // Uses the list's own hashCode, matching the equals above, and then folds in the action id.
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
}
