/*
 * Switches the login activity between its screens. jumpTo maps a Nav's code to a new fragment,
 * sets the title bar, and replaces the content of the view with id "container"; the activity must
 * contain views named "titleView" and "container". Nav.isBack decides both whether the title bar
 * shows a back button and whether back can undo the step.
 */
package com.prinoren.sdk.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import com.prinoren.sdk.beans.Nav;
import com.prinoren.sdk.pager.login.fragment.login.BindPhoneFragment;
import com.prinoren.sdk.pager.login.fragment.login.FastLoginFragment;
import com.prinoren.sdk.pager.login.fragment.login.PhoneLoginFragment;
import com.prinoren.sdk.pager.login.fragment.login.RealNameFragment;
import com.prinoren.sdk.pager.login.fragment.login.RegisterFragment;
import com.prinoren.sdk.pager.login.fragment.login.SmallAccountFragment;
import com.prinoren.sdk.pager.login.fragment.login.UserLoginFragment;
import com.prinoren.sdk.utils.log.LogU;
import com.prinoren.sdk.weight.TitleView;

/**
 * 登录页面内的跳转
 */

public class NavUtils {
    public static void jumpTo(Activity activity, Nav nav) {
        String title = nav.getTitle();
        Fragment fragment;
        // Codes are exact, case-sensitive strings; "3" opens real-name verification.
        switch (nav.getCode()) {
            case "SDK0000":
                fragment = FastLoginFragment.newInstance();
                break;
            case "SDK1000":
                fragment = PhoneLoginFragment.newInstance();
                break;
            case "SDK1001":
                fragment = UserLoginFragment.newInstance();
                break;
            case "SDK1003":
                fragment = RegisterFragment.newInstance();
                break;
            case "3":
                fragment = RealNameFragment.newInstance();
                break;
            case "SDK1006":
                // The sub-account choice needs a bound phone; otherwise the bind screen is shown
                // under its own title, while the Nav code stays "SDK1006".
                if (SPUtils.isBindPhone) {
                    fragment = SmallAccountFragment.newInstance();
                } else {
                    // 未绑定手机先绑定
                    fragment = BindPhoneFragment.newInstance();
                    title = "绑定手机";
                }
                break;
            default:
                // An unknown code leaves the title and screen unchanged.
                LogU.getInstance("NavUtils").e("unknown page " + nav.getCode());
                return;
        }
        TitleView titleView = activity.findViewById(CPResourceUtil.getId("titleView"));
        // The title bar is updated before the fragment swap is committed.
        titleView.setTitle(title, CPResourceUtil.getColorId("kyzh_font_33"), nav.isBack(), false);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction()
                .replace(CPResourceUtil.getId("container"), fragment);
        if (nav.isBack()) {
            // The code names the back-stack entry; without an entry, back does not return to the
            // screen this one replaced.
            transaction.addToBackStack(nav.getCode());
        }
        // This commits even after the activity has saved its state, instead of throwing, but the
        // change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }
}
