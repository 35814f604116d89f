package com.solriria.admin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.navigation.NavigationBarView;
import com.solriria.admin.R;
import com.solriria.admin.databinding.ActivityMainBinding;
import com.solriria.admin.fragment.DiscoverFragment;
import com.solriria.admin.fragment.HomeFragment;
import com.solriria.admin.fragment.MapManagerFragment;
import com.solriria.admin.fragment.UserFragment;

/**
 * Tab host of home, vehicle monitoring, discover and "me". The bottom bar switches the pages; the
 * pager itself does not swipe, so drags on the map stay with the map.
 */
public class MainActivity extends BaseActivity implements NavigationBarView.OnItemSelectedListener {

    /**
     * Live MainActivity instances. A count, not a flag, because a restart creates the new one
     * before the old one is destroyed.
     */
    private static int sInstanceCount;

    private ActivityMainBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstanceCount++;
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public View onCustomContentView() {
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        // The item ids are the page positions.
        Menu menu = mBinding.bottomNavigationBar.getMenu();
        menu.add(Menu.NONE, 0, 0, R.string.tab_home);
        menu.add(Menu.NONE, 1, 1, R.string.tab_monitor).setIcon(R.mipmap.tab_jiankong_s);
        menu.add(Menu.NONE, 2, 2, R.string.tab_discover);
        menu.add(Menu.NONE, 3, 3, R.string.tab_user);
        mBinding.bottomNavigationBar.setOnItemSelectedListener(this);

        mBinding.pager.setUserInputEnabled(false);
        mBinding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 1:
                        return new MapManagerFragment();
                    case 2:
                        return new DiscoverFragment();
                    case 3:
                        return new UserFragment();
                    default:
                        return new HomeFragment();
                }
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The map's group guide sits on the window, so it is removed before another page shows.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof MapManagerFragment) {
            ((MapManagerFragment) fragment).dismissGuide();
        }
        mBinding.pager.setCurrentItem(item.getItemId(), false);
        return true;
    }

    /**
     * The page fragment on screen. FragmentStateAdapter tags each page "f" + its item id, which is
     * the position here, also for fragments it restored itself.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag("f" + mBinding.pager.getCurrentItem());
    }

    /**
     * The car list belonged to the older map tab (MapControlFragment); this layout has none, so
     * there is nothing to hide.
     */
    public void hideMapCarList() {
    }

    /**
     * Back first closes the vehicle card of the map page, which does not take focus itself.
     */
    @Override
    protected void handleOnBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof MapManagerFragment && ((MapManagerFragment) fragment).dismissVehicleInfo()) {
            return;
        }
        super.handleOnBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sInstanceCount--;
    }

    /**
     * Opens MainActivity when none is alive, e.g. when the calling screen was started from a
     * notification and closing it would otherwise leave the app.
     */
    public static void launcherNeedMainActivity(Context context) {
        if (sInstanceCount == 0) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }
}
