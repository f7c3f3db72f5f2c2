/*
 * Shows a menu of transfer options. A tap swaps the activity's container view for the chosen
 * sender-search screen. onCreateView inflates and binds the layout, and the click bindings then
 * call v1Open, v2Open or v3Open. Each of these replaces the fragment in R.id.container and pushes
 * the change onto the back stack, so Back returns to this menu.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;

public class DmtSelectionFrag extends Fragment {

    private View Mroot;

    @BindView(R.id.dmtselec_process_screen)
    LinearLayout dmtselec_process_screen;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Mroot = inflater.inflate(R.layout.activity_dmt_selection, null);

        // Binding must run after inflation so the annotated field and click handlers attach to
        // views inside Mroot.
        ButterKnife.bind(this, Mroot);
        return Mroot;
    }

    @OnClick(R.id.dmtselec_v1btn)
    void v1Open() {

        // getActivity() is non-null only while the fragment is attached. The transaction replaces
        // whatever fragment currently sits in R.id.container.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new DmtV1SerachSenderFrag();
        // The v1, v2 and v3 transactions all name their back-stack entry after HomeFrag. Pressing
        // Back pops the search screen and shows this menu again.
        transaction.replace(R.id.container, fragment).addToBackStack(HomeFrag.class.getName());
        transaction.commit();
    }

    @OnClick(R.id.dmtselec_v2btn)
    void v2Open() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new MTSearchSenderFrag();
        transaction.replace(R.id.container, fragment).addToBackStack(HomeFrag.class.getName());
        transaction.commit();
    }

    @OnClick(R.id.dmtselec_v3btn)
    void v3Open() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new PtmSearchSenderFrag();
        transaction.replace(R.id.container, fragment).addToBackStack(HomeFrag.class.getName());
        transaction.commit();
    }

    @OnClick(R.id.dmtselec_v4btn)
    void v4Open() {
    }

}
