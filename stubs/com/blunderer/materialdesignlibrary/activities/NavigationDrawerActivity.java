/*
 * Stand-in for com.blunderer.materialdesignlibrary's NavigationDrawerActivity (not served), written
 * from Main's calls only. On create it asks the subclass for each handler once and builds a support
 * DrawerLayout: the content area, and a drawer listing the accounts (the first is the current one),
 * the accounts menu items, the top items and the bottom items. Drawer positions count the accounts
 * header as 0, so position 1 is the first top item.
 */
package com.blunderer.materialdesignlibrary.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blunderer.materialdesignlibrary.handlers.ActionBarDefaultHandler;
import com.blunderer.materialdesignlibrary.handlers.ActionBarHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerAccountsHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerAccountsMenuHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerBottomHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerTopHandler;
import com.blunderer.materialdesignlibrary.models.Account;
import com.blunderer.materialdesignlibrary.models.NavigationDrawerItem;

import java.util.List;

public abstract class NavigationDrawerActivity extends AppCompatActivity {

    /** Fixed, so that fragments restored after a recreate find their container again. */
    private static final int CONTENT_ID = 0x0bd10001;

    private DrawerLayout drawerLayout;
    private LinearLayout drawer;
    private List<Account> accounts;
    private NavigationDrawerAccountsMenuHandler accountsMenuHandler;
    private NavigationDrawerTopHandler topHandler;
    private NavigationDrawerBottomHandler bottomHandler;

    protected abstract ActionBarHandler getActionBarHandler();

    public abstract NavigationDrawerAccountsHandler getNavigationDrawerAccountsHandler();

    public abstract NavigationDrawerAccountsMenuHandler getNavigationDrawerAccountsMenuHandler();

    public abstract NavigationDrawerBottomHandler getNavigationDrawerBottomHandler();

    public abstract NavigationDrawerTopHandler getNavigationDrawerTopHandler();

    public abstract int defaultNavigationDrawerItemSelectedPosition();

    public abstract void onNavigationDrawerAccountChange(Account account);

    /** The theme's action bar always stays above the drawer here, so the answer is not used. */
    public abstract boolean overlayActionBar();

    public abstract boolean replaceActionBarTitleByNavigationDrawerItemTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accounts = getNavigationDrawerAccountsHandler().accounts;
        accountsMenuHandler = getNavigationDrawerAccountsMenuHandler();
        topHandler = getNavigationDrawerTopHandler();
        bottomHandler = getNavigationDrawerBottomHandler();
        if (getActionBarHandler() instanceof ActionBarDefaultHandler && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(new DrawerArrowDrawable(this));
        }

        FrameLayout content = new FrameLayout(this);
        content.setId(CONTENT_ID);
        drawer = new LinearLayout(this);
        drawer.setOrientation(LinearLayout.VERTICAL);
        ScrollView drawerScroll = new ScrollView(this);
        drawerScroll.setBackgroundColor(Color.WHITE);
        drawerScroll.addView(drawer);

        drawerLayout = new DrawerLayout(this);
        drawerLayout.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawerLayout.addView(drawerScroll, new DrawerLayout.LayoutParams(dp(280), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        setContentView(drawerLayout);

        buildDrawer();
        selectItem(defaultNavigationDrawerItemSelectedPosition());
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void buildDrawer() {
        drawer.removeAllViews();
        for (int i = 0; i < accounts.size(); i++) {
            final Account account = accounts.get(i);
            TextView row = addRow(account.getTitle(), account.pictureRes, i == 0 ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeAccount(account);
                }
            });
            if (i == 0) {
                row.setBackgroundResource(account.backgroundRes);
                row.setTextColor(Color.WHITE);
            }
        }
        for (NavigationDrawerItem item : accountsMenuHandler.items) {
            addRow(item.title, item.iconRes, item.listener);
        }
        for (int i = 0; i < topHandler.items.size(); i++) {
            final int position = i + 1;
            addRow(topHandler.items.get(i).title, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(position);
                }
            });
        }
        for (NavigationDrawerItem item : bottomHandler.items) {
            addRow(item.title, item.iconRes, item.listener);
        }
    }

    private TextView addRow(String title, int iconRes, final View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setText(title);
        row.setTextSize(16);
        row.setTextColor(Color.BLACK);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(dp(48));
        row.setPadding(dp(16), 0, dp(16), 0);
        row.setCompoundDrawablePadding(dp(16));
        row.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        if (listener != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.closeDrawers();
                    listener.onClick(v);
                }
            });
        }
        drawer.addView(row);
        return row;
    }

    private void changeAccount(Account account) {
        accounts.remove(account);
        accounts.add(0, account);
        buildDrawer();
        onNavigationDrawerAccountChange(account);
    }

    private void selectItem(int position) {
        NavigationDrawerItem item = topHandler.items.get(position - 1);
        if (item.fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(CONTENT_ID, item.fragment).commit();
            if (replaceActionBarTitleByNavigationDrawerItemTitle()) {
                setTitle(item.title);
            }
        } else {
            startActivity(item.intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
