/*
 * Holds typed references to the views of R.layout.fragment_recrutement so callers can reach them
 * without repeated lookups. inflate builds the view tree and passes it to bind, which looks up
 * each required child by id in a fixed order and gives them all to the private constructor. bind
 * either returns an instance with every field set or throws, so no public field is null once an
 * instance exists. getRoot returns the inflated ScrollView, which is also exposed as
 * recrutementScrollView.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.CustomViewPager;

/**
 * Final, and with a private constructor reached only from bind, so an instance can't be built with
 * a view left out.
 */
public final class FragmentRecrutementBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; bind stores the same object in
   * recrutementScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton envoyerButton;

  @NonNull
  public final SSHelveticaNeueTextView obligatoireLabel;

  @NonNull
  public final SSHelveticaNeueMediumTextView recrutementAccrocheTextView;

  @NonNull
  public final SSEditText recrutementAdresseEditText;

  @NonNull
  public final SSEditText recrutementCodePostalEditText;

  @NonNull
  public final SSEditText recrutementEmailEditText;

  @NonNull
  public final LinearLayout recrutementFichierLayout;

  @NonNull
  public final SSHelveticaNeueTextView recrutementFichierTextView;

  @NonNull
  public final LinearLayout recrutementJobsPageControlLayout;

  @NonNull
  public final CustomViewPager recrutementJobsViewPager;

  @NonNull
  public final SSEditText recrutementMessageEditText;

  @NonNull
  public final SSEditText recrutementNomEditText;

  @NonNull
  public final SSEditText recrutementPaysEditText;

  @NonNull
  public final SSHelveticaNeueButton recrutementPosteButton;

  @NonNull
  public final SSHelveticaNeueBoldButton recrutementPostulezButton;

  @NonNull
  public final SSEditText recrutementPrenomEditText;

  /**
   * Not a separate child: bind sets it to the root view itself, so this field and getRoot() return
   * the same ScrollView.
   */
  @NonNull
  public final ScrollView recrutementScrollView;

  @NonNull
  public final SSHelveticaNeueBoldButton recrutementTelechargezButton;

  @NonNull
  public final SSEditText recrutementTelephoneEditText;

  @NonNull
  public final LinearLayout recrutementTemoignagesPageControlLayout;

  @NonNull
  public final CustomViewPager recrutementTemoignagesViewPager;

  @NonNull
  public final SSHelveticaNeueLightTextView recrutementTitle3TextView;

  @NonNull
  public final SSEditText recrutementVilleEditText;

  /**
   * Called only from bind, after each argument has been checked for null. Many parameters share a
   * type such as SSEditText or LinearLayout, so a swapped pair would still compile; the argument
   * order must match the call in bind exactly.
   */
  private FragmentRecrutementBinding(@NonNull ScrollView rootView,
      @NonNull SSHelveticaNeueBoldButton envoyerButton,
      @NonNull SSHelveticaNeueTextView obligatoireLabel,
      @NonNull SSHelveticaNeueMediumTextView recrutementAccrocheTextView,
      @NonNull SSEditText recrutementAdresseEditText,
      @NonNull SSEditText recrutementCodePostalEditText,
      @NonNull SSEditText recrutementEmailEditText, @NonNull LinearLayout recrutementFichierLayout,
      @NonNull SSHelveticaNeueTextView recrutementFichierTextView,
      @NonNull LinearLayout recrutementJobsPageControlLayout,
      @NonNull CustomViewPager recrutementJobsViewPager,
      @NonNull SSEditText recrutementMessageEditText, @NonNull SSEditText recrutementNomEditText,
      @NonNull SSEditText recrutementPaysEditText,
      @NonNull SSHelveticaNeueButton recrutementPosteButton,
      @NonNull SSHelveticaNeueBoldButton recrutementPostulezButton,
      @NonNull SSEditText recrutementPrenomEditText, @NonNull ScrollView recrutementScrollView,
      @NonNull SSHelveticaNeueBoldButton recrutementTelechargezButton,
      @NonNull SSEditText recrutementTelephoneEditText,
      @NonNull LinearLayout recrutementTemoignagesPageControlLayout,
      @NonNull CustomViewPager recrutementTemoignagesViewPager,
      @NonNull SSHelveticaNeueLightTextView recrutementTitle3TextView,
      @NonNull SSEditText recrutementVilleEditText) {
    this.rootView = rootView;
    this.envoyerButton = envoyerButton;
    this.obligatoireLabel = obligatoireLabel;
    this.recrutementAccrocheTextView = recrutementAccrocheTextView;
    this.recrutementAdresseEditText = recrutementAdresseEditText;
    this.recrutementCodePostalEditText = recrutementCodePostalEditText;
    this.recrutementEmailEditText = recrutementEmailEditText;
    this.recrutementFichierLayout = recrutementFichierLayout;
    this.recrutementFichierTextView = recrutementFichierTextView;
    this.recrutementJobsPageControlLayout = recrutementJobsPageControlLayout;
    this.recrutementJobsViewPager = recrutementJobsViewPager;
    this.recrutementMessageEditText = recrutementMessageEditText;
    this.recrutementNomEditText = recrutementNomEditText;
    this.recrutementPaysEditText = recrutementPaysEditText;
    this.recrutementPosteButton = recrutementPosteButton;
    this.recrutementPostulezButton = recrutementPostulezButton;
    this.recrutementPrenomEditText = recrutementPrenomEditText;
    this.recrutementScrollView = recrutementScrollView;
    this.recrutementTelechargezButton = recrutementTelechargezButton;
    this.recrutementTelephoneEditText = recrutementTelephoneEditText;
    this.recrutementTemoignagesPageControlLayout = recrutementTemoignagesPageControlLayout;
    this.recrutementTemoignagesViewPager = recrutementTemoignagesViewPager;
    this.recrutementTitle3TextView = recrutementTitle3TextView;
    this.recrutementVilleEditText = recrutementVilleEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets default layout parameters instead of ones computed for
   * a container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentRecrutementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root's layout parameters can be computed. When
   * attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentRecrutementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater itself never attaches; attaching is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_recrutement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if bind throws over a missing id, the view
    // has already been attached.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one made by inflate. rootView must be
   * a ScrollView, otherwise the casts further down throw ClassCastException.
   */
  @NonNull
  public static FragmentRecrutementBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a lookup fails and the block is left, id still
    // holds the id that was not found, and the error can name it.
    int id;
    // Labeled block: a failed lookup breaks out to the code after the block and skips the
    // constructor, while the normal path returns from inside the block.
    missingId: {
      id = R.id.envoyerButton;
      // findChildViewById returns null when no view with this id is found under rootView. The
      // result is cast to the declared type, so a view of another class throws ClassCastException
      // here rather than being treated as missing.
      SSHelveticaNeueBoldButton envoyerButton = ViewBindings.findChildViewById(rootView, id);
      if (envoyerButton == null) {
        break missingId;
      }

      id = R.id.obligatoireLabel;
      SSHelveticaNeueTextView obligatoireLabel = ViewBindings.findChildViewById(rootView, id);
      if (obligatoireLabel == null) {
        break missingId;
      }

      id = R.id.recrutementAccrocheTextView;
      SSHelveticaNeueMediumTextView recrutementAccrocheTextView = ViewBindings.findChildViewById(rootView, id);
      if (recrutementAccrocheTextView == null) {
        break missingId;
      }

      id = R.id.recrutementAdresseEditText;
      SSEditText recrutementAdresseEditText = ViewBindings.findChildViewById(rootView, id);
      if (recrutementAdresseEditText == null) {
        break missingId;
      }

      id = R.id.recrutementCodePostalEditText;
      SSEditText recrutementCodePostalEditText = ViewBindings.findChildViewById(rootView, id);
      if (recrutementCodePostalEditText == null) {
        break missingId;
      }

      id = R.id.recrutementEmailEditText;
      SSEditText recrutementEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (recrutementEmailEditText == null) {
        break missingId;
      }

      id = R.id.recrutementFichierLayout;
      LinearLayout recrutementFichierLayout = ViewBindings.findChildViewById(rootView, id);
      if (recrutementFichierLayout == null) {
        break missingId;
      }

      id = R.id.recrutementFichierTextView;
      SSHelveticaNeueTextView recrutementFichierTextView = ViewBindings.findChildViewById(rootView, id);
      if (recrutementFichierTextView == null) {
        break missingId;
      }

      id = R.id.recrutementJobsPageControlLayout;
      LinearLayout recrutementJobsPageControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (recrutementJobsPageControlLayout == null) {
        break missingId;
      }

      id = R.id.recrutementJobsViewPager;
      CustomViewPager recrutementJobsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (recrutementJobsViewPager == null) {
        break missingId;
      }

      id = R.id.recrutementMessageEditText;
      SSEditText recrutementMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (recrutementMessageEditText == null) {
        break missingId;
      }

      id = R.id.recrutementNomEditText;
      SSEditText recrutementNomEditText = ViewBindings.findChildViewById(rootView, id);
      if (recrutementNomEditText == null) {
        break missingId;
      }

      id = R.id.recrutementPaysEditText;
      SSEditText recrutementPaysEditText = ViewBindings.findChildViewById(rootView, id);
      if (recrutementPaysEditText == null) {
        break missingId;
      }

      id = R.id.recrutementPosteButton;
      SSHelveticaNeueButton recrutementPosteButton = ViewBindings.findChildViewById(rootView, id);
      if (recrutementPosteButton == null) {
        break missingId;
      }

      id = R.id.recrutementPostulezButton;
      SSHelveticaNeueBoldButton recrutementPostulezButton = ViewBindings.findChildViewById(rootView, id);
      if (recrutementPostulezButton == null) {
        break missingId;
      }

      id = R.id.recrutementPrenomEditText;
      SSEditText recrutementPrenomEditText = ViewBindings.findChildViewById(rootView, id);
      if (recrutementPrenomEditText == null) {
        break missingId;
      }

      // No lookup: the scroll view is the root itself, so it is taken by casting rootView, and id
      // stays at the last value checked.
      ScrollView recrutementScrollView = (ScrollView) rootView;

      id = R.id.recrutementTelechargezButton;
      SSHelveticaNeueBoldButton recrutementTelechargezButton = ViewBindings.findChildViewById(rootView, id);
      if (recrutementTelechargezButton == null) {
        break missingId;
      }

      id = R.id.recrutementTelephoneEditText;
      SSEditText recrutementTelephoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (recrutementTelephoneEditText == null) {
        break missingId;
      }

      id = R.id.recrutementTemoignagesPageControlLayout;
      LinearLayout recrutementTemoignagesPageControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (recrutementTemoignagesPageControlLayout == null) {
        break missingId;
      }

      id = R.id.recrutementTemoignagesViewPager;
      CustomViewPager recrutementTemoignagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (recrutementTemoignagesViewPager == null) {
        break missingId;
      }

      id = R.id.recrutementTitle3TextView;
      SSHelveticaNeueLightTextView recrutementTitle3TextView = ViewBindings.findChildViewById(rootView, id);
      if (recrutementTitle3TextView == null) {
        break missingId;
      }

      id = R.id.recrutementVilleEditText;
      SSEditText recrutementVilleEditText = ViewBindings.findChildViewById(rootView, id);
      if (recrutementVilleEditText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, which is what lets each field be
      // marked NonNull.
      return new FragmentRecrutementBinding((ScrollView) rootView, envoyerButton, obligatoireLabel,
          recrutementAccrocheTextView, recrutementAdresseEditText, recrutementCodePostalEditText,
          recrutementEmailEditText, recrutementFichierLayout, recrutementFichierTextView,
          recrutementJobsPageControlLayout, recrutementJobsViewPager, recrutementMessageEditText,
          recrutementNomEditText, recrutementPaysEditText, recrutementPosteButton,
          recrutementPostulezButton, recrutementPrenomEditText, recrutementScrollView,
          recrutementTelechargezButton, recrutementTelephoneEditText,
          recrutementTemoignagesPageControlLayout, recrutementTemoignagesViewPager,
          recrutementTitle3TextView, recrutementVilleEditText);
    }
    // Runs only after a break, with id set to the failing lookup. getResourceName turns the
    // numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so only that one is reported. For example, if both
    // recrutementNomEditText and recrutementVilleEditText are absent, the break happens at the Nom
    // lookup, the Ville lookup never runs, and the message names only the Nom id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
