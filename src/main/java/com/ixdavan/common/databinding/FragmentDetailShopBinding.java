/*
 * Holds typed references to the eleven required child views of the fragment_detail_shop layout,
 * whose root is a LinearLayout. inflate builds the tree from the layout and calls bind. bind
 * resolves each child by id in a fixed order. The result is either a binding whose fields are all
 * non-null or a NullPointerException naming the first id that was not found. The binding only
 * stores references and does not configure any view; for example, it does not connect the tab
 * strip to the pager.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.CustomViewPager;

public final class FragmentDetailShopBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * shopDetailsAdresseTextView and shopDetailsHoraireLabel share a type and differ only by id, so
   * a swapped id in the layout would go unnoticed here.
   */
  @NonNull
  public final SSHelveticaNeueTextView shopDetailsAdresseTextView;

  @NonNull
  public final LinearLayout shopDetailsFermeturesLayout;

  @NonNull
  public final SSHelveticaNeueTextView shopDetailsHoraireLabel;

  @NonNull
  public final SSHelveticaNeueLightTextView shopDetailsLabelTextView;

  @NonNull
  public final LinearLayout shopDetailsMessagesLayout;

  @NonNull
  public final ScrollView shopDetailsScrollView;

  /**
   * shopDetailsSelectButton and shopDetailsTelephoneButton are different classes, so a swapped id
   * between them would fail with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final SSHelveticaNeueBoldButton shopDetailsSelectButton;

  /**
   * shopDetailsTabLayout and shopDetailsTabViewPager are looked up independently; any link between
   * the tabs and the pager pages has to be set up by the caller.
   */
  @NonNull
  public final TabLayout shopDetailsTabLayout;

  @NonNull
  public final CustomViewPager shopDetailsTabViewPager;

  @NonNull
  public final SSHelveticaNeueLightButton shopDetailsTelephoneButton;

  /**
   * Declared as a plain TextView, so the view under this id may be any TextView subclass.
   */
  @NonNull
  public final TextView shopDetailsTypeTextView;

  /**
   * Private; only bind calls it, after every lookup has succeeded, which keeps all eleven fields
   * non-null.
   */
  private FragmentDetailShopBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView shopDetailsAdresseTextView,
      @NonNull LinearLayout shopDetailsFermeturesLayout,
      @NonNull SSHelveticaNeueTextView shopDetailsHoraireLabel,
      @NonNull SSHelveticaNeueLightTextView shopDetailsLabelTextView,
      @NonNull LinearLayout shopDetailsMessagesLayout,
      @NonNull ScrollView shopDetailsScrollView,
      @NonNull SSHelveticaNeueBoldButton shopDetailsSelectButton,
      @NonNull TabLayout shopDetailsTabLayout,
      @NonNull CustomViewPager shopDetailsTabViewPager,
      @NonNull SSHelveticaNeueLightButton shopDetailsTelephoneButton,
      @NonNull TextView shopDetailsTypeTextView) {
    this.rootView = rootView;
    this.shopDetailsAdresseTextView = shopDetailsAdresseTextView;
    this.shopDetailsFermeturesLayout = shopDetailsFermeturesLayout;
    this.shopDetailsHoraireLabel = shopDetailsHoraireLabel;
    this.shopDetailsLabelTextView = shopDetailsLabelTextView;
    this.shopDetailsMessagesLayout = shopDetailsMessagesLayout;
    this.shopDetailsScrollView = shopDetailsScrollView;
    this.shopDetailsSelectButton = shopDetailsSelectButton;
    this.shopDetailsTabLayout = shopDetailsTabLayout;
    this.shopDetailsTabViewPager = shopDetailsTabViewPager;
    this.shopDetailsTelephoneButton = shopDetailsTelephoneButton;
    this.shopDetailsTypeTextView = shopDetailsTypeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if any, is used only to build
    // layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_detail_shop, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; asking to attach with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailShopBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still names the view that was not
    // found.
    int id;
    // Each lookup returns null when no view with that id is found under rootView, and the first
    // null breaks straight to the throw. Because findChildViewById is generic, a view whose class
    // does not match the declared type throws ClassCastException at the assignment instead of
    // breaking.
    missingId: {
      id = R.id.shopDetailsAdresseTextView;
      SSHelveticaNeueTextView shopDetailsAdresseTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsAdresseTextView == null) {
        break missingId;
      }

      id = R.id.shopDetailsFermeturesLayout;
      LinearLayout shopDetailsFermeturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsFermeturesLayout == null) {
        break missingId;
      }

      id = R.id.shopDetailsHoraireLabel;
      SSHelveticaNeueTextView shopDetailsHoraireLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsHoraireLabel == null) {
        break missingId;
      }

      id = R.id.shopDetailsLabelTextView;
      SSHelveticaNeueLightTextView shopDetailsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsLabelTextView == null) {
        break missingId;
      }

      id = R.id.shopDetailsMessagesLayout;
      LinearLayout shopDetailsMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsMessagesLayout == null) {
        break missingId;
      }

      id = R.id.shopDetailsScrollView;
      ScrollView shopDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.shopDetailsSelectButton;
      SSHelveticaNeueBoldButton shopDetailsSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsSelectButton == null) {
        break missingId;
      }

      id = R.id.shopDetailsTabLayout;
      TabLayout shopDetailsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsTabLayout == null) {
        break missingId;
      }

      id = R.id.shopDetailsTabViewPager;
      CustomViewPager shopDetailsTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsTabViewPager == null) {
        break missingId;
      }

      id = R.id.shopDetailsTelephoneButton;
      SSHelveticaNeueLightButton shopDetailsTelephoneButton = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsTelephoneButton == null) {
        break missingId;
      }

      id = R.id.shopDetailsTypeTextView;
      TextView shopDetailsTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsTypeTextView == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast fails if the root is not a
      // LinearLayout.
      return new FragmentDetailShopBinding((LinearLayout) rootView, shopDetailsAdresseTextView,
          shopDetailsFermeturesLayout, shopDetailsHoraireLabel, shopDetailsLabelTextView,
          shopDetailsMessagesLayout, shopDetailsScrollView, shopDetailsSelectButton,
          shopDetailsTabLayout, shopDetailsTabViewPager, shopDetailsTelephoneButton,
          shopDetailsTypeTextView);
    }
    // Turns the numeric id into its resource name, such as package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported at bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
