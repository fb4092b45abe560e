/*
 * Supplies a ViewPager with three fragment pages: VillageSurveyFragment at 0, HOCountFragment at 1
 * and ApprovedListFragment at 2. Each fragment gets an empty arguments Bundle. The page count and
 * the tab titles both come from the caller.
 */
package com.fentarex.cms.customAdapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentarex.cms.fragment.ApprovedListFragment;
import com.fentarex.cms.fragment.HOCountFragment;
import com.fentarex.cms.fragment.VillageSurveyFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter     {


    int pageCount;
    /**
     * Indexed directly by getPageTitle, so it needs an entry for every position below pageCount.
     */
    String[] titles;


    public ViewPagerAdapter(FragmentManager fm,int pageCount,String[] titles) {
        super(fm);
        this.pageCount=pageCount;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for that
        // position yet. An existing fragment is reused.
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        if(i == 0){
            fragment= new VillageSurveyFragment();
        }else  if(i == 1){
            fragment= new HOCountFragment();
        }
        else  if(i == 2){
            fragment= new ApprovedListFragment();
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // The default id is the position, which FragmentPagerAdapter uses to tag and later find
        // each page's fragment.
        return super.getItemId(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
