/*
 * Feeds fragments and their tab titles to a ViewPager from two parallel lists read by position.
 * One constructor takes the caller's lists, and the other starts empty and is filled through
 * addFragment.
 */
package com.cynorel.ahmed.trydane.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> fragmentTitles;

    public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments,
                            List<String> fragmentTitles) {

        // behavior is handed straight to FragmentPagerAdapter and decides how it manages the
        // lifecycle of pages that are off screen.
        super(fm, behavior);

        this.fragments = fragments;
        this.fragmentTitles = fragmentTitles;
    }

    public ViewPagerAdapter(@NonNull FragmentManager fm) {

        super(fm);

        this.fragments = new ArrayList<>();
        this.fragmentTitles = new ArrayList<>();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }

    /**
     * Both lists are appended together, so index i of each stays matched.
     */
    public void addFragment(Fragment fragment, String fragmentTitle)
    {
        fragments.add(fragment);
        fragmentTitles.add(fragmentTitle);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The count comes from the fragments list only, so a shorter title list throws
        // IndexOutOfBoundsException here.
        return fragmentTitles.get(position);
    }
}
