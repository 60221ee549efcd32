/*
 * Map fragment that lays a transparent, full-size frame over the map view and reports touches on
 * it to a single registered listener. The overlay's dispatchTouchEvent calls the listener on each
 * press and release and then hands the event on to the normal frame dispatch.
 */
package com.ixdavan.common.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class SSSupportMapFragment extends SupportMapFragment {

    public interface OnTouchListener
    {
        void onTouch();
    }

    /**
     * Null until setListener is called; touches are then not reported.
     */
    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, parent, savedInstanceState);

        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());

        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // If the map returned no view, the cast call throws, the trace is printed, and the view is
        // still returned without the overlay.
        try {
            ((ViewGroup) view).addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        return view;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction())
            {
                // A single tap fires the listener twice, once on press and once on release.
                case MotionEvent.ACTION_DOWN:
                    if ( SSSupportMapFragment.this.mListener!=null )
                    {
                        mListener.onTouch();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if ( SSSupportMapFragment.this.mListener!=null )
                    {
                        mListener.onTouch();
                    }
                    break;
            }

            return super.dispatchTouchEvent(event);
        }
    }

}
