/*
 * Displays one carousel image, whose URL is stored in the fragment arguments by newInstance and
 * loaded with Glide, center-cropped, once the view is created. A tap anywhere on the page calls
 * the optional click listener, which the parent sets after creation; it lives only in a field, not
 * in the arguments.
 */
package com.ixdavan.common.connection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;

public class ImageItemFragment extends Fragment {
    private static final String ARG_URL = "url";
    private OnImageClickListener clickListener;

    public interface OnImageClickListener {
        void onImageClick();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        clickListener = listener;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the URL
     * travels in the arguments rather than a constructor parameter.
     */
    public ImageItemFragment() {}

    public static ImageItemFragment newInstance(String url) {
        ImageItemFragment fragment = new ImageItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(
                R.layout.fragment_image_item,
                container,
                false
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // requireArguments throws if the fragment was built without newInstance and so has no
        // arguments.
        String url = requireArguments().getString(ARG_URL);

        ImageView imageView = view.findViewById(R.id.carouselImageView);

        Glide.with(this)
                .load(url)
                .centerCrop()
                .into(imageView);

        view.setOnClickListener(v -> {
            // Taps before a listener is set are ignored.
            if(clickListener != null) clickListener.onImageClick();
        });
    }

}
