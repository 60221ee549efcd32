/*
 * Shows the vendors of one category as a scrolling list, with a consent switch per vendor, plain
 * text rows and expandable detail rows under a vendor. The constructor gets the row elements for
 * the category from the UI manager and registers with it. getItemViewType maps each element's
 * class to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * passes the element to that holder's bindItem. Switch presses and detail-button clicks are sent
 * to the UI manager, with the row's index in the shared elements list. Colours from the privacy
 * JSON customisation are applied once, when each holder is created.
 */
package com.zentatix.lib.privacy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.lib.privacy.models.json.iab.GoogleVendor;
import com.zentatix.lib.privacy.models.json.iab.IABFeature;
import com.zentatix.lib.privacy.models.json.iab.IABPurpose;
import com.zentatix.lib.privacy.models.json.iab.IABSpecialFeature;
import com.zentatix.lib.privacy.models.json.iab.IABSpecialPurpose;
import com.zentatix.lib.privacy.models.json.iab.IABVendor;
import com.zentatix.lib.privacy.models.json.iab.TCCategory;
import com.zentatix.lib.privacy.models.json.privacy.Customisation;
import com.zentatix.lib.privacy.models.json.privacy.Generic;
import com.zentatix.lib.privacy.models.json.privacy.TCCustomCategory;
import com.zentatix.lib.privacy.models.json.privacy.TCCustomVendor;
import com.zentatix.lib.privacy.models.json.privacy.TCVendor;
import com.zentatix.lib.privacy.models.json.privacy.Vendors;
import com.zentatix.lib.privacy.models.ui.TCSettingsViewElement;
import com.zentatix.lib.privacy.models.ui.TCSimpleLabelElement;
import com.zentatix.lib.privacy.models.ui.TCVendorDisclosuresViewElement;
import com.zentatix.lib.privacy.models.ui.TCVendorDropDownViewElement;

import java.util.List;

class TCVendorsViewsListAdapter extends RecyclerView.Adapter<TCVendorsViewsListAdapter.TCViewHolder> {

	/**
	 * View type codes returned by getItemViewType and read by onCreateViewHolder; the three vendor
	 * codes all build the same consent row holder and only keep the vendor kinds in separate
	 * recycling pools.
	 */
	private static final int IAB_VENDOR_TYPE = 0;
	private static final int CUSTOM_VENDOR_TYPE = 1;
	private static final int GOOGLE_VENDOR_TYPE = 2;
	private static final int SIMPLE_LABEL_TYPE = 3;
	public static final int VENDOR_DROP_DOWN_VIEW_TYPE = 4;
	public static final int VENDOR_DICLOSURES_DROP_TYPE = 5;
	/**
	 * Read once in the constructor, before any holder exists, because every holder constructor
	 * reads it to set its colours.
	 */
	private final Customisation customisation;

	abstract class TCViewHolder extends RecyclerView.ViewHolder {
		TCViewHolder(View itemView) {
			super(itemView);
		}

		/**
		 * Called from onBindViewHolder for every bind, including rebinds of recycled holders, so
		 * each implementation must reset all of its visible state from the element.
		 */
		abstract void bindItem(TCSettingsViewElement element);
	}

	class SimpleLabelViewHolder extends TCViewHolder {
		private final TextView tv;

		SimpleLabelViewHolder(View itemView) {
			super(itemView);
			tv = itemView.findViewById(R.id.simple_label_text);
			bindCustomisation(customisation);
		}

		@Override
		void bindItem(TCSettingsViewElement element) {
			TCSimpleLabelElement simpleLabelElement = (TCSimpleLabelElement) element;
			if (simpleLabelElement.getViewStyle() == 1) {
				tv.setText(Html.fromHtml("<b>" +
						simpleLabelElement.getText() + "</b>"));
			} else if (simpleLabelElement.getViewStyle() == 2) {
				tv.setAutoLinkMask(Linkify.WEB_URLS);
				tv.setText(simpleLabelElement.getText());
			} else {
				tv.setText(simpleLabelElement.getText());
			}
		}

