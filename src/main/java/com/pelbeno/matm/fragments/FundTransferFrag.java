/*
 * Supplies a fragment whose view is inflated from fragment_fundtransfer, with no other behaviour.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelbeno.matm.R;

public class FundTransferFrag extends Fragment {
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout attributes are not applied.
        rootView = inflater.inflate(R.layout.fragment_fundtransfer, null);
        return rootView;
    }
}
