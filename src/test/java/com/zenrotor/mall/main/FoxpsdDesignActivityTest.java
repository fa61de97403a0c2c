/*
 * Robolectric tests of FoxpsdDesignActivity, each opened through jumpFoxpsdWebview so it receives
 * the real intent. They cover the title and loaded URL, the loading dialog driven by the
 * WebViewClient's page callbacks, back handling, and the nativeHandler JavaScript bridge. They
 * also cover the file chooser with its permission prompt, picker and refused-permission guide. The
 * chooser helpers call the activity's WebChromeClient directly and record whatever Uri array it
 * hands back.
 */
package com.zenrotor.mall.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestSupport;
import com.zenrotor.mall.emun.BQJPremissionEnum;
import com.zenrotor.mall.module.main.activity.FoxpsdDesignActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FoxpsdDesignActivityTest {
    private FoxpsdDesignActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        Activity host = TestSupport.host();
        FoxpsdDesignActivity.jumpFoxpsdWebview(host, "https://design.example.com/");
        activity = TestSupport.startNext(host);
        webView = activity.findViewById(R.id.webView);
    }

    @Test
    public void loadsPageWithLoadingDialogAndGoesBack() {
        assertEquals("在线定制", activity.getActionBar().getTitle());
        assertEquals("https://design.example.com/", shadowOf(webView).getLastLoadedUrl());
        // Page events are fed to the WebViewClient by hand; the dialog must show on start and
        // close on finish.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://design.example.com/", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("资源加载中", ((TextView) dialog.findViewById(R.id.tv_loading)).getText().toString());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://design.example.com/");
        assertFalse(dialog.isShowing());

        // With history, the back key calls goBack once and keeps the activity open; without
        // history, the activity finishes.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeClosesNativePagesAndOpensMyDesign() {
        // Fetched by the name the activity registered it under, then called the way page script
        // would call it.
        FoxpsdDesignActivity.WebAppInterface handler = (FoxpsdDesignActivity.WebAppInterface) shadowOf(webView).getJavascriptInterface("nativeHandler");
        handler.saveDesignSuccess("");
        assertTrue(activity.isFinishing());
        handler.toMyDesign("");
        // The event is logged before the open, both with empty argument maps, and the log must
        // hold exactly these two lines.
        assertEquals("event designSuccess {}\nopen flutterroute://mall/me/design_center_page {}\n", TestSupport.flutterLog());
    }

    private Uri[][] chooseFile(String acceptType) {
        Uri[][] answer = new Uri[1][];
        // The lambda is the callback the page would pass; it stores the chosen Uris in the holder.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> answer[0] = uris, new WebChromeClient.FileChooserParams() {
            // Only the mode and accept type carry data; the other methods return null or false.
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{acceptType};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        });
        // Returned as a one-slot holder because the answer arrives later, after the permission
        // prompt and the picker result.
        return answer;
    }

    private void answerPermissions(int result) {
        // Expects the explanation dialog first; tapping its yes button makes the activity request
        // permissions.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_yes).performClick();
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Also granting in the shadow application keeps later permission checks true, so the next
        // chooser skips the prompt.
        if (result == 0) shadowOf(activity.getApplication()).grantPermissions(permissions);
        // Request code 1 and three result entries, each set to result, go to the activity's
        // permission callback; 0 means granted and -1 denied.
        activity.onRequestPermissionsResult(1, permissions, new int[]{result, result, result});
    }

    @Test
    public void uploadAsksForPermissionsThenHandsPickedFileToPage() throws Exception {
        Uri[][] answer = chooseFile("video/*");
        // Granted permissions lead straight to a GET_CONTENT picker that uses the page's accept
        // type.
        answerPermissions(0);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("video/*", picker.getType());
        File picked = File.createTempFile("clip", ".mp4");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The Uri handed to the page points to a file holding the picked bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(Paths.get(answer[0][0].getPath())));

        // No permission prompt appears this time, since permissions were granted above; a
        // cancelled pick answers the page with an empty array.
        Uri[][] cancelled = chooseFile("image/*");
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(0, cancelled[0].length);
    }

    @Test
    public void refusedPermissionsAnswerThePageAndShowTheGuide() {
        Uri[][] refused = chooseFile("image/*");
        // Refusing the explanation answers the page at once with an empty array.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertEquals(0, refused[0].length);
        Uri[][] denied = chooseFile("image/*");
        // Denying in the system prompt also answers with an empty array, and it shows the guide
        // with the camera permission title and the settings button text.
        answerPermissions(-1);
        assertEquals(0, denied[0].length);
        String texts = TestSupport.visibleTexts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
        assertTrue(texts.contains(BQJPremissionEnum.CAMERA.getTitle()));
        assertTrue(texts.contains("去设置"));
    }
}
