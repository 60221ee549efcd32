/*
 * Supplies the fragment_composition layout as this fragment's view; it is inflated against the
 * container for layout parameters but not attached, so the fragment manager adds it.
 */
package com.ixdavan.common.fragments.carte;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdavan.common.R;

public class SSCompositionFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_composition, container, false);
    }
}