		/**
		 * Runs once per holder; each colour is applied only when its customisation field is
		 * present, otherwise the layout's own colours stay.
		 */
		private void bindCustomisation(Customisation customisation) {
			if (customisation != null) {
				if (customisation.getContent() != null) {
					if (customisation.getContent().getBackgroundcolor() != null) {
						int backgroundColor = Color.parseColor(customisation.getContent().getBackgroundcolor());
						tv.setBackgroundColor(backgroundColor);
					}
					if (customisation.getContent().getFontcolor() != null) {
						int fontColor = Color.parseColor(customisation.getContent().getFontcolor());
						tv.setTextColor(fontColor);
					}
				}
			}
		}
	}

	/**
	 * Row for a single vendor of any kind, holding its name, a consent switch and an underlined
	 * button that opens or closes the vendor's detail rows.
	 */
	class VendorConsentViewHolder extends TCViewHolder {

		private final TextView consentLabelTv;
		private TextView titleTv;
		private final SwitchCompat consentSwitch;
		private TCVendor vendor;
		private final TextView detailsTv;

		VendorConsentViewHolder(View itemView) {
			super(itemView);
			titleTv = itemView.findViewById(R.id.header_tv);
			consentLabelTv = itemView.findViewById(R.id.consent_switch_label_tv);
			consentSwitch = itemView.findViewById(R.id.consent_interests_switch);
			detailsTv = itemView.findViewById(R.id.legales_button);
			// The system accent colour is the default for the details button; a customised link
			// colour set in bindCustomisation replaces it.
			detailsTv.setTextColor(color);
			View descriptionTv = itemView.findViewById(R.id.consent_view_description);
			descriptionTv.setVisibility(View.GONE);
			bindCustomisation();
		}

		private void bindCustomisation() {
			if (customisation != null) {
				ConstraintLayout layoutContainer = itemView.findViewById(R.id.consent_view_layout_container);
				ConstraintLayout iconView = itemView.findViewById(R.id.items_container);
				GradientDrawable iconDrawable = (GradientDrawable) iconView.getBackground();
				// mutate gives this view its own copy of the layout background, so the stroke and
				// fill changes below do not spread to other views that share the same drawable
				// state.
				iconDrawable.mutate();
				GradientDrawable layoutDrawable = (GradientDrawable) layoutContainer.getBackground();
				layoutDrawable.mutate();
				if (customisation.getContent() != null) {
					if (customisation.getContent().getBordercolor() != null) {
						iconDrawable.setStroke(3, Color.parseColor(customisation.getContent().getBordercolor()));
						iconDrawable.invalidateSelf();
					}
					if (customisation.getContent().getFontcolor() != null) {
						int textColor = Color.parseColor(customisation.getContent().getFontcolor());
						titleTv.setTextColor(textColor);
						consentLabelTv.setTextColor(textColor);
					}
					if (customisation.getContent().getBackgroundcolor() != null) {
						layoutDrawable.setColor(Color.parseColor(customisation.getContent().getBackgroundcolor()));
						layoutDrawable.invalidateSelf();
					}
				}
				if (customisation.getButton() != null) {
					if (customisation.getButton().getLinkcolor() != null) {
						int buttonColor = Color.parseColor(customisation.getButton().getLinkcolor());
						detailsTv.setTextColor(buttonColor);
						detailsTv.setLinkTextColor(buttonColor);
					}
				}
			}
		}

