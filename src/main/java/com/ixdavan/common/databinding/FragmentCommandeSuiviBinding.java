/*
 * Binds the fragment_commande_suivi layout to typed, non-null references for 34 of its views plus
 * the LinearLayout at its root. A caller either inflates through one of the inflate overloads,
 * which pass the new root to bind, or calls bind directly on a view tree already built from that
 * layout. bind looks up every id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names it. Only when all ids are found does it call the
 * private constructor, so a built binding never holds a null view.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.carte.MySushiWidget;
import com.ixdavan.common.view.carte.MySushiWidgetSuivi;
import com.ixdavan.common.view.carte.MySushiWidgetSuiviCompleted;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so the
 * references stay fixed for the binding's lifetime and tied to the view tree it was built from.
 */
public final class FragmentCommandeSuiviBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot with its concrete
   * LinearLayout type; bind casts the root it receives to this type.
   */
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child whose layout id has the same name, found by bind. The
   * declared class is the one bind assigns the lookup to, so a view of another class under that id
   * fails in bind rather than later in code that uses the field.
   */
  public final SSHelveticaNeueTextView commandeEstimationTextView;

  public final LinearLayout commandeEtapesLayout;

  public final SSHelveticaNeueTextView commandeEtatTextView;

  public final SSHelveticaNeueTextView commandeProchaineEtapeTextView;

  public final SSHelveticaNeueTextView commandeSuiviAdresseTextView;

  public final AppCompatImageView commandeSuiviAideImageView;

  public final LinearLayout commandeSuiviAideLayout;

  public final LinearLayout commandeSuiviCagnottageLayout;

  public final SSHelveticaNeueTextView commandeSuiviCagnottageTextView;

  public final SSHelveticaNeueTextView commandeSuiviCagnottageTitleTextView;

  public final LinearLayout commandeSuiviCagnotteLayout;

  public final SSHelveticaNeueTextView commandeSuiviCagnotteTextView;

  public final SSHelveticaNeueButton commandeSuiviCollapseButton;

  public final LinearLayout commandeSuiviCollapseLayout;

  public final LinearLayout commandeSuiviComeInLayout;

  public final AppCompatImageView commandeSuiviComeInLogoImageView;

  public final SSHelveticaNeueBoldTextView commandeSuiviComeInStatutTextView;

  public final SSHelveticaNeueTextView commandeSuiviCommandeTextView;

  public final LinearLayout commandeSuiviHeaderLayout;

  public final FrameLayout commandeSuiviMapContainer;

  public final ImageView commandeSuiviModeImageView;

  public final RelativeLayout commandeSuiviModeLayout;

  /**
   * bind requires each of the three widget ids to resolve. None of them may be dropped from the
   * layout unless this field, the constructor parameter and the lookup in bind are changed
   * together.
   */
  public final MySushiWidget commandeSuiviMySushiWidget;

  public final MySushiWidgetSuivi commandeSuiviMySushiWidgetSuivi;

  public final MySushiWidgetSuiviCompleted commandeSuiviMySushiWidgetSuiviCompleted;

  public final SSHelveticaNeueTextView commandeSuiviPieceTextView;

  public final LinearLayout commandeSuiviProduitsAnimationLayout;

  public final LinearLayout commandeSuiviProduitsLayout;

  public final SSHelveticaNeueLightTextView commandeSuiviRecapitulatifTextView;

  public final SSHelveticaNeueLightTextView commandeSuiviRemerciementTextView;

  public final LinearLayout commandeSuiviTotalLayout;

  public final SSHelveticaNeueBoldTextView commandeSuiviTotalTextView;

  public final SSHelveticaNeueMediumTextView commandeSuiviTotalTitleTextView;

  public final SSHelveticaNeueTextView commandeTitreSuiviTextView;

  private FragmentCommandeSuiviBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView commandeEstimationTextView,
      @NonNull LinearLayout commandeEtapesLayout, @NonNull SSHelveticaNeueTextView commandeEtatTextView,
      @NonNull SSHelveticaNeueTextView commandeProchaineEtapeTextView,
      @NonNull SSHelveticaNeueTextView commandeSuiviAdresseTextView,
      @NonNull AppCompatImageView commandeSuiviAideImageView,
      @NonNull LinearLayout commandeSuiviAideLayout,
      @NonNull LinearLayout commandeSuiviCagnottageLayout,
      @NonNull SSHelveticaNeueTextView commandeSuiviCagnottageTextView,
      @NonNull SSHelveticaNeueTextView commandeSuiviCagnottageTitleTextView,
      @NonNull LinearLayout commandeSuiviCagnotteLayout,
      @NonNull SSHelveticaNeueTextView commandeSuiviCagnotteTextView,
      @NonNull SSHelveticaNeueButton commandeSuiviCollapseButton,
      @NonNull LinearLayout commandeSuiviCollapseLayout,
      @NonNull LinearLayout commandeSuiviComeInLayout,
      @NonNull AppCompatImageView commandeSuiviComeInLogoImageView,
      @NonNull SSHelveticaNeueBoldTextView commandeSuiviComeInStatutTextView,
      @NonNull SSHelveticaNeueTextView commandeSuiviCommandeTextView,
      @NonNull LinearLayout commandeSuiviHeaderLayout,
      @NonNull FrameLayout commandeSuiviMapContainer, @NonNull ImageView commandeSuiviModeImageView,
      @NonNull RelativeLayout commandeSuiviModeLayout,
      @NonNull MySushiWidget commandeSuiviMySushiWidget,
      @NonNull MySushiWidgetSuivi commandeSuiviMySushiWidgetSuivi,
      @NonNull MySushiWidgetSuiviCompleted commandeSuiviMySushiWidgetSuiviCompleted,
      @NonNull SSHelveticaNeueTextView commandeSuiviPieceTextView,
      @NonNull LinearLayout commandeSuiviProduitsAnimationLayout,
      @NonNull LinearLayout commandeSuiviProduitsLayout,
      @NonNull SSHelveticaNeueLightTextView commandeSuiviRecapitulatifTextView,
      @NonNull SSHelveticaNeueLightTextView commandeSuiviRemerciementTextView,
      @NonNull LinearLayout commandeSuiviTotalLayout,
      @NonNull SSHelveticaNeueBoldTextView commandeSuiviTotalTextView,
      @NonNull SSHelveticaNeueMediumTextView commandeSuiviTotalTitleTextView,
      @NonNull SSHelveticaNeueTextView commandeTitreSuiviTextView) {
    // Plain field copies in parameter order. Adding a view means a new field, a new parameter here
    // and a new lookup in bind, kept in matching positions because the arguments are passed
    // positionally.
    this.rootView = rootView;
    this.commandeEstimationTextView = commandeEstimationTextView;
    this.commandeEtapesLayout = commandeEtapesLayout;
    this.commandeEtatTextView = commandeEtatTextView;
    this.commandeProchaineEtapeTextView = commandeProchaineEtapeTextView;
    this.commandeSuiviAdresseTextView = commandeSuiviAdresseTextView;
    this.commandeSuiviAideImageView = commandeSuiviAideImageView;
    this.commandeSuiviAideLayout = commandeSuiviAideLayout;
    this.commandeSuiviCagnottageLayout = commandeSuiviCagnottageLayout;
    this.commandeSuiviCagnottageTextView = commandeSuiviCagnottageTextView;
    this.commandeSuiviCagnottageTitleTextView = commandeSuiviCagnottageTitleTextView;
    this.commandeSuiviCagnotteLayout = commandeSuiviCagnotteLayout;
    this.commandeSuiviCagnotteTextView = commandeSuiviCagnotteTextView;
    this.commandeSuiviCollapseButton = commandeSuiviCollapseButton;
    this.commandeSuiviCollapseLayout = commandeSuiviCollapseLayout;
    this.commandeSuiviComeInLayout = commandeSuiviComeInLayout;
    this.commandeSuiviComeInLogoImageView = commandeSuiviComeInLogoImageView;
    this.commandeSuiviComeInStatutTextView = commandeSuiviComeInStatutTextView;
    this.commandeSuiviCommandeTextView = commandeSuiviCommandeTextView;
    this.commandeSuiviHeaderLayout = commandeSuiviHeaderLayout;
    this.commandeSuiviMapContainer = commandeSuiviMapContainer;
    this.commandeSuiviModeImageView = commandeSuiviModeImageView;
    this.commandeSuiviModeLayout = commandeSuiviModeLayout;
    this.commandeSuiviMySushiWidget = commandeSuiviMySushiWidget;
    this.commandeSuiviMySushiWidgetSuivi = commandeSuiviMySushiWidgetSuivi;
    this.commandeSuiviMySushiWidgetSuiviCompleted = commandeSuiviMySushiWidgetSuiviCompleted;
    this.commandeSuiviPieceTextView = commandeSuiviPieceTextView;
    this.commandeSuiviProduitsAnimationLayout = commandeSuiviProduitsAnimationLayout;
    this.commandeSuiviProduitsLayout = commandeSuiviProduitsLayout;
    this.commandeSuiviRecapitulatifTextView = commandeSuiviRecapitulatifTextView;
    this.commandeSuiviRemerciementTextView = commandeSuiviRemerciementTextView;
    this.commandeSuiviTotalLayout = commandeSuiviTotalLayout;
    this.commandeSuiviTotalTextView = commandeSuiviTotalTextView;
    this.commandeSuiviTotalTitleTextView = commandeSuiviTotalTitleTextView;
    this.commandeTitreSuiviTextView = commandeTitreSuiviTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that bind received, so attaching or removing it changes the
    // live view tree.
    return rootView;
  }

  @NonNull
  public static FragmentCommandeSuiviBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the inflater has no parent to build the root's
    // layout params from; the caller adds the root to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommandeSuiviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root. With true it would return parent itself, which
    // bind could not use.
    View root = inflater.inflate(R.layout.fragment_commande_suivi, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent; with a null parent and true, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing, its exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCommandeSuiviBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was not found,
    // which the error path after the block reads.
    int id;
    // The labeled block gives one exit for every missing view: each failed lookup breaks out to
    // the shared error path. The success path returns from inside the block and never reaches the
    // throw.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names
      // only the first one in the sequence. For example, if both commandeSuiviMapContainer and
      // commandeTitreSuiviTextView are absent, the report names commandeSuiviMapContainer and the
      // later lookups never run.
      id = R.id.commandeEstimationTextView;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
      // returns null when nothing matches. Its generic result is cast to the declared type on
      // assignment, so a view of an unrelated class under this id throws ClassCastException here.
      SSHelveticaNeueTextView commandeEstimationTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeEstimationTextView == null) {
        break missingId;
      }

      id = R.id.commandeEtapesLayout;
      LinearLayout commandeEtapesLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeEtapesLayout == null) {
        break missingId;
      }

      id = R.id.commandeEtatTextView;
      SSHelveticaNeueTextView commandeEtatTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeEtatTextView == null) {
        break missingId;
      }

      id = R.id.commandeProchaineEtapeTextView;
      SSHelveticaNeueTextView commandeProchaineEtapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeProchaineEtapeTextView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviAdresseTextView;
      SSHelveticaNeueTextView commandeSuiviAdresseTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviAdresseTextView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviAideImageView;
      AppCompatImageView commandeSuiviAideImageView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviAideImageView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviAideLayout;
      LinearLayout commandeSuiviAideLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviAideLayout == null) {
        break missingId;
      }

      id = R.id.commandeSuiviCagnottageLayout;
      LinearLayout commandeSuiviCagnottageLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviCagnottageLayout == null) {
        break missingId;
      }

      id = R.id.commandeSuiviCagnottageTextView;
      SSHelveticaNeueTextView commandeSuiviCagnottageTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviCagnottageTextView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviCagnottageTitleTextView;
      SSHelveticaNeueTextView commandeSuiviCagnottageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviCagnottageTitleTextView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviCagnotteLayout;
      LinearLayout commandeSuiviCagnotteLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviCagnotteLayout == null) {
        break missingId;
      }

      id = R.id.commandeSuiviCagnotteTextView;
      SSHelveticaNeueTextView commandeSuiviCagnotteTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviCagnotteTextView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviCollapseButton;
      SSHelveticaNeueButton commandeSuiviCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviCollapseButton == null) {
        break missingId;
      }

      id = R.id.commandeSuiviCollapseLayout;
      LinearLayout commandeSuiviCollapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviCollapseLayout == null) {
        break missingId;
      }

      id = R.id.commandeSuiviComeInLayout;
      LinearLayout commandeSuiviComeInLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviComeInLayout == null) {
        break missingId;
      }

      id = R.id.commandeSuiviComeInLogoImageView;
      AppCompatImageView commandeSuiviComeInLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviComeInLogoImageView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviComeInStatutTextView;
      SSHelveticaNeueBoldTextView commandeSuiviComeInStatutTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviComeInStatutTextView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviCommandeTextView;
      SSHelveticaNeueTextView commandeSuiviCommandeTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviCommandeTextView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviHeaderLayout;
      LinearLayout commandeSuiviHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviHeaderLayout == null) {
        break missingId;
      }

      // The container is checked like every other view. None of the 34 lookups is optional, so a
      // layout variant that lacks this view cannot be bound.
      id = R.id.commandeSuiviMapContainer;
      FrameLayout commandeSuiviMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviMapContainer == null) {
        break missingId;
      }

      id = R.id.commandeSuiviModeImageView;
      ImageView commandeSuiviModeImageView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviModeImageView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviModeLayout;
      RelativeLayout commandeSuiviModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviModeLayout == null) {
        break missingId;
      }

      id = R.id.commandeSuiviMySushiWidget;
      MySushiWidget commandeSuiviMySushiWidget = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviMySushiWidget == null) {
        break missingId;
      }

      id = R.id.commandeSuiviMySushiWidgetSuivi;
      MySushiWidgetSuivi commandeSuiviMySushiWidgetSuivi = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviMySushiWidgetSuivi == null) {
        break missingId;
      }

      id = R.id.commandeSuiviMySushiWidgetSuiviCompleted;
      MySushiWidgetSuiviCompleted commandeSuiviMySushiWidgetSuiviCompleted = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviMySushiWidgetSuiviCompleted == null) {
        break missingId;
      }

      id = R.id.commandeSuiviPieceTextView;
      SSHelveticaNeueTextView commandeSuiviPieceTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviPieceTextView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviProduitsAnimationLayout;
      LinearLayout commandeSuiviProduitsAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviProduitsAnimationLayout == null) {
        break missingId;
      }

      id = R.id.commandeSuiviProduitsLayout;
      LinearLayout commandeSuiviProduitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviProduitsLayout == null) {
        break missingId;
      }

      id = R.id.commandeSuiviRecapitulatifTextView;
      SSHelveticaNeueLightTextView commandeSuiviRecapitulatifTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviRecapitulatifTextView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviRemerciementTextView;
      SSHelveticaNeueLightTextView commandeSuiviRemerciementTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviRemerciementTextView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviTotalLayout;
      LinearLayout commandeSuiviTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviTotalLayout == null) {
        break missingId;
      }

      id = R.id.commandeSuiviTotalTextView;
      SSHelveticaNeueBoldTextView commandeSuiviTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviTotalTextView == null) {
        break missingId;
      }

      id = R.id.commandeSuiviTotalTitleTextView;
      SSHelveticaNeueMediumTextView commandeSuiviTotalTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeSuiviTotalTitleTextView == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 34 ids resolved.
      id = R.id.commandeTitreSuiviTextView;
      SSHelveticaNeueTextView commandeTitreSuiviTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeTitreSuiviTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child is found, so a root of another
      // class fails with ClassCastException rather than the missing-view message. The arguments
      // follow the constructor's parameter order exactly.
      return new FragmentCommandeSuiviBinding((LinearLayout) rootView, commandeEstimationTextView,
          commandeEtapesLayout, commandeEtatTextView, commandeProchaineEtapeTextView,
          commandeSuiviAdresseTextView, commandeSuiviAideImageView, commandeSuiviAideLayout,
          commandeSuiviCagnottageLayout, commandeSuiviCagnottageTextView,
          commandeSuiviCagnottageTitleTextView, commandeSuiviCagnotteLayout,
          commandeSuiviCagnotteTextView, commandeSuiviCollapseButton,
          commandeSuiviCollapseLayout, commandeSuiviComeInLayout, commandeSuiviComeInLogoImageView,
          commandeSuiviComeInStatutTextView, commandeSuiviCommandeTextView,
          commandeSuiviHeaderLayout, commandeSuiviMapContainer, commandeSuiviModeImageView,
          commandeSuiviModeLayout, commandeSuiviMySushiWidget, commandeSuiviMySushiWidgetSuivi,
          commandeSuiviMySushiWidgetSuiviCompleted, commandeSuiviPieceTextView,
          commandeSuiviProduitsAnimationLayout, commandeSuiviProduitsLayout,
          commandeSuiviRecapitulatifTextView, commandeSuiviRemerciementTextView,
          commandeSuiviTotalLayout, commandeSuiviTotalTextView, commandeSuiviTotalTitleTextView,
          commandeTitreSuiviTextView);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entryName, so the message shows the readable view id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch failures from
    // bind must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
