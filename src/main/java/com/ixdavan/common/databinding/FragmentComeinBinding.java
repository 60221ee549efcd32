/*
 * Wraps the view tree of the fragment_comein layout, a ScrollView root, and exposes 33 typed views
 * from it as final fields. Either inflate method builds the tree and passes its root to bind. bind
 * looks up each child by id in a fixed order and constructs the binding only once every lookup has
 * succeeded. The first id that is not found is turned into its resource name and reported in a
 * NullPointerException, so a binding either holds every view or is never created. Callers reach
 * the tree through getRoot and the public fields.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.custom.fonts.SSLumiosBrushTextView;
import com.ixdavan.common.view.compte.comein.SSComeInJaugeView;
import com.ixdavan.common.view.compte.comein.SSComeInView;
import com.ixdavan.common.view.compte.comein.SSTypeAvantageView;

public final class FragmentComeinBinding implements ViewBinding {
  /**
   * Same object as comeInScrollView; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout comeInAvantagesContentLayout;

  @NonNull
  public final LinearLayout comeInAvantagesLayout;

  @NonNull
  public final SSHelveticaNeueLightTextView comeInCagnotteTextView;

  /**
   * One of two SSComeInJaugeView fields, with comeInMontantJaugeView; they share a type, so only
   * their ids tell them apart and a cast cannot catch a mix-up.
   */
  @NonNull
  public final SSComeInJaugeView comeInCommandeJaugeView;

  @NonNull
  public final SSHelveticaNeueTextView comeInEmptyTextView;

  @NonNull
  public final SSHelveticaNeueTextView comeInExpirationTextView;

  @NonNull
  public final LinearLayout comeInHeaderLayout;

  @NonNull
  public final SSHelveticaNeueMediumButton comeInHistoriqueButton;

  /**
   * The three SSComeInView fields, this one, comeInNiComeInView and comeInSanComeInView, share a
   * type as well, so each is matched purely by its id.
   */
  @NonNull
  public final SSComeInView comeInIchiComeInView;

  @NonNull
  public final LinearLayout comeInLayout;

  @NonNull
  public final SSComeInJaugeView comeInMontantJaugeView;

  @NonNull
  public final LinearLayout comeInMySushiContentLayout;

  @NonNull
  public final ConstraintLayout comeInMySushiLayout;

  @NonNull
  public final SSHelveticaNeueTextView comeInMySushiName2TextView;

  @NonNull
  public final SSHelveticaNeueTextView comeInMySushiNameTextView;

  @NonNull
  public final SSHelveticaNeueTextView comeInMySushiPointsTextView;

  /**
   * The ImageView fields use the platform class, so any ImageView subclass placed under these ids
   * still binds.
   */
  @NonNull
  public final ImageView comeInMySushiStateImageView;

  @NonNull
  public final SSLumiosBrushTextView comeInMySushiStateTextView;

  @NonNull
  public final ImageView comeInMySushiStatusImageView;

  @NonNull
  public final LinearLayout comeInMySushiStatusLayout;

  @NonNull
  public final SSHelveticaNeueTextView comeInMySushiStatusNextStatusTextView;

  @NonNull
  public final SSHelveticaNeueTextView comeInMySushiStatusPointsTextView;

  @NonNull
  public final ImageView comeInMySushiStatusStateImageView;

  @NonNull
  public final SSLumiosBrushTextView comeInMySushiStatusStateTextView;

  @NonNull
  public final SSComeInView comeInNiComeInView;

  @NonNull
  public final SSHelveticaNeueTextView comeInNumeroTextView;

  @NonNull
  public final SSComeInView comeInSanComeInView;

  /**
   * Not looked up as a child: bind takes the root view itself, so this is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final ScrollView comeInScrollView;

  @NonNull
  public final LinearLayout comeInStatusLayout;

  @NonNull
  public final SSHelveticaNeueMediumTextView comeInStatusTextView;

  /**
   * Typed as plain View, so any view class under this id passes the cast in bind, and only View
   * methods are available without a further cast.
   */
  @NonNull
  public final View comeInTypeAvantageOverlayView;

  @NonNull
  public final HorizontalScrollView comeInTypeAvantageScrollView;

  @NonNull
  public final SSTypeAvantageView comeInTypeAvantageView;

  /**
   * Only bind calls this, after every lookup returned a view; arguments arrive in field
   * declaration order, and rootView and comeInScrollView receive the same object.
   */
  private FragmentComeinBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout comeInAvantagesContentLayout,
      @NonNull LinearLayout comeInAvantagesLayout,
      @NonNull SSHelveticaNeueLightTextView comeInCagnotteTextView,
      @NonNull SSComeInJaugeView comeInCommandeJaugeView,
      @NonNull SSHelveticaNeueTextView comeInEmptyTextView,
      @NonNull SSHelveticaNeueTextView comeInExpirationTextView,
      @NonNull LinearLayout comeInHeaderLayout,
      @NonNull SSHelveticaNeueMediumButton comeInHistoriqueButton,
      @NonNull SSComeInView comeInIchiComeInView, @NonNull LinearLayout comeInLayout,
      @NonNull SSComeInJaugeView comeInMontantJaugeView,
      @NonNull LinearLayout comeInMySushiContentLayout,
      @NonNull ConstraintLayout comeInMySushiLayout,
      @NonNull SSHelveticaNeueTextView comeInMySushiName2TextView,
      @NonNull SSHelveticaNeueTextView comeInMySushiNameTextView,
      @NonNull SSHelveticaNeueTextView comeInMySushiPointsTextView,
      @NonNull ImageView comeInMySushiStateImageView,
      @NonNull SSLumiosBrushTextView comeInMySushiStateTextView,
      @NonNull ImageView comeInMySushiStatusImageView,
      @NonNull LinearLayout comeInMySushiStatusLayout,
      @NonNull SSHelveticaNeueTextView comeInMySushiStatusNextStatusTextView,
      @NonNull SSHelveticaNeueTextView comeInMySushiStatusPointsTextView,
      @NonNull ImageView comeInMySushiStatusStateImageView,
      @NonNull SSLumiosBrushTextView comeInMySushiStatusStateTextView,
      @NonNull SSComeInView comeInNiComeInView, @NonNull SSHelveticaNeueTextView comeInNumeroTextView,
      @NonNull SSComeInView comeInSanComeInView, @NonNull ScrollView comeInScrollView,
      @NonNull LinearLayout comeInStatusLayout,
      @NonNull SSHelveticaNeueMediumTextView comeInStatusTextView,
      @NonNull View comeInTypeAvantageOverlayView,
      @NonNull HorizontalScrollView comeInTypeAvantageScrollView,
      @NonNull SSTypeAvantageView comeInTypeAvantageView) {
    // Adding a view means changing the fields, this block and the call in bind together, in
    // matching order.
    this.rootView = rootView;
    this.comeInAvantagesContentLayout = comeInAvantagesContentLayout;
    this.comeInAvantagesLayout = comeInAvantagesLayout;
    this.comeInCagnotteTextView = comeInCagnotteTextView;
    this.comeInCommandeJaugeView = comeInCommandeJaugeView;
    this.comeInEmptyTextView = comeInEmptyTextView;
    this.comeInExpirationTextView = comeInExpirationTextView;
    this.comeInHeaderLayout = comeInHeaderLayout;
    this.comeInHistoriqueButton = comeInHistoriqueButton;
    this.comeInIchiComeInView = comeInIchiComeInView;
    this.comeInLayout = comeInLayout;
    this.comeInMontantJaugeView = comeInMontantJaugeView;
    this.comeInMySushiContentLayout = comeInMySushiContentLayout;
    this.comeInMySushiLayout = comeInMySushiLayout;
    this.comeInMySushiName2TextView = comeInMySushiName2TextView;
    this.comeInMySushiNameTextView = comeInMySushiNameTextView;
    this.comeInMySushiPointsTextView = comeInMySushiPointsTextView;
    this.comeInMySushiStateImageView = comeInMySushiStateImageView;
    this.comeInMySushiStateTextView = comeInMySushiStateTextView;
    this.comeInMySushiStatusImageView = comeInMySushiStatusImageView;
    this.comeInMySushiStatusLayout = comeInMySushiStatusLayout;
    this.comeInMySushiStatusNextStatusTextView = comeInMySushiStatusNextStatusTextView;
    this.comeInMySushiStatusPointsTextView = comeInMySushiStatusPointsTextView;
    this.comeInMySushiStatusStateImageView = comeInMySushiStatusStateImageView;
    this.comeInMySushiStatusStateTextView = comeInMySushiStatusStateTextView;
    this.comeInNiComeInView = comeInNiComeInView;
    this.comeInNumeroTextView = comeInNumeroTextView;
    this.comeInSanComeInView = comeInSanComeInView;
    this.comeInScrollView = comeInScrollView;
    this.comeInStatusLayout = comeInStatusLayout;
    this.comeInStatusTextView = comeInStatusTextView;
    this.comeInTypeAvantageOverlayView = comeInTypeAvantageOverlayView;
    this.comeInTypeAvantageScrollView = comeInTypeAvantageScrollView;
    this.comeInTypeAvantageView = comeInTypeAvantageView;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so callers need no cast; the object is the
   * same as comeInScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent; without a parent, the layout root's
   * layout attributes do not become layout params, so the caller attaches and sizes the view.
   */
  @NonNull
  public static FragmentComeinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the inflated root is added to it
   * directly.
   */
  @NonNull
  public static FragmentComeinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent build LayoutParams from the layout root's
    // attributes, while the call still returns the layout root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_comein, parent, false);
    // Attaching here instead of through the inflater keeps root pointing at the layout root;
    // addView appends it as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any already inflated tree with a ScrollView root; lookups run in alphabetical order
   * of the id names and stop at the first missing one.
   */
  @NonNull
  public static FragmentComeinBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break skips the return below, so control falls to the exception code with id still holding
    // the id that just failed; when every lookup succeeds, the method returns from inside the
    // block instead.
    missingId: {
      // Worked case: if only comeInEmptyTextView is absent, the first four lookups succeed, id
      // stays at R.id.comeInEmptyTextView, and the message ends with a name of the form
      // package:id/comeInEmptyTextView.
      id = R.id.comeInAvantagesContentLayout;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when nothing
      // matches; the result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      LinearLayout comeInAvantagesContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInAvantagesContentLayout == null) {
        break missingId;
      }

      id = R.id.comeInAvantagesLayout;
      LinearLayout comeInAvantagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInAvantagesLayout == null) {
        break missingId;
      }

      id = R.id.comeInCagnotteTextView;
      SSHelveticaNeueLightTextView comeInCagnotteTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInCagnotteTextView == null) {
        break missingId;
      }

      id = R.id.comeInCommandeJaugeView;
      // The same SSComeInJaugeView type is looked up again below under comeInMontantJaugeView;
      // only the id separates the two.
      SSComeInJaugeView comeInCommandeJaugeView = ViewBindings.findChildViewById(rootView, id);
      if (comeInCommandeJaugeView == null) {
        break missingId;
      }

      id = R.id.comeInEmptyTextView;
      SSHelveticaNeueTextView comeInEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInEmptyTextView == null) {
        break missingId;
      }

      id = R.id.comeInExpirationTextView;
      SSHelveticaNeueTextView comeInExpirationTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInExpirationTextView == null) {
        break missingId;
      }

      id = R.id.comeInHeaderLayout;
      LinearLayout comeInHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInHeaderLayout == null) {
        break missingId;
      }

      id = R.id.comeInHistoriqueButton;
      SSHelveticaNeueMediumButton comeInHistoriqueButton = ViewBindings.findChildViewById(rootView, id);
      if (comeInHistoriqueButton == null) {
        break missingId;
      }

      id = R.id.comeInIchiComeInView;
      SSComeInView comeInIchiComeInView = ViewBindings.findChildViewById(rootView, id);
      if (comeInIchiComeInView == null) {
        break missingId;
      }

      id = R.id.comeInLayout;
      LinearLayout comeInLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInLayout == null) {
        break missingId;
      }

      id = R.id.comeInMontantJaugeView;
      SSComeInJaugeView comeInMontantJaugeView = ViewBindings.findChildViewById(rootView, id);
      if (comeInMontantJaugeView == null) {
        break missingId;
      }

      id = R.id.comeInMySushiContentLayout;
      LinearLayout comeInMySushiContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiContentLayout == null) {
        break missingId;
      }

      id = R.id.comeInMySushiLayout;
      ConstraintLayout comeInMySushiLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiLayout == null) {
        break missingId;
      }

      id = R.id.comeInMySushiName2TextView;
      SSHelveticaNeueTextView comeInMySushiName2TextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiName2TextView == null) {
        break missingId;
      }

      id = R.id.comeInMySushiNameTextView;
      SSHelveticaNeueTextView comeInMySushiNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiNameTextView == null) {
        break missingId;
      }

      id = R.id.comeInMySushiPointsTextView;
      SSHelveticaNeueTextView comeInMySushiPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiPointsTextView == null) {
        break missingId;
      }

      id = R.id.comeInMySushiStateImageView;
      ImageView comeInMySushiStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiStateImageView == null) {
        break missingId;
      }

      id = R.id.comeInMySushiStateTextView;
      SSLumiosBrushTextView comeInMySushiStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiStateTextView == null) {
        break missingId;
      }

      id = R.id.comeInMySushiStatusImageView;
      ImageView comeInMySushiStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiStatusImageView == null) {
        break missingId;
      }

      id = R.id.comeInMySushiStatusLayout;
      LinearLayout comeInMySushiStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiStatusLayout == null) {
        break missingId;
      }

      id = R.id.comeInMySushiStatusNextStatusTextView;
      SSHelveticaNeueTextView comeInMySushiStatusNextStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiStatusNextStatusTextView == null) {
        break missingId;
      }

      id = R.id.comeInMySushiStatusPointsTextView;
      SSHelveticaNeueTextView comeInMySushiStatusPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiStatusPointsTextView == null) {
        break missingId;
      }

      id = R.id.comeInMySushiStatusStateImageView;
      ImageView comeInMySushiStatusStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiStatusStateImageView == null) {
        break missingId;
      }

      id = R.id.comeInMySushiStatusStateTextView;
      SSLumiosBrushTextView comeInMySushiStatusStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInMySushiStatusStateTextView == null) {
        break missingId;
      }

      id = R.id.comeInNiComeInView;
      SSComeInView comeInNiComeInView = ViewBindings.findChildViewById(rootView, id);
      if (comeInNiComeInView == null) {
        break missingId;
      }

      id = R.id.comeInNumeroTextView;
      SSHelveticaNeueTextView comeInNumeroTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInNumeroTextView == null) {
        break missingId;
      }

      id = R.id.comeInSanComeInView;
      SSComeInView comeInSanComeInView = ViewBindings.findChildViewById(rootView, id);
      if (comeInSanComeInView == null) {
        break missingId;
      }

      // No lookup: the root itself is used, so this local and rootView are one object; a root that
      // is not a ScrollView throws ClassCastException here, before the remaining lookups run.
      ScrollView comeInScrollView = (ScrollView) rootView;

      id = R.id.comeInStatusLayout;
      LinearLayout comeInStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInStatusLayout == null) {
        break missingId;
      }

      id = R.id.comeInStatusTextView;
      SSHelveticaNeueMediumTextView comeInStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInStatusTextView == null) {
        break missingId;
      }

      id = R.id.comeInTypeAvantageOverlayView;
      // Declared as plain View, so the cast after the lookup accepts any view class under this id.
      View comeInTypeAvantageOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (comeInTypeAvantageOverlayView == null) {
        break missingId;
      }

      id = R.id.comeInTypeAvantageScrollView;
      HorizontalScrollView comeInTypeAvantageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (comeInTypeAvantageScrollView == null) {
        break missingId;
      }

      id = R.id.comeInTypeAvantageView;
      SSTypeAvantageView comeInTypeAvantageView = ViewBindings.findChildViewById(rootView, id);
      if (comeInTypeAvantageView == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned views; rootView is cast again for the root field
      // and is the same object as comeInScrollView.
      return new FragmentComeinBinding((ScrollView) rootView, comeInAvantagesContentLayout,
          comeInAvantagesLayout, comeInCagnotteTextView, comeInCommandeJaugeView, comeInEmptyTextView,
          comeInExpirationTextView, comeInHeaderLayout, comeInHistoriqueButton,
          comeInIchiComeInView, comeInLayout, comeInMontantJaugeView, comeInMySushiContentLayout,
          comeInMySushiLayout, comeInMySushiName2TextView, comeInMySushiNameTextView,
          comeInMySushiPointsTextView, comeInMySushiStateImageView, comeInMySushiStateTextView,
          comeInMySushiStatusImageView, comeInMySushiStatusLayout,
          comeInMySushiStatusNextStatusTextView, comeInMySushiStatusPointsTextView,
          comeInMySushiStatusStateImageView, comeInMySushiStatusStateTextView, comeInNiComeInView,
          comeInNumeroTextView, comeInSanComeInView, comeInScrollView, comeInStatusLayout,
          comeInStatusTextView, comeInTypeAvantageOverlayView, comeInTypeAvantageScrollView,
          comeInTypeAvantageView);
    }
    // Resources.getResourceName turns the numeric id back into its full name, so the message names
    // the view rather than a number; it throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
