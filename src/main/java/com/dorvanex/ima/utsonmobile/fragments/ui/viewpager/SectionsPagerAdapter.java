/*
 * Supplies the pages of a ViewPager2 tab screen. The adapter asks createFragment for a page when
 * it needs one, and each position from 0 to 4 builds a fresh fragment through that fragment's
 * newInstance factory, which is handed the same position. The number of pages is the tab count
 * given to the constructor, read back through getItemCount.
 */
package com.dorvanex.ima.utsonmobile.fragments.ui.viewpager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorvanex.ima.utsonmobile.fragments.MainMenuFragment;
import com.dorvanex.ima.utsonmobile.fragments.PlatformBookingFragment;
import com.dorvanex.ima.utsonmobile.fragments.QRBookingFragment;
import com.dorvanex.ima.utsonmobile.fragments.SeasonBookingFragment;
import com.dorvanex.ima.utsonmobile.fragments.quickbooking.QuickBookingFragment;

public class SectionsPagerAdapter extends FragmentStateAdapter {
    /**
     * Set from the activity in the constructor; nothing else in this class reads it.
     */
    private final Context mContext;
    /**
     * The page count reported to ViewPager2; the switch below only has fragments for positions 0
     * to 4.
     */
    private int mTabCount;

    /**
     * The activity is passed to FragmentStateAdapter, which uses it to host and restore the pages,
     * and it is also kept as this adapter's Context.
     */
    public SectionsPagerAdapter(FragmentActivity fragmentActivity, int tabCount) {
        super(fragmentActivity);
        mContext = fragmentActivity;
        mTabCount = tabCount;
    }

    @Override
    public Fragment createFragment(int position) {
        // Each tab position maps to its booking fragment; unknown positions yield null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = MainMenuFragment.newInstance(position);
                break;
            case 1:
                fragment = QRBookingFragment.newInstance(position);
                break;
            case 2:
                fragment = QuickBookingFragment.newInstance(position);
                break;
            case 3:
                fragment = PlatformBookingFragment.newInstance(position);
                break;
            case 4:
                fragment = SeasonBookingFragment.newInstance(position);
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // ViewPager2 creates pages only for positions below this value, so a tab count of 3 means
        // only positions 0, 1 and 2 reach createFragment.
        return mTabCount;
    }
}