		@Override
		void bindItem(TCSettingsViewElement element) {
			this.vendor = (TCVendor) element;
			consentSwitch.setChecked(vendor.isConsentSwitchChecked());
			// setChecked above runs while the listener from this holder's earlier bind is still
			// attached; the isPressed check makes only a user's touch reach the UI manager, so
			// binding never changes a stored consent.
			consentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (consentSwitch.isPressed()) {
						uiManager.setVendorConsentState(isChecked, vendor);
					}
				}
			});
			buildLegalButton(vendor);
			titleTv.setText(vendor.getName());
			consentLabelTv.setText(uiManager.getPrivacyJson().getTexts().getGeneric().getConsentDef());
		}

		/**
		 * Called on every bind, so the click listener always refers to the vendor now shown by
		 * this holder.
		 */
		private void buildLegalButton(final TCVendor vendor) {
			detailsTv.setVisibility(View.VISIBLE);
			// Uses the vendors-specific drop-down button text when present and falls back to the
			// generic detail button text.
			String detailsString = uiManager.getPrivacyJson().getTexts().getVendors().getDropDownButton() != null ? uiManager.getPrivacyJson().getTexts().getVendors().getDropDownButton() : uiManager.getPrivacyJson().getTexts().getGeneric().getDetailButton();
			SpannableString buttonalText = new SpannableString(detailsString);
			// The underline spans the whole string, from index 0 to its length.
			buttonalText.setSpan(new UnderlineSpan(), 0, buttonalText.length(), 0);
			detailsTv.setText(buttonalText);
			detailsTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the vendor's details flag first, then asks the UI manager to show or
					// hide its drop-down rows based on the new value.
					vendor.setDetailsShown(!vendor.isDetailsShown());
					if (vendor.isDetailsShown()) {
						// The position is looked up in elements at click time, so it still holds
						// after rows above this one have been added or removed.
						int position = elements.indexOf(vendor);
						uiManager.showDropDown(vendor, position);
					} else {
						int position = elements.indexOf(vendor);
						uiManager.hideDropDown(vendor, position);
					}
				}
			});
		}
	}

	/**
	 * Expanded detail row under a vendor: a bold privacy policy label, the policy URL and a text
	 * block that lists what the vendor uses.
	 */
	private class VendorDropDownViewHolder extends TCViewHolder {

		private final TextView vendorPurposesTv;
		private final TextView policyLinkTv;
		private final TextView policyLinkLabel;
		private TCVendor vendor;

		public VendorDropDownViewHolder(View v) {
			super(v);
			vendorPurposesTv = v.findViewById(R.id.vendor_purposes_tv);
			policyLinkTv = v.findViewById(R.id.vendor_link_tv);
			policyLinkLabel = v.findViewById(R.id.vendor_link_label);
			bindCustomisation();
		}

		@Override
		void bindItem(TCSettingsViewElement element) {
			TCVendorDropDownViewElement dropViewElement = (TCVendorDropDownViewElement) element;
			// The drop-down element carries the vendor it belongs to; the same vendor is used for
			// the policy URL and the category list.
			this.vendor = dropViewElement.vendor;
			policyLinkLabel.setText(Html.fromHtml("<b>" + uiManager.getPrivacyJson().getTexts().getVendors().getPrivacyPolicyText() + "</b>"));
			policyLinkTv.setText(vendor.getPolicyUrl());
			appendVendorCategoriesToTv(vendor);
		}

		private void appendVendorCategoriesToTv(TCVendor v) {
			// Cleared first because everything below is appended, and a recycled holder would
			// otherwise keep the text of the previous vendor.
			vendorPurposesTv.setText("");
			// Custom vendors are picked by their own flag, IAB vendors by class, and every other
			// vendor is cast to GoogleVendor in the last branch.
			if (v.isCustomVendor()) {
				TCCustomVendor customVendor = (TCCustomVendor) v;
				List<TCCustomCategory> customCategories = uiManager.getCustomCategoriesByVendor(customVendor);
				if (!customCategories.isEmpty()) {
					// The purpose heading over the custom categories appears only when IAB mode is
					// on in TCPrivacy; otherwise the bullet list stands alone.
					if (TCPrivacy.getInstance().enableIAB) {
						String purposeText = uiManager.getPrivacyJson().getTexts().getOthers().getTitle_purpose();
						vendorPurposesTv.append(Html.fromHtml("<b>" + purposeText + "</b><br>"));
					}
					for (TCCustomCategory category : customCategories) {
						vendorPurposesTv.append("\u2022 " + category.getName() + ".\n");
					}
				}
			} else if (v instanceof IABVendor) {
				// Appends up to five sections in a fixed order (purposes, special purposes,
				// features, special features, legitimate-interest purposes), each with a bold
				// heading and one bullet per name, and skips any section whose list is empty.
				IABVendor iabVendor = (IABVendor) v;

				String purposeDef = uiManager.getPrivacyJson().getTexts().getGeneric().getPurposeDef();
				String specialPurposeDef = uiManager.getPrivacyJson().getTexts().getGeneric().getSpecialPurposeDef();
				String features_definitions = uiManager.getPrivacyJson().getTexts().getGeneric().getFeatureDef();
				String special_features_definitions = uiManager.getPrivacyJson().getTexts().getGeneric().getSpecialFeatureDef();
				String legIntPurposeDef = uiManager.getPrivacyJson().getTexts().getGeneric().getLegIntPurposeDef();
				List<IABPurpose> purposes = uiManager.getPurposesByVendor(iabVendor);
				if (!purposes.isEmpty()) {
					vendorPurposesTv.append(Html.fromHtml("<b>" + purposeDef + "</b><br>"));
					for (IABPurpose purpose : purposes) {
						vendorPurposesTv.append("\u2022 " + purpose.getName() + ".\n");
					}
				}

				List<IABSpecialPurpose> specialPurposes = uiManager.getSpecialPurposesByVendor(iabVendor);
				if (!specialPurposes.isEmpty()) {
					vendorPurposesTv.append(Html.fromHtml("<b>" + specialPurposeDef + "</b><br>"));
					for (IABSpecialPurpose purpose : specialPurposes) {
						vendorPurposesTv.append("\u2022 " + purpose.getName() + ".\n");
					}
				}

				List<IABFeature> allFeatures = uiManager.getFeaturesByVendor(iabVendor);
				if (!allFeatures.isEmpty()) {
					vendorPurposesTv.append(Html.fromHtml("<b>" + features_definitions + "</b><br>"));
					for (IABFeature feature : allFeatures) {
						vendorPurposesTv.append("\u2022 " + feature.getName() + ".\n");
					}
				}

				List<IABSpecialFeature> specialFeatures = uiManager.getSpecialFeatureByVendor(iabVendor);
				if (!specialFeatures.isEmpty()) {
					vendorPurposesTv.append(Html.fromHtml("<b>" + special_features_definitions + "</b><br>"));
					for (IABSpecialFeature feature : specialFeatures) {
						vendorPurposesTv.append("\u2022 " + feature.getName() + ".\n");
					}
				}

				List<IABPurpose> legIntPurpose = uiManager.getLegInterestsByVendor(iabVendor);
				if (!legIntPurpose.isEmpty()) {
					vendorPurposesTv.append(Html.fromHtml("<b>" + legIntPurposeDef + "</b><br>"));
					for (IABPurpose purpose : legIntPurpose) {
						vendorPurposesTv.append("\u2022 " + purpose.getName() + ".\n");
					}
				}

				// The device storage block is written only when the texts define a cookie label.
				// Example: 86400 max-age seconds and non-cookie access "true" give the title, the
				// cookie label, ", ", the other-storage label, a newline, and then the lifetime
				// line "1 day (86400 seconds).".
				Vendors vendorsObj = uiManager.getPrivacyJson().getTexts().getVendors();
				if (vendorsObj.getDeviceStorageCookies() != null) {
					// A missing cookie max-age counts as 0, which hides the cookie label and the
					// lifetime line.
					long maxSeconds = iabVendor.getCookieMaxAgeSeconds() != null ? iabVendor.getCookieMaxAgeSeconds() : 0;
					if (maxSeconds > 0 || iabVendor.getUsesNonCookieAccess().equals("true")) {
						vendorPurposesTv.append(Html.fromHtml("<b>" + vendorsObj.getDeviceStorageTitle() + " </b>"));
					}

					if (maxSeconds > 0) {
						vendorPurposesTv.append(vendorsObj.getDeviceStorageCookies());
					}
					// The comma goes in only when the cookie label was written just before, so
					// non-cookie access alone gives the title followed by the other-storage label.
					if (iabVendor.getUsesNonCookieAccess().equals("true")) {
						if (maxSeconds > 0) {
							vendorPurposesTv.append(", ");
						}
						vendorPurposesTv.append(vendorsObj.getDeviceStorageOther());
					}

					if (maxSeconds > 0 || iabVendor.getUsesNonCookieAccess().equals("true")) {
						vendorPurposesTv.append("\n");
					}

					if (maxSeconds > 0) {
						vendorPurposesTv.append(Html.fromHtml("<b>" + vendorsObj.getDeviceStorageCookieLifetime() + " </b>"));
						vendorPurposesTv.append(getAgeString(maxSeconds) + "\n");
					}
				}
			} else {
				// For this vendor kind only the domain list is shown, as a bold heading and one
				// bullet per domain; nothing is appended when the list is null or empty.
				GoogleVendor googleVendor = (GoogleVendor) v;
				List<String> domains = googleVendor.getDomains();
				if (domains != null && !domains.isEmpty()) {
					String domainsDef = uiManager.getPrivacyJson().getTexts().getVendors().getDomainsDef();
					vendorPurposesTv.append(Html.fromHtml("<b>" + domainsDef + " </b>" + " :<br>"));
					for (String domain : domains) {
						vendorPurposesTv.append(Html.fromHtml("\u2022 " + domain + "<br>"));
					}
				}
			}
		}

		/**
		 * Splits a duration in seconds into months, days and hours, drops any zero part, and
		 * always ends with the full seconds in brackets; minutes are not shown.
		 */
		String getAgeString(long ageSeconds) {
			// a month is counted as 30 days
			long days = ageSeconds / (60 * 60 * 24);
			// Example: 3,000,000 seconds make 34 whole days, that is 1 month and 4 days.
			int months = (int) (days / (30));
			int remainingDays = (int) (days - months * 30);
			// The hours come from the seconds past the last whole day: 3,000,000 mod 86,400 =
			// 62,400, and 62,400 / 3,600 = 17, so the result is "1 month 4 day 17 hours (3000000
			// seconds)." with the translated unit words.
			int remainingHours = (int) ((ageSeconds % (60 * 60 * 24)) / 3600);

			Generic translations = uiManager.getPrivacyJson().getTexts().getGeneric();
			String result = "";

			if (months > 0) {
				result = months + " " + translations.getMonth() + " ";
			}
			if (remainingDays > 0) {
				result = result + remainingDays + " " + translations.getDay() + " ";
			}
			if (remainingHours > 0) {
				result = result + remainingHours + " " + translations.getHours() + " ";
			}
			// When the age is under one hour, this bracket is all that is returned.
			result = result + "(" + ageSeconds + " " + translations.getSeconds() + ").";

			return result;
		}

		/**
		 * Colours the whole row background, its border and the policy texts; the link colour
		 * applies only to the URL.
		 */
		private void bindCustomisation() {
			if (customisation != null) {
				GradientDrawable vendorsDrawable = (GradientDrawable) itemView.getBackground();
				vendorsDrawable.mutate();
				if (customisation.getContent() != null) {
					if (customisation.getContent().getFontcolor() != null) {
						int textColor = Color.parseColor(customisation.getContent().getFontcolor());
						policyLinkLabel.setTextColor(textColor);
						vendorPurposesTv.setTextColor(textColor);
					}
					if (customisation.getContent().getBackgroundcolor() != null) {
						vendorsDrawable.setColor(Color.parseColor(customisation.getContent().getBackgroundcolor()));
						vendorsDrawable.invalidateSelf();
					}
					if (customisation.getContent().getBordercolor() != null) {
						vendorsDrawable.setStroke(3, Color.parseColor(customisation.getContent().getBordercolor()));
						vendorsDrawable.invalidateSelf();
					}
				}
				if (customisation.getButton() != null) {
					if (customisation.getButton().getLinkcolor() != null) {
						int linkColor = Color.parseColor(customisation.getButton().getLinkcolor());
						policyLinkTv.setTextColor(linkColor);
						policyLinkTv.setLinkTextColor(linkColor);
					}
				}
			}
		}
	}

	/**
	 * Row that shows a vendor's formatted disclosures under a domains heading.
	 */
	private class DomainsDropDownViewHolder extends TCViewHolder {

		private final TextView tv;
		private final TextView header;

		DomainsDropDownViewHolder(View v) {
			super(v);
			tv = itemView.findViewById(R.id.disclosures_label_text);
			header = itemView.findViewById(R.id.disclosures_header_text);
			bindCustomisation(customisation);
		}

		@Override
		void bindItem(TCSettingsViewElement element) {
			TCVendorDisclosuresViewElement disclosuresViewElement = (TCVendorDisclosuresViewElement) element;
			setHeaderText();
			// The body text comes from the vendor's disclosures, already formatted by that object.
			tv.setText(disclosuresViewElement.getVendor().getDisclosures().getDisclosuresFormatted());
		}

		/**
		 * Each level of the texts is checked for null, and the heading keeps the layout's text
		 * when any level is missing.
		 */
		private void setHeaderText() {
			if (uiManager.getPrivacyJson().getTexts() != null) {
				if (uiManager.getPrivacyJson().getTexts().getVendors() != null) {
					if (uiManager.getPrivacyJson().getTexts().getVendors().getDomainsDef() != null) {
						String domainsDef = uiManager.getPrivacyJson().getTexts().getVendors().getDomainsDef();
						header.setText(domainsDef);
					}
				}
			}
		}

		private void bindCustomisation(Customisation customisation) {
			// Unlike the other holders, this background is mutated even when there is no
			// customisation.
			GradientDrawable v = (GradientDrawable) itemView.getBackground();
			v.mutate();
			if (customisation != null) {
				if (customisation.getContent() != null) {
					if (customisation.getContent().getBackgroundcolor() != null) {
						int backgroundColor = Color.parseColor(customisation.getContent().getBackgroundcolor());
						v.setColor(backgroundColor);
						v.invalidateSelf();
					}
					if (customisation.getContent().getFontcolor() != null) {
						int fontColor = Color.parseColor(customisation.getContent().getFontcolor());
						tv.setTextColor(fontColor);
						header.setTextColor(fontColor);
					}
					if (customisation.getContent().getBordercolor() != null) {
						v.setStroke(3, Color.parseColor(customisation.getContent().getBordercolor()));
						v.invalidateSelf();
					}
				}
			}
		}
	}

	/**
	 * Row elements in display order, shared with the UI manager, which uses the positions it
	 * receives from this adapter.
	 */
	List<TCSettingsViewElement> elements;
	private final LayoutInflater mInflater;
	private final TCPrivacyUIManager uiManager;
	/**
	 * System accent colour, used as the default colour of the details button in vendor rows.
	 */
	private final int color;

	/**
	 * Registers the adapter with the UI manager, then builds the row list for the given category
	 * through the manager.
	 */
	TCVendorsViewsListAdapter(Context context, TCCategory category, final TCPrivacyUIManager uiManager) {
		super();
		mInflater = LayoutInflater.from(context);
		this.uiManager = uiManager;
		uiManager.registerAdapter(this);
		this.customisation = uiManager.getPrivacyJson().getCustomisation();
		elements = uiManager.generateVendorsViewElements(category);
		this.color = uiManager.getSystemColorAccent(context);
	}

	@Override
	public TCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == IAB_VENDOR_TYPE || viewType == CUSTOM_VENDOR_TYPE || viewType == GOOGLE_VENDOR_TYPE) {
			View view = mInflater.inflate(R.layout.tc_pc_consent_element_view, parent, false);
			return new VendorConsentViewHolder(view);
		} else if (viewType == SIMPLE_LABEL_TYPE) {
			View view = mInflater.inflate(R.layout.tc_pc_simple_label_view, parent, false);
			return new SimpleLabelViewHolder(view);
		} else if (viewType == VENDOR_DROP_DOWN_VIEW_TYPE) {
			View view = mInflater.inflate(R.layout.tc_pc_vendor_drop_down_layout, parent, false);
			return new VendorDropDownViewHolder(view);
		} else if (viewType == VENDOR_DICLOSURES_DROP_TYPE) {
			View view = mInflater.inflate(R.layout.tc_pc_vendor_disclosures_layout, parent, false);
			return new DomainsDropDownViewHolder(view);
		} else {
			// Any unknown view type falls back to the vendor consent row.
			View view = mInflater.inflate(R.layout.tc_pc_consent_element_view, parent, false);
			return new VendorConsentViewHolder(view);
		}
	}

	/**
	 * Checks the element's class in a fixed order; an element that matches none of the classes
	 * listed here is shown as a simple label.
	 */
	@Override
	public int getItemViewType(int position) {
		if (elements.get(position) instanceof IABVendor) {
			return IAB_VENDOR_TYPE;
		} else if (elements.get(position) instanceof TCCustomVendor) {
			return CUSTOM_VENDOR_TYPE;
		} else if (elements.get(position) instanceof GoogleVendor) {
			return GOOGLE_VENDOR_TYPE;
		} else if (elements.get(position) instanceof TCVendorDropDownViewElement) {
			return VENDOR_DROP_DOWN_VIEW_TYPE;
		} else if (elements.get(position) instanceof TCVendorDisclosuresViewElement) {
			return VENDOR_DICLOSURES_DROP_TYPE;
		}
		return SIMPLE_LABEL_TYPE;
	}

	/**
	 * The element at the position is cast in bindItem to the type that getItemViewType picked, so
	 * both methods must agree on each element class.
	 */
	@Override
	public void onBindViewHolder(TCViewHolder holder, int position) {
		holder.bindItem(elements.get(position));
	}

	@Override
	public int getItemCount() {
		return elements.size();
	}
}
