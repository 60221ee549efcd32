/*
 * Lets the user pick a day and a time slot in a popup made of two wheel pickers, then reports the
 * choice to a listener. loadWithDate must be called first: it stores the shop and the mode, fills
 * the day wheel, loads preorder visibilities and preselects the given date. Each time a day is
 * chosen, selectJour rebuilds the hour lists. The slots come from the shop's morning and afternoon
 * hours, narrowed by the earliest time allowed today and by a preorder product's window and
 * weekday visibility. validerAction turns the selected indexes back into a date, or into an
 * as-soon-as-possible request.
 */
package com.ixdavan.common.view.carte.livraison;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.shop.SSHoraire;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSDateHeureView extends LinearLayout {

	private final Context context;

	public interface OnDateHeureViewListener {
		/**
		 * As called from validerAction, day is 1 for as soon as possible, 0 for a precise slot
		 * today and -1 for a later day; precis and des_que_possible are never both true.
		 */
		void valider(SSDateHeureView dateHeureView, int day, Date horaire, boolean precis, boolean des_que_possible);
	}

	// ---------------------------------------------------------------------------------------------

	private OnDateHeureViewListener onDateHeureViewListener;
	private int idShop = 0;
	private boolean livraison = false;
	/**
	 * Number of days offered, shared by every instance because it is static. construct sets it to
	 * _DIFFER_MAX_WEEKS_ times seven, so 5 weeks gives 35. It falls back to 36 when the setting
	 * does not parse, and keeps its current value when the setting is zero or negative.
	 */
	private static int maxDays = 36;

	private WheelView dateHeureJourWheelView;
	private WheelView dateHeureHeureWheelView;

	private final List<String> joursItems = new ArrayList<>();
	/**
	 * heuresItems holds "HH:mm" values or a placeholder, and heuresDisplayItems holds the labels
	 * the wheel shows. Both are filled in the same order, so one wheel index points at the same
	 * slot in each.
	 */
	private final List<String> heuresItems = new ArrayList<>();
	private final List<String> heuresDisplayItems = new ArrayList<>();
	private SSProduit preorderProduit = null;
	/**
	 * Entries carry jour_id, visibility_from and visibility_to; loadWithDate loads them only when
	 * a preorder product is set.
	 */
	private JSONArray visibilites = new JSONArray();

	// ---------------------------------------------------------------------------------------------

	public SSDateHeureView(Context context) {
		super(context);
		this.context = context;
		construct();
	}

	public SSDateHeureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SSDateHeureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		construct();
	}

	public void setPreorderProduit(SSProduit produit) {
		preorderProduit = produit;
	}

	public void setOnDateHeureViewListener(OnDateHeureViewListener listener) {
		this.onDateHeureViewListener = listener;
	}

	private void construct() {
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater == null)
		    return;
	    View view = inflater.inflate(R.layout.view_date_heure, this, true);

		ImageButton closeImageButton = view.findViewById(R.id.closeImageButton);
		dateHeureJourWheelView = view.findViewById(R.id.dateHeureJourWheelView);
		dateHeureHeureWheelView = view.findViewById(R.id.dateHeureHeureWheelView);
		Button validerButton = view.findViewById(R.id.dateHeureValiderButton);

		String differ_max_weeks = SSSetupDAO.configuration(context, "_DIFFER_MAX_WEEKS_");
		try {
			int maxshow = Integer.parseInt(differ_max_weeks);
			if (maxshow > 0) {
				maxDays = maxshow * 7;
			}
		}
		catch (Exception e) {
			maxDays = 36;
		}

		// The cast requires the view's context to be a BaseActivity; validerAction makes the same
		// cast.
		closeImageButton.setOnClickListener(v -> ((BaseActivity) context).hidePopupView());

		dateHeureJourWheelView.setLineSpacingMultiplier(2.2f);
		dateHeureJourWheelView.setCyclic(false);
		dateHeureJourWheelView.setTextColorCenter(ContextCompat.getColor(context, R.color.text_default));
		dateHeureJourWheelView.setTextSize(16);
		dateHeureJourWheelView.setTypeface(SSFonts.getSofiaPro(context));
		// Scrolling the day wheel rebuilds the hour wheel for the newly selected day index.
		dateHeureJourWheelView.setOnItemSelectedListener(this::selectJour);

		dateHeureHeureWheelView.setLineSpacingMultiplier(2.2f);
		dateHeureHeureWheelView.setCyclic(false);
		dateHeureHeureWheelView.setTextColorCenter(ContextCompat.getColor(context, R.color.text_default));
		dateHeureHeureWheelView.setTextSize(16);
		dateHeureHeureWheelView.setTypeface(SSFonts.getSofiaPro(context));

		validerButton.setOnClickListener(v -> validerAction());

		SSTracking.trackScreen(context, "livraison", "horaire", true);
	}

	/**
	 * Index i stands for now plus i times 24 hours. Index 0 is labelled as today, and later ones
	 * use a weekday-day-month format. The method ends by selecting day 0, which builds that day's
	 * hour list.
	 */
	private void reloadDatas() {
		joursItems.clear();
		for (int i = 0; i < maxDays; i++) {
			if (i == 0) {
				joursItems.add(context.getString(R.string.aujourd_hui));
			}
			else {
				Date date = new Date(System.currentTimeMillis() + (((long) i) * 24L * 3600L * 1000L));
				joursItems.add(SSFormatters.string(context, date, SSFormattersTemplate.EddMMM));
			}
		}

		dateHeureJourWheelView.setAdapter(new ArrayWheelAdapter<>(joursItems));
		selectJour(0);
	}

	/**
	 * Times here are integers in HHmm form, such as 1430 for 14:30. heureBase is the earliest slot
	 * kept and heureMax the latest, so a base of 2400 leaves no slot. Any exception is only
	 * logged.
	 */
	private void selectJour(int jour) {
		try {
			heuresItems.clear();
			heuresDisplayItems.clear();

			int heureBase = 0;
			int heureMax = 2400;
			Date jourDate = new Date(System.currentTimeMillis() + (((long) jour) * 24L * 3600L * 1000L));
			int dayOfWeek = SSFormatters.dayOfWeek(jourDate);

			if (preorderProduit != null) {
				// Days are compared at local midnight, so a day counts when it falls within the
				// product's from-to range whatever the hour; any other day gets base 2400.
				if (debutJour(jourDate) >= debutJour(preorderProduit.getDateFrom()) && debutJour(jourDate) <= debutJour(preorderProduit.getDateTo())) {
					Calendar calStart = Calendar.getInstance();
					calStart.setTime(preorderProduit.getDateFrom());

					Calendar calDate = Calendar.getInstance();
					calDate.setTime(jourDate);

					// Only the day of the month is compared. The window's first day starts at its
					// start time and its last day ends at its end time.
					if (calDate.get(Calendar.DAY_OF_MONTH) == calStart.get(Calendar.DAY_OF_MONTH)) {
						heureBase = Integer.parseInt(SSFormatters.string(context, preorderProduit.getDateFrom(), SSFormattersTemplate.HHmm));
					}

					Calendar calEnd = Calendar.getInstance();
					calEnd.setTime(preorderProduit.getDateTo());
					if (calDate.get(Calendar.DAY_OF_MONTH) == calEnd.get(Calendar.DAY_OF_MONTH)) {
						heureMax = Integer.parseInt(SSFormatters.string(context, preorderProduit.getDateTo(), SSFormattersTemplate.HHmm));
					}

					boolean visibiliteTrouvee = false;
					// A visibility whose jour_id matches the weekday replaces both bounds,
					// including those just set from the window, and the first match wins.
					for (int i = 0; i < visibilites.length(); i++) {
						JSONObject visibilite = visibilites.getJSONObject(i);
						if (visibilite.has("jour_id") && (SSJSONUtils.getIntValue(visibilite, "jour_id") == dayOfWeek)) {
							if (visibilite.has("visibility_from") && visibilite.has("visibility_to")) {
								heureBase = SSJSONUtils.getIntValue(visibilite, "visibility_from");
								heureMax = SSJSONUtils.getIntValue(visibilite, "visibility_to");
								visibiliteTrouvee = true;
								break;
							}
						}
					}
					// without a visibility for this day, no slot is offered
					if (!visibiliteTrouvee) {
						heureBase = 2400;
					}
				}
				else {
					heureBase = 2400;
				}
			}

			if (jour == 0) {
				// "Dès que possible" is offered only outside preorder and, when kept, sits at index 0
				// for today; validerAction depends on that.
				if (preorderProduit == null) {
					heuresItems.add(context.getString(R.string.des_que_possible));
					heuresDisplayItems.add(context.getString(R.string.des_que_possible));
				}

				// Today's earliest slot is now plus _MIN_DIFFER_DELAY_ minutes: a 30 minute delay
				// at 14:10 gives 1440. Without the setting, the current time is used.
				String min_differ_delay = SSSetupDAO.configuration(context, "_MIN_DIFFER_DELAY_");
				if (!min_differ_delay.isEmpty()) {
					long minutes = ((long) Integer.parseInt(min_differ_delay)) * 60L * 1000L;
					Date minDiffer = new Date(System.currentTimeMillis() + minutes);
					// When the delay reaches into tomorrow nothing is kept today: the max below
					// keeps 2400, since any HHmm time is smaller.
					if (debutJour(minDiffer) > debutJour(new Date())) {
						heureBase = 2400;
					}

					heureBase = Math.max(heureBase, Integer.parseInt(SSFormatters.string(context, minDiffer, SSFormattersTemplate.HHmm)));
				}
				else {
					heureBase = Math.max(heureBase, Integer.parseInt(SSFormatters.string(context, new Date(), SSFormattersTemplate.HHmm)));
				}
			}

			// Opening hours for this shop and weekday; the third argument is true outside delivery
			// mode.
			SSHoraire creneaux = SSShopDAO.creneaux(context, this.idShop, dayOfWeek, !livraison, false);
			if (creneaux != null) {
				if (!creneaux.isClosedAm()) {
					int horaire = creneaux.getTimeOpeningAm();
					// Walks in 15 minute steps from opening to the earlier of closing and
					// heureMax, both inclusive, and keeps the steps at or after heureBase.
					while (horaire <= Math.min(heureMax, creneaux.getTimeClosingAm())) {
						if (horaire >= heureBase) {
							String heureString = String.format(Locale.US, "%04d", horaire);
							// Times are zero-padded to 4 digits, so 930 is listed as
							// 09:30.
							if (heureString.length() == 4) {
								String heure = heureString.substring(0, 2) + ":" + heureString.substring(2, 4);
								heuresItems.add(heure);
								if (SSFormatters.is12HoursFormat(context)) {
									int hh;
									try {
										hh = Integer.parseInt(heureString.substring(0, 2));
									}
									catch (Exception e) {
										hh = 0;
									}
									// 12xx is shown as PM, 13xx or later as hh-12 PM, and
									// earlier times as AM.
									if (hh == 12) {
										heuresDisplayItems.add(hh + ":" + heureString.substring(2, 4) + " PM");
									}
									else if (hh > 12) {
										heuresDisplayItems.add((hh - 12) + ":" + heureString.substring(2, 4) + " PM");
									}
									else {
										heuresDisplayItems.add(hh + ":" + heureString.substring(2, 4) + " AM");
									}
								}
								else {
									heuresDisplayItems.add(heure);
								}
							}
						}
						// A step that reaches 60 minutes or more rolls to the next full hour. So
						// 1045 plus 15 gives 1060, which becomes 1100, and an opening at 1050 goes
						// 1065, then 1100.
						horaire += 15;
						int hh = horaire/100;
						int mm = horaire - (hh * 100);
						if (mm >= 60) {
							hh++;
							horaire = hh * 100;
						}
					}
				}

				// Afternoon slots use the same stepping and formatting as the morning ones and are
				// appended after them.
				if (!creneaux.isClosedPm()) {
					int horaire = creneaux.getTimeOpeningPm();
					while (horaire <= Math.min(heureMax, creneaux.getTimeClosingPm())) {
						if (horaire >= heureBase) {
							String heureString = String.format(Locale.US, "%04d", horaire);
							if (heureString.length() == 4) {
								String heure = heureString.substring(0, 2) + ":" + heureString.substring(2, 4);
								heuresItems.add(heure);
								if (SSFormatters.is12HoursFormat(context)) {
									int hh;
									try {
										hh = Integer.parseInt(heureString.substring(0, 2));
									}
									catch (Exception e) {
										hh = 0;
									}
									if (hh == 12) {
										heuresDisplayItems.add(hh + ":" + heureString.substring(2, 4) + " PM");
									}
									else if (hh > 12) {
										heuresDisplayItems.add((hh - 12) + ":" + heureString.substring(2, 4) + " PM");
									}
									else {
										heuresDisplayItems.add(hh + ":" + heureString.substring(2, 4) + " AM");
									}
								}
								else {
									heuresDisplayItems.add(heure);
								}
							}
						}
						horaire += 15;
						int hh = horaire / 100;
						int mm = horaire - (hh * 100);
						if (mm >= 60) {
							hh++;
							horaire = hh * 100;
						}
					}
				}
			}
			// With no slot left today, "Dès que possible" is removed so the closed placeholder shows.
			if (jour == 0 && preorderProduit == null && heuresItems.size() == 1) {
				heuresItems.clear();
				heuresDisplayItems.clear();
			}
            // The placeholder keeps the wheel from being empty; validerAction rejects it by
            // comparing its text.
            if (heuresItems.isEmpty()) {
				if (preorderProduit != null) {
					heuresItems.add(context.getString(R.string.non_disponible));
					heuresDisplayItems.add(context.getString(R.string.non_disponible));
				}
				else {
					heuresItems.add(context.getString(R.string.ferme));
					heuresDisplayItems.add(context.getString(R.string.ferme));
				}
            }

			dateHeureHeureWheelView.setAdapter(new ArrayWheelAdapter<>(heuresDisplayItems));

			// Every rebuild resets the hour selection to the first entry.
			dateHeureHeureWheelView.setCurrentItem(0);

		} catch (Exception e) {
			SSUtils.log("SSDateHeureView", "Error selectJour : " + e.getMessage());
		}
    }

	/**
	 * Milliseconds at local midnight of the date's day, so that dates compare by calendar day
	 * only.
	 */
	private static long debutJour(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * The final selectJour here runs after the visibilities are loaded, so the hour list reflects
	 * them. The call made inside reloadDatas runs earlier, with whatever visibilities were held
	 * before.
	 */
	public void loadWithDate(Date date, int idShop, boolean livraison) {
		this.idShop = idShop;
		this.livraison = livraison;

		reloadDatas();

		if (date == null) {
			date = new Date();
		}
		if (preorderProduit != null) {
			visibilites = SSCarteDAO.visibilites(context, preorderProduit.getIdProduit());
		}

		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(System.currentTimeMillis());

		// reset c1 to the start of the day
		int mYear = c1.get(Calendar.YEAR);
		int mMonth = c1.get(Calendar.MONTH);
		int mDay = c1.get(Calendar.DAY_OF_MONTH);
		c1.clear();
		c1.set(mYear, mMonth, mDay);

		Calendar c2 = Calendar.getInstance();
		c2.setTime(date);

		// reset c2 to the start of the day
		int year = c2.get(Calendar.YEAR);
		int month = c2.get(Calendar.MONTH);
		int day = c2.get(Calendar.DAY_OF_MONTH);
		c2.clear();
		c2.set(year, month, day);

		// A date two calendar days ahead gives a dayDiff of 2, which selects that index on the day
		// wheel.
		long difference = c2.getTimeInMillis() - c1.getTimeInMillis();
		// Rounding midnight-to-midnight differences absorbs a one-hour DST offset: 23 hours
		// gives 0.958, which rounds to the expected 1.
		int dayDiff = (int) Math.round(difference / 86400000.0); // milliseconds in day

		dateHeureJourWheelView.setCurrentItem(dayDiff);
		selectJour(dayDiff);

		// The HHmm string becomes "HH:mm" to match heuresItems, so "0930" gives "09:30". indexOf
		// returns -1 when that time is not a listed slot.
		String dateStr = SSFormatters.string(context, date, SSFormattersTemplate.HHmm);

		String heureStr = dateStr.length() == 4 ? dateStr.substring(0, 2) + ":" + dateStr.substring(2, 4) : dateStr;
		int heureIndex = heuresItems.indexOf(heureStr);
		dateHeureHeureWheelView.setCurrentItem(heureIndex);
	}

	/**
	 * The as-soon-as-possible branch runs only for today, at the first hour entry, with no
	 * preorder and when that entry's text is the des_que_possible label. The listener then gets
	 * the current time with day 1.
	 */
	public void validerAction() {
		int current_jour = dateHeureJourWheelView.getCurrentItem();
		int current_heure = dateHeureHeureWheelView.getCurrentItem();

		if (current_jour == 0 && current_heure == 0 && preorderProduit == null && !heuresItems.isEmpty() && heuresItems.get(0).contentEquals(context.getString(R.string.des_que_possible))) {
			SSTracking.trackEvent(context, "commander", "livraison", SSFormatters.string(context, new Date(), SSFormattersTemplate.yyyyMMddHHmmss), "livraison/horaire");
			if (onDateHeureViewListener != null)
				onDateHeureViewListener.valider(this, 1, new Date(), false, true);
		}
		else {
			// Rejects an hour index past the end of the list, using the same alert as for a closed
			// day.
			if (current_heure >= heuresItems.size()) {
				((BaseActivity) context).showAlertDialog(context.getString(R.string.action_impossible), context.getString(R.string.il_n_est_pas_possible_de_passer_de_commande_pour_cette_journee_veuillez_changer_de_jours_ou_de_shop), context.getString(R.string.ok), null);
				return;
			}

			// The day is rebuilt as now plus current_jour days, the same rule used for the day
			// labels.
			Date jour = new Date(System.currentTimeMillis() + (((long) current_jour) * 24L * 3600L * 1000L));
			String heureStr = heuresItems.get(current_heure);
			if (heureStr.contentEquals(context.getString(R.string.ferme)) || heureStr.contentEquals(context.getString(R.string.non_disponible))) {
				((BaseActivity) context).showAlertDialog(context.getString(R.string.action_impossible), context.getString(R.string.il_n_est_pas_possible_de_passer_de_commande_pour_cette_journee_veuillez_changer_de_jours_ou_de_shop), context.getString(R.string.ok), null);
				return;
			}
			// "09:05" gives 905, so hh is 9 and the minutes 5. They are appended without padding,
			// giving the yyyyMMdd text followed by " 9:5:00", which is then parsed with the
			// yyyyMMddHHmmss template.
			int heureInt = Integer.parseInt(heureStr.replace(":", ""));
			int hh = heureInt / 100;

			String date = "";

			date += SSFormatters.string(context, jour, SSFormattersTemplate.yyyyMMdd);
			date += " ";
			date += hh;
			date += ":";
			date += heureInt - (hh * 100);
			date += ":00";

			SSTracking.trackEvent(context, "commander", "livraison", date, "livraison/horaire");

			if (onDateHeureViewListener != null)
				onDateHeureViewListener.valider(this, current_jour == 0 ? 0 : -1, SSFormatters.date(context, date, SSFormattersTemplate.yyyyMMddHHmmss), true, false);
		}
		((BaseActivity) context).hidePopupView();
	}
}
