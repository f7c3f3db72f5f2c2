/*
 * Gives a ViewPager three pages, building a fresh fragment each time a position is asked for: 1
 * gives the beneficiary page, 2 the remitter page, and any other position the first page.
 */
package com.pelbeno.matm.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelbeno.matm.fragments.TopInChildFragBeneficiery;
import com.pelbeno.matm.fragments.TopInChildFragOne;
import com.pelbeno.matm.fragments.TopInChildFragRemitter;

// The three steps of a top-in request: amount, beneficiary bank, remitter.
public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

    public ScreenSlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new TopInChildFragBeneficiery();
            case 2:
                return new TopInChildFragRemitter();
            // Covers position 0, and also any position outside 0..2.
            default:
                return new TopInChildFragOne();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
