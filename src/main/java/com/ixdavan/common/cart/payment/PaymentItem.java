/*
 * Mutable holder for a payment screen's state: payment method lists and their titles, allowed
 * brand ids, saved cards, the current selection, the total, encrypted card fields, a Google Pay
 * token, card display data, the CVC and a cash amount. Each field has a plain getter and setter,
 * and copy builds a new instance through those setters. The copy is shallow. Lists, the
 * StringBuilder, JSON objects and the Drawable are shared by reference, so mutating them through
 * one instance changes the other. Reassigning a field or changing a number stays separate.
 */
package com.ixdavan.common.cart.payment;

import android.graphics.drawable.Drawable;

import com.ixdavan.common.models.commons.SSPaiement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentItem {
	
	/**
	 * Starts as an empty list rather than null, but the setter accepts any list, including null.
	 */
	private List<Integer> marquesAutorises = new ArrayList<>();
	
	private List<SSPaiement> cardPaiements = new ArrayList<>();
	private List<SSPaiement> otherPaiements = new ArrayList<>();

	/**
	 * Kept as a StringBuilder so callers can append to the subtitle in place through
	 * getOgoneSubtitle; copies share the same builder.
	 */
	private StringBuilder ogoneSubtitle = new StringBuilder();
	
	/**
	 * Null until set. Unlike the lists there is no empty default, so readers of
	 * cartesEnregistrees, selectedPaiement and selectedCarte must handle null.
	 */
	private JSONArray cartesEnregistrees = null;
	
	private SSPaiement selectedPaiement = null;
	private JSONObject selectedCarte = null;
	
	private double total = 0;
	
	private String ogoneEncryptedFields;
	private String selectedOgoneEncryptedFields;
	
	private String googlePayToken;
	
	private String ogoneMaskedCard;
	private Drawable ogoneMarqueImage;
	private String ogoneExpireDate;
	
	/**
	 * An empty string and 0.0 are the starting values for the CVC and the cash amount before
	 * anything is set.
	 */
	private String cvc = "";
	
	private double monnaie = 0.0;

	private String cardPaiementsTitle = "";
	private String otherPaiementsTitle = "";

	public PaymentItem copy() {

		// The new instance first creates its own default lists and builder; the setters below
		// immediately replace them with this instance's references.
		PaymentItem item = new PaymentItem();

		item.setMarquesAutorises(this.marquesAutorises);

		item.setCardPaiements(this.cardPaiements);
		item.setOtherPaiements(this.otherPaiements);

		item.setOgoneSubtitle(this.ogoneSubtitle);
		
		item.setCartesEnregistrees(this.cartesEnregistrees);
		
		item.setSelectedPaiement(this.selectedPaiement);
		item.setSelectedCarte(this.selectedCarte);
		
		item.setTotal(this.total);
		
		item.setOgoneEncryptedFields(this.ogoneEncryptedFields);
		item.setSelectedOgoneEncryptedFields(this.selectedOgoneEncryptedFields);
		
		item.setGooglePayToken(this.googlePayToken);
		
		item.setOgoneMaskedCard(this.ogoneMaskedCard);
		item.setOgoneMarqueImage(this.ogoneMarqueImage);
		item.setOgoneExpireDate(this.ogoneExpireDate);
		
		item.setCvc(this.cvc);
		
		// Numbers and Strings are copied independently: later setting the copy's total, cvc or
		// monnaie leaves this instance unchanged.
		item.setMonnaie(this.monnaie);
		
		item.setCardPaiementsTitle(this.cardPaiementsTitle);
		item.setOtherPaiementsTitle(this.otherPaiementsTitle);

		return item;
	}

	public List<Integer> getMarquesAutorises() { return marquesAutorises; }
	public void setMarquesAutorises(List<Integer> marquesAutorises) { this.marquesAutorises = marquesAutorises; }

	public List<SSPaiement> getCardPaiements() { return cardPaiements; }
	public void setCardPaiements(List<SSPaiement> cardPaiements) { this.cardPaiements = cardPaiements; }

	public List<SSPaiement> getOtherPaiements() { return otherPaiements; }
	public void setOtherPaiements(List<SSPaiement> otherPaiements) { this.otherPaiements = otherPaiements; }

	public StringBuilder getOgoneSubtitle() { return ogoneSubtitle; }
	public void setOgoneSubtitle(StringBuilder ogoneSubtitle) { this.ogoneSubtitle = ogoneSubtitle; }
	
	public JSONArray getCartesEnregistrees() { return cartesEnregistrees; }
	public void setCartesEnregistrees(JSONArray cartesEnregistrees) { this.cartesEnregistrees = cartesEnregistrees; }
	
	public SSPaiement getSelectedPaiement() { return selectedPaiement; }
	public void setSelectedPaiement(SSPaiement selectedPaiement) { this.selectedPaiement = selectedPaiement; }

	public JSONObject getSelectedCarte() { return selectedCarte; }
	public void setSelectedCarte(JSONObject selectedCarte) { this.selectedCarte = selectedCarte; }
	
	public double getTotal() { return total; }
	public void setTotal(double total) { this.total = total; }
	
	public String getOgoneEncryptedFields() { return ogoneEncryptedFields; }
	public void setOgoneEncryptedFields(String ogoneEncryptedFields) { this.ogoneEncryptedFields = ogoneEncryptedFields; }

	public String getSelectedOgoneEncryptedFields() { return selectedOgoneEncryptedFields; }
	public void setSelectedOgoneEncryptedFields(String selectedOgoneEncryptedFields) { this.selectedOgoneEncryptedFields = selectedOgoneEncryptedFields; }

	public String getGooglePayToken() { return googlePayToken; }
	public void setGooglePayToken(String googlePayToken) { this.googlePayToken = googlePayToken; }
	
	public String getOgoneMaskedCard() { return ogoneMaskedCard; }
	public void setOgoneMaskedCard(String ogoneMaskedCard) { this.ogoneMaskedCard = ogoneMaskedCard; }

	public Drawable getOgoneMarqueImage() { return ogoneMarqueImage; }
	public void setOgoneMarqueImage(Drawable ogoneMarqueImage) { this.ogoneMarqueImage = ogoneMarqueImage; }
	
	public String getOgoneExpireDate() { return ogoneExpireDate; }
	public void setOgoneExpireDate(String ogoneExpireDate) { this.ogoneExpireDate = ogoneExpireDate; }

	public String getCvc() { return cvc; }
	public void setCvc(String cvc) { this.cvc = cvc; }
	
	public double getMonnaie() { return monnaie; }
	public void setMonnaie(double monnaie) { this.monnaie = monnaie; }
	
	public String getCardPaiementsTitle() { return cardPaiementsTitle; }
	public void setCardPaiementsTitle(String cardPaiementsTitle) { this.cardPaiementsTitle = cardPaiementsTitle; }

	public String getOtherPaiementsTitle() { return otherPaiementsTitle; }
	public void setOtherPaiementsTitle(String otherPaiementsTitle) { this.otherPaiementsTitle = otherPaiementsTitle; }
	
}
