/*
 * Builds the home dashboard: a header with today's date, the user's name and the season, and a
 * three-page ViewPager linked to a TabLayout. onAttach stores the context before onCreateView uses
 * it for resources, onActivityCreated fills the header from the AppPref user model, and onResume
 * shows the bottom navigation, marks the home item and puts the plant name in the title. The
 * context is cast to HomeActivity and AppCompatActivity, so the fragment must be attached to that
 * activity.
 */
package com.fentarex.cms.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fentarex.cms.R;
import com.fentarex.cms.activities.HomeActivity;
import com.fentarex.cms.customAdapter.ViewPagerAdapter;
import com.fentarex.cms.model.Pojo;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.uitils.AppPref;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    /**
     * Static, so these lists belong to the class and outlive any one fragment instance.
     */
    public static ArrayList<Pojo> villageSurveyList = new ArrayList<>();
    public static ArrayList<Pojo> hogeneratedList = new ArrayList<>();
    private View view;
    private Context mContext;
    private TextView dateTextView, userNameTextView, currentSeasonEditText;
    private ViewPagerAdapter mPagerAdapter;  // child fragment pager adapter
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_user, container, false);
        setHasOptionsMenu(false);
        initAttributes();
        return view;
    }

    private void initAttributes() {
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout1);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager1);
        dateTextView = (TextView) view.findViewById(R.id.dateTextView);
        userNameTextView = (TextView) view.findViewById(R.id.userNameTextView);
        currentSeasonEditText = (TextView) view.findViewById(R.id.currentSeasonEditText);

        // setupWithViewPager later removes these tabs and builds new ones from the adapter's page
        // titles.
        tabLayout.addTab(tabLayout.newTab().setText("Surveyed Area"));
        tabLayout.addTab(tabLayout.newTab().setText("HO generated"));
        tabLayout.addTab(tabLayout.newTab().setText("Approved List"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The count 3 must match the number of pages the adapter serves; mContext is already set
        // because onAttach runs before onCreateView.
        mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), 3, mContext.getResources().getStringArray(R.array.home));//second argument is number of tabs
        viewPager.setAdapter(mPagerAdapter);
        // A limit of 3 is more than the two neighbours three pages need, so every page stays in
        // memory and is not rebuilt on swipes.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) mContext).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The header is filled here, after onCreateView has found the text views.
        dateTextView.setText(Util.getTodayDate1());
        userNameTextView.setText("Welcome " + AppPref.getInstance().getModelInstance().getUserName());
        currentSeasonEditText.setText("Season : " + AppPref.getInstance().getModelInstance().getSeason());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) mContext).showBottomNavigationView();//make sure this line in onresume
        ((HomeActivity) mContext).setNavigationID(R.id.navigation_home);
        ((HomeActivity) mContext).setActionBarTitle("Home (" + AppPref.getInstance().getModelInstance().getPlantItemModel().getPlantName() + ")");
    }
}
