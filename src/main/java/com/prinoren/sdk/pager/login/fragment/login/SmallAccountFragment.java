/*
 * Sub-account picker. When the view is created it fetches the account list and adds one tappable
 * row per account. A tap makes that account the active session and hands it to the game.
 * KyzhManager.login must have stored an accountListener beforehand.
 */
package com.prinoren.sdk.pager.login.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinoren.sdk.AccountApi;
import com.prinoren.sdk.AppInfo;
import com.prinoren.sdk.base.BaseFragment;
import com.prinoren.sdk.beans.SmallAccountBean;
import com.prinoren.sdk.init.KyzhManager;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.utils.CPResourceUtil;
import com.prinoren.sdk.utils.ToastUtils;

import java.util.List;

/**
 * 小号选择: 选中后交给游戏并关闭登录
 */
public class SmallAccountFragment extends BaseFragment {

    public LinearLayout accountsLayout;

    public static SmallAccountFragment newInstance() {
        return new SmallAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CPResourceUtil.getLayoutId("kyzh_fragment_smallaccount"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountsLayout = view.findViewById(CPResourceUtil.getId("llAccounts"));
        AccountApi.getSmallAccounts(new RequestListener<List<SmallAccountBean>>() {
            @Override
            public void onSuccess(List<SmallAccountBean> accounts) {
                // Rows are appended to whatever the layout already holds. An empty list leaves it
                // unchanged and shows no message.
                for (final SmallAccountBean account : accounts) {
                    TextView item = new TextView(getActivity());
                    item.setText(account.getNickname());
                    // setPadding takes raw pixels, so each side gets 24 px whatever the screen
                    // density.
                    item.setPadding(24, 24, 24, 24);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choose(account);
                        }
                    });
                    accountsLayout.addView(item);
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.showL(getActivity(), msg);
            }
        });
    }

    public final void choose(SmallAccountBean account) {
        // AppInfo is updated before the game is notified, so the game's callback already sees the
        // chosen member id and token.
        AppInfo.user = account;
        AppInfo.memberId = account.getMember_id();
        AppInfo.token = account.getToken();
        KyzhManager.getInstance().accountListener.onSuccess(account);
        // Finishing the hosting activity closes the login flow once the game has the account.
        getActivity().finish();
    }
}
