package com.welmetix.welmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.welmetix.welmetix.center.GifPushNotifier;
import com.welmetix.welmetix.center.NVCenterStyleConfig;
import com.welmetix.welmetix.center.NotificationCenterHandler;
import com.welmetix.welmetix.center.NotificationsListDetails;
import com.welmetix.welmetix.center.TabDataProvider;
import com.welmetix.welmetix.internal.LocalDataManager;
import com.welmetix.welmetix.internal.UrlFetcher;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import welmetix.inapp.InAppInfo;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearServerProperty() {
        System.clearProperty(UrlFetcher.SERVER_URL_PROPERTY);
    }

    @Test
    public void sdkRequestsGoToTheConfiguredServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String[] seen = new String[1];
        server.createContext("/", exchange -> {
            seen[0] = exchange.getRequestURI().toString();
            byte[] body = "{\"Authentication\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty(UrlFetcher.SERVER_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            String text = new UrlFetcher(context, new URL("https://push.service.example/mobile/api/notifications?bid=7&device=1")).fetchText();
            assertEquals("{\"Authentication\":\"success\"}", text);
            assertEquals("/mobile/api/notifications?bid=7&device=1", seen[0]);
            URL other = new URL("https://images.example.org/a.png");
            assertEquals(other, UrlFetcher.resolve(other));
        } finally {
            server.stop(0);
        }
    }

    private static NotificationsListDetails entry(String id, String tag, String... labels) {
        NotificationsListDetails details = new NotificationsListDetails();
        details.notificationId = id;
        details.tag = tag;
        details.campaignLabels = new JSONArray(Arrays.asList(labels));
        return details;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void centreListIsSplitIntoTheConfiguredTabs() {
        NVCenterStyleConfig config = new NVCenterStyleConfig();
        config.tab1Tag = "promo";
        config.tab1Title = "Promotions";
        config.tab3Tag = "info";
        config.tab3Title = "Info";
        Intent intent = new Intent().putExtra("nv_center_tab_configs", config).putExtra("dismiss", 1);
        ArrayList<NotificationsListDetails> list = new ArrayList<>(Arrays.asList(
                entry("1", "promo"), entry("2", "", "info"), entry("3", "", "other"), entry("4", "", "PROMO")));

        TabDataProvider tabs = new TabDataProvider(intent);
        assertEquals(2, tabs.getTabInfo().optInt("totalTabCount"));
        assertTrue(tabs.getTabInfo().optBoolean("isDataFound"));
        assertTrue(tabs.hasTabItems(list));
        tabs.prepareTabs(list);
        List<Object> lists = tabs.getTabLists();
        assertEquals(7, lists.size());
        assertEquals(2, ((ArrayList<NotificationsListDetails>) lists.get(1)).size());
        assertEquals(0, ((ArrayList<NotificationsListDetails>) lists.get(2)).size());
        assertEquals("2", ((ArrayList<NotificationsListDetails>) lists.get(3)).get(0).notificationId);
        // positions 0 and 1 show tabs 1 and 3; tab 2 has no title and is skipped
        assertEquals(lists.get(1), lists.get(4));
        assertEquals(lists.get(3), lists.get(5));
        android.os.Bundle extras = (android.os.Bundle) lists.get(0);
        assertEquals(Arrays.asList("promo", "info"), extras.getStringArrayList("nv_tab_tags"));
        assertEquals(1, extras.getInt("dismiss"));
        assertFalse(new TabDataProvider(new Intent()).getTabInfo().optBoolean("isDataFound"));
    }

    @Test
    public void savedListsRoundTripThroughTheSdkPreferences() {
        LocalDataManager store = new LocalDataManager(context);
        InAppInfo info = new InAppInfo();
        info.label = "12";
        info.repeatCount = 3;
        store.saveList(new ArrayList<>(Arrays.asList(info)), "NotificationLists");
        assertTrue(context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).contains("NotificationLists"));
        ArrayList<InAppInfo> loaded = new LocalDataManager(context).loadList("NotificationLists");
        assertEquals("12", loaded.get(0).label);
        assertEquals(3, loaded.get(0).repeatCount);
        store.clearList("NotificationLists");
        assertNull(store.loadList("NotificationLists"));
    }

    @Test
    public void receivedPushesAreReportedAsViewedOnce() {
        new NotificationCenterHandler(context).addNotification("21");
        new NotificationCenterHandler(context).addNotification("22");
        ArrayList<NotificationsListDetails> shown = new ArrayList<>(Arrays.asList(entry("21", ""), entry("30", "")));
        final List<String> first = new ArrayList<>();
        new GifPushNotifier(context).notifyViewed(shown, first::addAll);
        assertEquals(Arrays.asList("21"), first);
        final List<String> second = new ArrayList<>();
        new GifPushNotifier(context).notifyViewed(shown, second::addAll);
        assertTrue(second.isEmpty());
    }
}
