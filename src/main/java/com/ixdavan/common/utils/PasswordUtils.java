/*
 * Renders a checklist of password rules into a TextView. Each rule gets a check icon and a label,
 * both green when the password meets the rule and in the secondary text colour otherwise. The
 * minimum length is always listed, while the digit, lowercase, uppercase and special-character
 * rules appear only when their setup key is "1". The whole text is rebuilt on each call, so
 * calling it on every change keeps the list current.
 */
package com.ixdavan.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.sqlite.SSSetupDAO;

public class PasswordUtils {
	
	/**
	 * Applies the typeface both when text is measured and when it is drawn, so width is computed
	 * with the font actually drawn; this private class is used instead of the platform's
	 * TypefaceSpan of the same name.
	 */
	private static class TypefaceSpan extends MetricAffectingSpan {
		
		private final Typeface typeface;
		
		public TypefaceSpan(Typeface typeface) {
			this.typeface = typeface;
		}
		
		@Override
		public void updateMeasureState(TextPaint p) {
			p.setTypeface(typeface);
		}

		@Override
		public void updateDrawState(TextPaint tp) {
			tp.setTypeface(typeface);
		}
		
	}

    public static void checkPassword(Context context, String password, TextView textView) {
        
    	boolean checkValid;
		boolean displayed;
		String title;
        
    	SpannableStringBuilder ssb = new SpannableStringBuilder();
    	
    	// The array fixes the order in which rules are shown; each pass resets the three state
    	// variables so one rule's result never carries into the next.
    	for (String check : new String[]{"_PASSWORD_MIN_LENGHT_", "_PASSWORD_FORCE_NUMBER_", "_PASSWORD_FORCE_LOWERCASE_", "_PASSWORD_FORCE_CAP_", "_PASSWORD_FORCE_SPECIAL_CHAR_"}) {
    		
    		checkValid = false;
    		
    		title = "";
    		
    		displayed = false;
    		
    		switch (check) {
			case "_PASSWORD_MIN_LENGHT_":
				
				displayed = true;
				String m = SSSetupDAO.configuration(context, check);
				// Stays 8 when the key is absent or not a number; with a setting of "10", the
				// password "abc123" (6 characters) leaves this rule unmet.
				int min = 8;
				if (m != null) {
					try {
						min = Integer.parseInt(m);
					} catch (Exception e) {
						// valeur non numérique : on garde 8
					}
				}
				if (password.length() >= min){
					checkValid = true;
				}
				// The {{0}} placeholder in the label receives the minimum actually used, including
				// the default 8.
				title = context.getString(R.string.x_caracteres_min).replace("{{0}}", String.valueOf(min));
				
				break;
			case "_PASSWORD_FORCE_NUMBER_":
				if ("1".equals(SSSetupDAO.configuration(context, check))) {
	    			displayed = true;
		    		if (password.matches(".*\\d.*")) {
		    			checkValid = true;
		    		}
					title = context.getString(R.string.un_chiffre);
	    		}
				break;
			case "_PASSWORD_FORCE_LOWERCASE_":
				if ("1".equals(SSSetupDAO.configuration(context, check))) {
	    			displayed = true;
		    		if (password.matches(".*[a-z].*")) {
		    			checkValid = true;
		    		}
					title = context.getString(R.string.une_minuscule);
	    		}
				break;
			case "_PASSWORD_FORCE_CAP_":
				if ("1".equals(SSSetupDAO.configuration(context, check))) {
	    			displayed = true;
		    		if (password.matches(".*[A-Z].*")) {
		    			checkValid = true;
		    		}
					title = context.getString(R.string.une_majuscule);
	    		}
				break;
			case "_PASSWORD_FORCE_SPECIAL_CHAR_":
				if ("1".equals(SSSetupDAO.configuration(context, check))) {
					displayed = true;
		    		// Any character other than an ASCII letter or digit counts, including a space
		    		// or an accented letter such as é.
		    		if (password.matches(".*[^a-zA-Z0-9].*")) {
		    			checkValid = true;
		    		}
					title = context.getString(R.string.un_caractere_special);
	    		}
				break;
			default:
				break;
			}
    		
    		if (displayed) {
    			
    			// The icon is looked up by name at run time and sized 16 dp square; if no drawable
    			// comes back, the label is still added without an icon.
    			Drawable drawable = ContextCompat.getDrawable(context, context.getResources().getIdentifier("ic_form_check", "drawable", context.getPackageName()));
        		if (drawable != null) {
					drawable.setTint(ContextCompat.getColor(context, checkValid ? R.color.green : R.color.text_secondary));
					drawable.setBounds(0, 0, SSUtils.getValueInDP(context, 16), SSUtils.getValueInDP(context, 16));
					ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
					SpannableString spannable = new SpannableString(" ");
					spannable.setSpan(imageSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ssb.append(spannable);
        		}
        		
        		int textColor = ContextCompat.getColor(context, checkValid ? R.color.green : R.color.text_secondary);
        		// The leading space separates the label from its icon, and the three trailing
        		// spaces separate it from the next rule.
        		SpannableString spannable = new SpannableString(" " + title + "   ");
        		spannable.setSpan(new ForegroundColorSpan(textColor), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		spannable.setSpan(new TypefaceSpan(SSFonts.getSofiaPro(context)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        		ssb.append(spannable);
        		
    		}
    		
    	}
    	
    	textView.setText(ssb);
    	
    }

}
