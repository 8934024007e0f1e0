/*
 * Carries the single trainDetails argument for a navigation destination in a raw HashMap keyed
 * "trainDetails". fromBundle and fromSavedStateHandle read the value back in and throw
 * IllegalArgumentException when the key is absent. toBundle and toSavedStateHandle write it out,
 * choosing Parcelable or Serializable storage by testing the TrainDetails class at runtime. The
 * Builder seeds or copies the same kind of map, and build hands it to the private constructor.
 * equals, hashCode and toString look only at that one entry.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails;

import java.io.Serializable;
import java.util.HashMap;

public class ConnectedTrainDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ConnectedTrainDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ConnectedTrainDetailsFragmentArgs(HashMap argumentsMap) {
    // The entries are copied rather than the map being shared, so later Builder edits never reach
    // an instance that has already been built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConnectedTrainDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConnectedTrainDetailsFragmentArgs __result = new ConnectedTrainDetailsFragmentArgs();
    // The Bundle is given this class's loader before get unparcels the custom TrainDetails type;
    // without it, unmarshalling can fail with ClassNotFoundException.
    bundle.setClassLoader(ConnectedTrainDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("trainDetails")) {
      // This tests the declared class, not the stored value, so a null stored under the key passes
      // through as null.
      if (Parcelable.class.isAssignableFrom(TrainDetails.class) || Serializable.class.isAssignableFrom(TrainDetails.class)) {
        TrainDetails trainDetails = (TrainDetails) bundle.get("trainDetails");
        __result.arguments.put("trainDetails", trainDetails);
      } else {
        throw new UnsupportedOperationException(TrainDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // The argument has no default, so a Bundle without the key is rejected instead of yielding
      // an instance with nothing in it.
      throw new IllegalArgumentException("Required argument \"trainDetails\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConnectedTrainDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ConnectedTrainDetailsFragmentArgs __result = new ConnectedTrainDetailsFragmentArgs();
    if (savedStateHandle.contains("trainDetails")) {
      // Unlike fromBundle, no class loader is set and no Parcelable or Serializable test is made;
      // a value of another type fails here with ClassCastException.
      TrainDetails trainDetails = (TrainDetails) savedStateHandle.get("trainDetails");
      __result.arguments.put("trainDetails", trainDetails);
    } else {
      throw new IllegalArgumentException("Required argument \"trainDetails\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public TrainDetails getTrainDetails() {
    // Returns null when the stored value is null, even though the Builder setters are marked
    // @NonNull.
    return (TrainDetails) arguments.get("trainDetails");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("trainDetails")) {
      TrainDetails trainDetails = (TrainDetails) arguments.get("trainDetails");
      // A null value always takes the Parcelable branch, because casting null succeeds for any
      // type; so null is written with putParcelable even if TrainDetails were only Serializable.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("trainDetails")) {
      TrainDetails trainDetails = (TrainDetails) arguments.get("trainDetails");
      // The same type choice as toBundle, so both outputs store the value in the same form.
      if (Parcelable.class.isAssignableFrom(TrainDetails.class) || trainDetails == null) {
        __result.set("trainDetails", Parcelable.class.cast(trainDetails));
      } else if (Serializable.class.isAssignableFrom(TrainDetails.class)) {
        __result.set("trainDetails", Serializable.class.cast(trainDetails));
      } else {
        throw new UnsupportedOperationException(TrainDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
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
    ConnectedTrainDetailsFragmentArgs that = (ConnectedTrainDetailsFragmentArgs) object;
    // getTrainDetails returns null both for a missing key and for a stored null; this presence
    // test is what tells those two states apart.
    if (arguments.containsKey("trainDetails") != that.arguments.containsKey("trainDetails")) {
      return false;
    }
    if (getTrainDetails() != null ? !getTrainDetails().equals(that.getTrainDetails()) : that.getTrainDetails() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash uses only the value, so an absent key and a stored null both give 31 * 1 + 0 = 31;
    // this stays consistent with equals, since objects that equals accepts always carry the same
    // value.
    result = 31 * result + (getTrainDetails() != null ? getTrainDetails().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConnectedTrainDetailsFragmentArgs{"
        + "trainDetails=" + getTrainDetails()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ConnectedTrainDetailsFragmentArgs original) {
      // The map is copied, so changing the Builder leaves the original args untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TrainDetails trainDetails) {
      this.arguments.put("trainDetails", trainDetails);
    }

    @NonNull
    public ConnectedTrainDetailsFragmentArgs build() {
      // The constructor copies the map, so reusing this Builder after build does not change
      // earlier results.
      ConnectedTrainDetailsFragmentArgs result = new ConnectedTrainDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTrainDetails(@NonNull TrainDetails trainDetails) {
      this.arguments.put("trainDetails", trainDetails);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TrainDetails getTrainDetails() {
      return (TrainDetails) arguments.get("trainDetails");
    }
  }
}
