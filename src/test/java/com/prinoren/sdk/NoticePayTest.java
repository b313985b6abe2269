/*
 * Tests of notice and payment requests made after a full SDK login as "payer". @Before repeats
 * that login for each test, so AppInfo always holds a member and token. call returns a request's
 * value or its error message.
 */
package com.prinoren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinoren.sdk.beans.NoticeBean;
import com.prinoren.sdk.beans.NoticeInfoBean;
import com.prinoren.sdk.beans.PayConfigBean;
import com.prinoren.sdk.beans.PayRecordBean;
import com.prinoren.sdk.beans.PayUserInfoBean;
import com.prinoren.sdk.init.KyzhManager;

import org.junit.Before;
import org.junit.Test;

public class NoticePayTest extends SdkHarness {

    @Before
    public void login() {
        loginThroughSdk("payer");
    }

    @Test
    public void noticesComeBackByPageAndById() {
        // Eleven notices fill one page of 10 plus one on page 2, so page 2's first entry is notice
        // 11; its id then fetches the full title and content.
        for (int i = 1; i <= 11; i++) {
            server.addNotice("公告" + i, "内容" + i);
        }
        assertEquals(10, SdkHarness.<NoticeBean>call(r -> NoticeApi.getNoticeList(1, r)).value.getData().size());
        NoticeInfoBean.Data last = SdkHarness.<NoticeBean>call(r -> NoticeApi.getNoticeList(2, r)).value.getData().get(0);
        NoticeInfoBean.Data info = SdkHarness.<NoticeInfoBean.Data>call(r -> NoticeApi.getNoticeInfo(last.getId(), r)).value;
        assertEquals("公告11", info.getTitle());
        assertEquals("内容11", info.getContent());
    }

    @Test
    public void payChannelsComeBack() {
        assertTrue(SdkHarness.<PayConfigBean.Data>call(PayApi::getPayConfig).value.getAlipay());
    }

    @Test
    public void anOrderIsPlacedUnpaidAndListedWithWhatTheServerDecrypted() {
        // A new order is listed first on page 1 with the same money and type, and status 0
        // (unpaid).
        String orderId = SdkHarness.<String>call(r -> PayApi.createPayOrder("6", "alipay", r)).value;
        PayRecordBean.Data record = SdkHarness.<PayRecordBean>call(r -> PayApi.getPayRecords(1, r)).value.getData().get(0);
        assertEquals(orderId, record.getOrder_id());
        assertEquals("6", record.getMoney());
        assertEquals("alipay", record.getType());
        assertEquals(0, record.getStatus());
    }

    @Test
    public void theBalanceIsWhatTheServerHolds() {
        // The balance comes back as the server's exact string, so "12.50" stays "12.50".
        assertEquals("0", SdkHarness.<PayUserInfoBean.Data>call(PayApi::getPayUserInfo).value.getBalance());
        server.setBalance(AppInfo.memberId, "12.50");
        assertEquals("12.50", SdkHarness.<PayUserInfoBean.Data>call(PayApi::getPayUserInfo).value.getBalance());
    }

    @Test
    public void errorsReachTheCallerAndAnUnknownTokenTellsTheLogoutListener() {
        // Server errors arrive through error. After AppInfo.token is swapped for one the server
        // doesn't know, the logout listener fires, and the notice request's own listener has not
        // completed when that happens.
        assertEquals("公告不存在", SdkHarness.<NoticeInfoBean.Data>call(r -> NoticeApi.getNoticeInfo("9", r)).error);
        assertEquals("金额错误", SdkHarness.<String>call(r -> PayApi.createPayOrder("0", "alipay", r)).error);
        boolean[] loggedOut = {false};
        KyzhManager.getInstance().setLogoutListener(() -> loggedOut[0] = true);
        AppInfo.token = "unknown";
        Result<NoticeBean> notices = new Result<>();
        NoticeApi.getNoticeList(1, notices);
        await(() -> loggedOut[0]);
        assertFalse(notices.done);
        // Reset so later tests don't carry this listener.
        KyzhManager.getInstance().setLogoutListener(null);
    }
}
