/*
 * Hosts the main screen reached after a plant is chosen: a toolbar whose menu icon opens a
 * navigation drawer, a bottom navigation bar and a fragment container. Both menus feed
 * onNavigationItemSelected, which builds the matching fragment and swaps it in through
 * loadFragment, pushing each swap onto the back stack. initViews hides drawer items according to
 * the stored isAdmin value and starts on HomeFragment. Back presses and toolbar taps look at the
 * current fragment and the back stack depth to toggle the drawer, pop, return home or go back to
 * PlantListActivity. Fragments can call the public helpers to set the title, show or hide the
 * bottom bar, check an item and show server errors.
 */
package com.fentarex.cms.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.fentarex.cms.R;
import com.fentarex.cms.app.BaseActivity;
import com.fentarex.cms.fragment.AllocationCircleFragment;
import com.fentarex.cms.fragment.AllocationVillageFragment;
import com.fentarex.cms.fragment.CaneFragment;
import com.fentarex.cms.fragment.HarvestFragment;
import com.fentarex.cms.fragment.HarvestingListFragment;
import com.fentarex.cms.fragment.HarvestingOrderFragment;
import com.fentarex.cms.fragment.HomeFragment;
import com.fentarex.cms.fragment.ModificationCIrcleFragment;
import com.fentarex.cms.fragment.ModificationVillageFragment;
import com.fentarex.cms.fragment.SearchFarmerFragment;
import com.fentarex.cms.model.ErrorResponse;
import com.fentarex.cms.prelogin.SplashActivity;
import com.fentarex.cms.services.Util;
import com.fentarex.cms.uitils.AppPref;

import okhttp3.ResponseBody;

/**
 * Registered as the listener for both the drawer and the bottom bar, so one
 * onNavigationItemSelected handles ids from two menus.
 */
