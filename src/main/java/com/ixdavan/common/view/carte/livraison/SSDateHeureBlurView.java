/*
 * Builds a composite view from the view_date_heure_blur layout: a rounded info label, a time title
 * and label, and a shape view clipped into a downward-pointing triangle. Each constructor runs
 * construct once, which inflates the layout and wires the children. The three setters then only
 * change text, and they rely on construct having found every child.
 */
package com.ixdavan.common.view.carte.livraison;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.florent37.shapeofview.ShapeOfView;
import com.github.florent37.shapeofview.manager.ClipPathManager;
import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSUtils;

public class SSDateHeureBlurView extends LinearLayout {

	private final Context context;

	ShapeOfView triangleView;
	TextView dateHeureBlurHoraireTitleTextView;
	TextView dateHeureBlurHoraireLabelTextView;
	TextView dateHeureBlurInfoTextView;

	public SSDateHeureBlurView(Context context) {
		super(context);
		this.context = context;
		construct();
	}

	public SSDateHeureBlurView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SSDateHeureBlurView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		construct();
	}

	/**
	 * Inflating with attachToRoot true adds the layout's children to this LinearLayout, so the
	 * lookups below search this view's own tree. Without an inflater, construct returns early and
	 * the child fields stay null.
	 */
	private void construct() {
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater == null)
		    return;

	    View view = inflater.inflate(R.layout.view_date_heure_blur, this, true);

		triangleView = view.findViewById(R.id.dateHeureBlurTriangleShape);
		dateHeureBlurInfoTextView = view.findViewById(R.id.dateHeureBlurInfoTextView);
		dateHeureBlurHoraireTitleTextView = view.findViewById(R.id.dateHeureBlurHoraireTitleTextView);
		dateHeureBlurHoraireLabelTextView = view.findViewById(R.id.dateHeureBlurHoraireLabelTextView);

		// Rounded background for the info label: a 13 dp radius converted to pixels, filled with
		// ss_color_medium.
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(ContextCompat.getColor(context, R.color.ss_color_medium));
		gradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 13));
		dateHeureBlurInfoTextView.setBackground(gradientDrawable);

		triangleView.setClipPathCreator(new ClipPathManager.ClipPathCreator() {
			@Override
			public Path createClipPath(int width, int height) {
				Path path = new Path();
				path.moveTo(0, 0);
				path.lineTo(width/2, height);
				path.lineTo(width, 0);
				path.close();
				return path;
			}

			@Override
			public boolean requiresBitmap() {
				return false;
			}
		});
	}

    public void setText(String text) {
		dateHeureBlurInfoTextView.setText(text);
    }

	public void setDateHeureTitle(String text) {
		dateHeureBlurHoraireTitleTextView.setText(text);
	}

	public void setDateHeureLabel(String text) {
		dateHeureBlurHoraireLabelTextView.setText(text);
	}
}
