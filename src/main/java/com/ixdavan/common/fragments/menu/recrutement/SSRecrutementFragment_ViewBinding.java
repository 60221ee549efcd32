/*
 * Binds the recruitment fragment: a scroll view, two paged carousels with their page-indicator
 * layouts, a form of text fields, a file row and several buttons are found by id in the source
 * view and assigned to the fragment. Five clickable views get debounced listeners that forward to
 * the fragment's handlers, and the binding keeps a reference to each so unbind can detach them.
 * Two of those, the apply and send buttons, have no field on the fragment. unbind clears every
 * fragment field, then the listeners, and may be called once.
 */
package com.ixdavan.common.fragments.menu.recrutement;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.view.CustomViewPager;

public class SSRecrutementFragment_ViewBinding implements Unbinder {
  private SSRecrutementFragment target;

  /**
   * Each of these five references exists so unbind can remove the listener it registered; the
   * apply and send buttons are stored nowhere else by this binding.
   */
  private View posteButtonView;

  private View fichierLayoutView;

  private View telechargezButtonView;

  private View postulezButtonView;

  private View envoyerButtonView;

  public SSRecrutementFragment_ViewBinding(final SSRecrutementFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup; each value is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.recrutementScrollView = Utils.findRequiredViewAsType(source, R.id.recrutementScrollView, "field 'recrutementScrollView'", ScrollView.class);
    target.recrutementAccrocheTextView = Utils.findRequiredViewAsType(source, R.id.recrutementAccrocheTextView, "field 'recrutementAccrocheTextView'", TextView.class);
    // Both pagers must be CustomViewPager in the layout, or the lookup throws with this field's
    // name.
    target.recrutementJobsViewPager = Utils.findRequiredViewAsType(source, R.id.recrutementJobsViewPager, "field 'recrutementJobsViewPager'", CustomViewPager.class);
    target.recrutementJobsPageControlLayout = Utils.findRequiredViewAsType(source, R.id.recrutementJobsPageControlLayout, "field 'recrutementJobsPageControlLayout'", LinearLayout.class);
    target.recrutementTemoignagesViewPager = Utils.findRequiredViewAsType(source, R.id.recrutementTemoignagesViewPager, "field 'recrutementTemoignagesViewPager'", CustomViewPager.class);
    target.recrutementTemoignagesPageControlLayout = Utils.findRequiredViewAsType(source, R.id.recrutementTemoignagesPageControlLayout, "field 'recrutementTemoignagesPageControlLayout'", LinearLayout.class);
    target.recrutementTitle3TextView = Utils.findRequiredViewAsType(source, R.id.recrutementTitle3TextView, "field 'recrutementTitle3TextView'", TextView.class);
    // Form inputs are SSEditText; each lookup throws, quoting the field name, when the id is
    // missing or of another type.
    target.recrutementNomEditText = Utils.findRequiredViewAsType(source, R.id.recrutementNomEditText, "field 'recrutementNomEditText'", SSEditText.class);
    target.recrutementPrenomEditText = Utils.findRequiredViewAsType(source, R.id.recrutementPrenomEditText, "field 'recrutementPrenomEditText'", SSEditText.class);
    target.recrutementAdresseEditText = Utils.findRequiredViewAsType(source, R.id.recrutementAdresseEditText, "field 'recrutementAdresseEditText'", SSEditText.class);
    target.recrutementCodePostalEditText = Utils.findRequiredViewAsType(source, R.id.recrutementCodePostalEditText, "field 'recrutementCodePostalEditText'", SSEditText.class);
    target.recrutementVilleEditText = Utils.findRequiredViewAsType(source, R.id.recrutementVilleEditText, "field 'recrutementVilleEditText'", SSEditText.class);
    target.recrutementPaysEditText = Utils.findRequiredViewAsType(source, R.id.recrutementPaysEditText, "field 'recrutementPaysEditText'", SSEditText.class);
    target.recrutementTelephoneEditText = Utils.findRequiredViewAsType(source, R.id.recrutementTelephoneEditText, "field 'recrutementTelephoneEditText'", SSEditText.class);
    target.recrutementEmailEditText = Utils.findRequiredViewAsType(source, R.id.recrutementEmailEditText, "field 'recrutementEmailEditText'", SSEditText.class);
    // Untyped lookup first so the same view can be cast into the field and registered for clicks;
    // the message names both the field and onClickPoste for the error case.
    view = Utils.findRequiredView(source, R.id.recrutementPosteButton, "field 'recrutementPosteButton' and method 'onClickPoste'");
    target.recrutementPosteButton = Utils.castView(view, R.id.recrutementPosteButton, "field 'recrutementPosteButton'", Button.class);
    posteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPoste();
      }
    });
    // The file row is a LinearLayout rather than a button; setting a click listener on it also
    // makes it clickable, so taps on it reach onClickFichier.
    view = Utils.findRequiredView(source, R.id.recrutementFichierLayout, "field 'recrutementFichierLayout' and method 'onClickFichier'");
    target.recrutementFichierLayout = Utils.castView(view, R.id.recrutementFichierLayout, "field 'recrutementFichierLayout'", LinearLayout.class);
    fichierLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFichier();
      }
    });
    target.recrutementFichierTextView = Utils.findRequiredViewAsType(source, R.id.recrutementFichierTextView, "field 'recrutementFichierTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recrutementTelechargezButton, "field 'recrutementTelechargezButton' and method 'onClickTelechargez'");
    target.recrutementTelechargezButton = Utils.castView(view, R.id.recrutementTelechargezButton, "field 'recrutementTelechargezButton'", Button.class);
    telechargezButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTelechargez();
      }
    });
    target.recrutementMessageEditText = Utils.findRequiredViewAsType(source, R.id.recrutementMessageEditText, "field 'recrutementMessageEditText'", SSEditText.class);
    // Only a method is bound here, so there is no cast and no fragment field; the view is kept
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.recrutementPostulezButton, "method 'onClickPostulez'");
    postulezButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPostulez();
      }
    });
    // Same as the apply button: listener only, with envoyerButton looked up in the same source
    // view.
    view = Utils.findRequiredView(source, R.id.envoyerButton, "method 'onClickEnvoyer'");
    envoyerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEnvoyer();
      }
    });
  }

  @Override
  public void unbind() {
    SSRecrutementFragment target = this.target;
    // A second call throws here; without it the listener references below, already null, would
    // fail instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared before listeners, so after unbind the fragment holds no view
    // references even if the views live on.
    target.recrutementScrollView = null;
    target.recrutementAccrocheTextView = null;
    target.recrutementJobsViewPager = null;
    target.recrutementJobsPageControlLayout = null;
    target.recrutementTemoignagesViewPager = null;
    target.recrutementTemoignagesPageControlLayout = null;
    target.recrutementTitle3TextView = null;
    target.recrutementNomEditText = null;
    target.recrutementPrenomEditText = null;
    target.recrutementAdresseEditText = null;
    target.recrutementCodePostalEditText = null;
    target.recrutementVilleEditText = null;
    target.recrutementPaysEditText = null;
    target.recrutementTelephoneEditText = null;
    target.recrutementEmailEditText = null;
    target.recrutementPosteButton = null;
    target.recrutementFichierLayout = null;
    target.recrutementFichierTextView = null;
    target.recrutementTelechargezButton = null;
    target.recrutementMessageEditText = null;

    // The anonymous listeners capture the fragment as final; detaching them stops the remaining
    // views from calling into or holding the fragment.
    posteButtonView.setOnClickListener(null);
    posteButtonView = null;
    fichierLayoutView.setOnClickListener(null);
    fichierLayoutView = null;
    telechargezButtonView.setOnClickListener(null);
    telechargezButtonView = null;
    postulezButtonView.setOnClickListener(null);
    postulezButtonView = null;
    envoyerButtonView.setOnClickListener(null);
    envoyerButtonView = null;
  }
}