public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout mDrawer;

    private BottomNavigationView navigation;


    private ActionBar actionBar;
    private Toolbar toolbar;
    private CoordinatorLayout coordinatorLayout;
    private TextView nav_title;
    private Bundle bundle = new Bundle();
    private TextView dateTextView;
    private TextView userNameTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homescreen);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The up-arrow slot shows a menu icon; taps on it arrive in onOptionsItemSelected, which
        // opens or closes the drawer or navigates back.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        // initViews must run after setContentView and the toolbar setup, because it looks up views
        // in the inflated layout.
        initViews();
    }

    public void initViews() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Drawer items depend on the stored isAdmin string: "2" hides the four allocation items
        // and the generated-harvest item, and "0" hides those five plus zone manager. "1" keeps
        // all items, and so does any other value.
        if (AppPref.getInstance().getModelInstance().isAdmin().equalsIgnoreCase("2")) {
            navigationView.getMenu().findItem(R.id.nav_modify_circle_alloc).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_modify_village_alloc).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_village_alloc).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_circle_alloc).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_generated_harvest).setVisible(false);

        } else if (AppPref.getInstance().getModelInstance().isAdmin().equalsIgnoreCase("0")) {
            navigationView.getMenu().findItem(R.id.nav_modify_circle_alloc).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_modify_village_alloc).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_village_alloc).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_circle_alloc).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_generated_harvest).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_zone_mgr).setVisible(false);
        } else if (AppPref.getInstance().getModelInstance().isAdmin().equalsIgnoreCase("1")) {
        }

        mDrawer = (DrawerLayout) findViewById(R.id.activity_main_drawer);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        nav_title = (TextView) coordinatorLayout.findViewById(R.id.nav_title);
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);

        // The header view at index 0 holds the date and the greeting, which reads "Hello "
        // followed by the stored user name.
        View headerView = navigationView.getHeaderView(0);
        dateTextView = headerView.findViewById(R.id.dateTextView);
        userNameTextView = headerView.findViewById(R.id.userNameTextView);
        dateTextView.setText(Util.getTodayDate1());
        userNameTextView.setText("Hello " + AppPref.getInstance().getModelInstance().getUserName());


        //Setting default Fragment
        Fragment fragment = new HomeFragment();
        // Fragments opened from the menu share this bundle instance, which stays empty.
        fragment.setArguments(bundle);
        // This first HomeFragment also goes through loadFragment, so it lands on the back stack
        // and the count is 1 right after start.
        loadFragment(fragment);
    }

    /**
     * Replaces whatever sits in fragment_container and records the transaction on the back stack,
     * so each navigation raises the back stack count by one. It returns false only for a null
     * fragment, and onNavigationItemSelected passes the result back as whether the tapped item
     * should show as selected.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in this order: an open drawer is closed first. Otherwise, on
        // HomeFragment the user leaves for PlantListActivity and this activity finishes. On any
        // other fragment the whole back stack is emptied, a fresh HomeFragment is loaded and the
        // bottom bar's first item is checked to match.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment) {
                Intent intent = new Intent(HomeActivity.this, PlantListActivity.class);
                startActivity(intent);
                finish();
            } else {
                // Emptying the stack before loading keeps it from growing, so after this step and
                // loadFragment the count is 1 again.
                removeAllFragments(getSupportFragmentManager());
                loadFragment(new HomeFragment());
                navigation.getMenu().getItem(0).setChecked(true);
            }
        }
    }

    private static void removeAllFragments(FragmentManager fragmentManager) {
        // popBackStackImmediate runs each pop synchronously, so the count drops on every pass and
        // the loop ends at zero; with an empty stack it does nothing.
        while (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * Asks for confirmation and finishes this activity on Exit, while Cancel only dismisses the
     * dialog.
     */
    public void closeAppDialog(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        alertDialog.setIcon(R.drawable.ic_exit);
        alertDialog.setTitle("Exit").setMessage(R.string.are_you_sure_exit).setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).show();
    }

    /**
     * context must be an Activity, because the positive button casts it in order to finish it.
     * Confirming clears all stored preferences before starting SplashActivity, so the next screen
     * sees no saved user.
     */
    public void logout(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        alertDialog.setIcon(R.drawable.ic_exit);
        alertDialog.setTitle("Log Out").setMessage(R.string.are_you_sure_logout).setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                AppPref.getInstance().clearPref();
                Intent i = new Intent(context, SplashActivity.class);
                context.startActivity(i);
                ((Activity) context).finish();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.cancel();
            }
        }).show();
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Boolean isFragmentLoaded = false;
        DrawerLayout drawerLayout;
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_main_drawer);
        switch (item.getItemId()) {

            case R.id.navigation_home:
                Fragment homeFragment = new HomeFragment();
                homeFragment.setArguments(bundle);
                isFragmentLoaded = loadFragment(homeFragment);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_home:
                Fragment fragment1 = new HomeFragment();
                fragment1.setArguments(bundle);
                isFragmentLoaded = loadFragment(fragment1);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_village_alloc:
                Fragment fragment2 = new AllocationVillageFragment();
                fragment2.setArguments(bundle);
                isFragmentLoaded = loadFragment(fragment2);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_circle_alloc:
                Fragment fragment3 = new AllocationCircleFragment();
                fragment3.setArguments(bundle);
                isFragmentLoaded = loadFragment(fragment3);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_harvesting_orders:
                Fragment fragment4 = new HarvestingListFragment();
                fragment4.setArguments(bundle);
                isFragmentLoaded = loadFragment(fragment4);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_generated_harvest:
                Fragment fragment6 = new HarvestingOrderFragment();
                fragment6.setArguments(bundle);
                isFragmentLoaded = loadFragment(fragment6);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_modify_village_alloc:
                Fragment fragment7 = new ModificationVillageFragment();
                fragment7.setArguments(bundle);
                isFragmentLoaded = loadFragment(fragment7);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_modify_circle_alloc:
                Fragment fragment8 = new ModificationCIrcleFragment();
                fragment8.setArguments(bundle);
                isFragmentLoaded = loadFragment(fragment8);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_logout:
                logout(this);
                break;
            // The bottom bar cases load their fragment but leave the drawer alone, unlike the
            // drawer cases above.
            case R.id.navigation_cane:
                Fragment fragment5 = new CaneFragment();
                fragment5.setArguments(bundle);
                isFragmentLoaded = loadFragment(fragment5);
                break;

            case R.id.navigation_harvesting:
                Fragment fragment9 = new HarvestFragment();
                fragment9.setArguments(bundle);
                isFragmentLoaded = loadFragment(fragment9);
                break;
            case R.id.search_farmer:
                // SearchFarmerFragment gets no arguments, unlike the other fragments, which all
                // receive the shared bundle.
                isFragmentLoaded = loadFragment(new SearchFarmerFragment());
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_zone_mgr:
                startActivity(new Intent(this, ZoneManagerActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
        }
        return isFragmentLoaded;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (currentFragment instanceof HomeFragment || currentFragment instanceof CaneFragment || currentFragment instanceof HarvestFragment) {
            if (mDrawer.isDrawerOpen(GravityCompat.START)) {
                mDrawer.closeDrawer(GravityCompat.START);
            } else {
                mDrawer.openDrawer(GravityCompat.START);
            }
        } else {
            int fragments = getSupportFragmentManager().getBackStackEntryCount();
            if (fragments == 1) {
                finish();

            } else {
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    onBackPressed();
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public void setActionBarTitle(String title) {
        // title must be non-null, and it is shown upper-cased, so "Harvest" becomes "HARVEST".
        nav_title.setText(title.toUpperCase());
    }

    public void hideBottomNavigationView() {
        // Uses GONE rather than INVISIBLE, so the bar gives up its space in the layout.
        navigation.setVisibility(View.GONE);
    }

    public void showBottomNavigationView() {
        navigation.setVisibility(View.VISIBLE);
    }

    public void setNavigationID(int id) {
        // id must belong to the bottom bar's menu, because findItem returns null otherwise and the
        // call throws.
        navigation.getMenu().findItem(id).setChecked(true);
    }

    /**
     * Reads the body's character stream as JSON into ErrorResponse and shows its error field. A
     * null body, a body that does not parse, a null result or an empty error all end in the dialog
     * text "UNKNOWN ERROR".
     */
    public void handleError(ResponseBody responseBody) {
        String errorMsg = null;
        if (responseBody != null) {
            try {
                Gson gson = new Gson();
                ErrorResponse errorResponse = gson.fromJson(responseBody.charStream(), ErrorResponse.class);
                if (errorResponse != null) {
                    errorMsg = errorResponse.error;
                }
            } catch (JsonSyntaxException | JsonIOException e) {
                // unreadable body: fall back to the generic message
            }
        }

        showErrorDialog(TextUtils.isEmpty(errorMsg) ? "UNKNOWN ERROR" : errorMsg);
    }

    public void showErrorDialog(String errorMessage) {
        // Uses the AndroidX dialog builder, unlike the two confirmation dialogs above, and its OK
        // button only closes it.
        new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle("ERROR")
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, (d, i) -> {
                })
                .show();
    }

}
