/*
 * Supplies the navigation action that leads from the connected trains screen to the train details
 * destination. The static factory wraps a TrainDetails in an action object. Navigation reads that
 * object through the NavDirections methods getActionId and getArguments. getArguments packs the
 * value into a fresh Bundle, choosing Parcelable or Serializable storage by testing the
 * TrainDetails class. equals and hashCode cover both the argument and the action id.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails;

import java.io.Serializable;
import java.util.HashMap;

public class ConnectedTrainsFragmentDirections {
  /**
   * The private constructor means instances of the outer class are never made; only the static
   * factory is used.
   */
  private ConnectedTrainsFragmentDirections() {
  }

  @NonNull
  public static ActionConnectedTrainsFragmentToConnectedTrainDetailsFragment actionConnectedTrainsFragmentToConnectedTrainDetailsFragment(
      @NonNull TrainDetails trainDetails) {
    return new ActionConnectedTrainsFragmentToConnectedTrainDetailsFragment(trainDetails);
  }

  public static class ActionConnectedTrainsFragmentToConnectedTrainDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionConnectedTrainsFragmentToConnectedTrainDetailsFragment(
        @NonNull TrainDetails trainDetails) {
      // The key is always stored at construction, so getArguments always emits a trainDetails
      // entry.
      this.arguments.put("trainDetails", trainDetails);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionConnectedTrainsFragmentToConnectedTrainDetailsFragment setTrainDetails(
        @NonNull TrainDetails trainDetails) {
      // The setter mutates this object and returns it for chaining. Because equals and hashCode
      // depend on the value, changing it after the action is used as a hash key breaks later
      // lookups.
      this.arguments.put("trainDetails", trainDetails);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("trainDetails")) {
        TrainDetails trainDetails = (TrainDetails) arguments.get("trainDetails");
        // A null value takes this branch whatever TrainDetails implements, since casting null
        // never fails.
        if (Parcelable.class.isAssignableFrom(TrainDetails.class) || trainDetails == null) {
          __result.putParcelable("trainDetails", Parcelable.class.cast(trainDetails));
        } else if (Serializable.class.isAssignableFrom(TrainDetails.class)) {
          __result.putSerializable("trainDetails", Serializable.class.cast(trainDetails));
        } else {
          throw new UnsupportedOperationException(TrainDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This resource id names the action in the navigation graph, and navigation resolves the
      // destination through it.
      return R.id.action_connectedTrainsFragment_to_connectedTrainDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public TrainDetails getTrainDetails() {
      return (TrainDetails) arguments.get("trainDetails");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      @SuppressWarnings("unchecked")
      ActionConnectedTrainsFragmentToConnectedTrainDetailsFragment that = (ActionConnectedTrainsFragmentToConnectedTrainDetailsFragment) object;
      if (arguments.containsKey("trainDetails") != that.arguments.containsKey("trainDetails")) {
        return false;
      }
      if (getTrainDetails() != null ? !getTrainDetails().equals(that.getTrainDetails()) : that.getTrainDetails() != null) {
        return false;
      }
      // Every instance of this class returns the same id, so this test only matters alongside the
      // class check above.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTrainDetails() != null ? getTrainDetails().hashCode() : 0);
      // The id is folded in after the value; with a null value the result is 31 * (31 * 1 + 0) +
      // id, that is 961 + id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConnectedTrainsFragmentToConnectedTrainDetailsFragment(actionId=" + getActionId() + "){"
          + "trainDetails=" + getTrainDetails()
          + "}";
    }
  }
}
