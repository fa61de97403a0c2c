/*
 * Hosts a web page in a WebView and connects it to native image picking and Flutter navigation.
 * The page URL arrives as an Intent extra and is loaded once the view is set up, with a loading
 * dialog shown from page start to page finish. When the page asks for a file, the WebView's
 * callback is stored in a field; the storage and camera permissions are checked, asked for if
 * needed, and then the gallery picker opens. Whichever path ends the flow (a pick, a cancel, a
 * refusal or a denial) answers the stored callback and clears it. The page's script can also call
 * two bridge methods that hand control to Flutter screens.
 */
package com.zenrotor.mall.module.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.GlideEngine;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.BQJPremissionEnum;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.zenrotor.mall.view.dialog.LoadingDialog;
import com.zenrotor.mall.view.popupwindow.PremissionPopupWindow;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class FoxpsdDesignActivity extends KBaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.webView)
    WebView webView;
    private LoadingDialog dialog;

    /**
     * Starts this screen for the given URL; initView later reads the "url" extra back through
     * getLoadUrl.
     */
    public static void jumpFoxpsdWebview(Context activity, String url) {
        Intent intent = new Intent(activity, FoxpsdDesignActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    private String getLoadUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * Builds the loading dialog that the WebViewClient shows and hides; touching outside it does
     * not close it.
     */
    private void initDialog(Context activity) {
        dialog = new LoadingDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLoadingText("资源加载中");
    }

    @Override
    protected void initView() {
        initToolBar(true, "在线定制");
        initDialog(FoxpsdDesignActivity.this);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on both for the page itself and for the nativeHandler bridge added
        // below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The isShowing checks keep redirects and repeated start or finish events from
                // showing or dismissing the dialog twice.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            // These openFileChooser overloads override nothing in the public WebChromeClient API;
            // they only run if the WebView calls them by name. All of them end in the
            // single-argument form, which ignores the accept type.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                this.openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                this.openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Only the single-Uri callback is stored here, so pickAcceptType keeps its last
                // value, "" at first, and the picker opens in video mode.
                mUploadMessage = uploadMsg;
                FoxpsdDesignActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chooseFaceImageWrapper();
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView this code will answer filePathCallback, so
                // every path below must call onReceiveValue on it exactly once. Only the first
                // accept type is kept.
                mUploadMessageArray = filePathCallback;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    pickAcceptType = fileChooserParams.getAcceptTypes()[0];
                }
                FoxpsdDesignActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chooseFaceImageWrapper();
                    }
                });
                return true;
            }
        });
        // Exposes WebAppInterface to the page's script as window.nativeHandler.
        webView.addJavascriptInterface(new WebAppInterface(FoxpsdDesignActivity.this), "nativeHandler");
        webView.loadUrl(getLoadUrl());
    }

    /**
     * Pending file-chooser answers: set when the page asks for a file and nulled once answered, so
     * that a callback is never answered twice.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mUploadMessageArray;
    private static final int PRC_PHOTO_PICKER = 1;
    private static final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    String pickAcceptType = "";

    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void saveDesignSuccess(String toast) {
            ActivityStackManager.getAppInstance().finishAllActivityExcludeFlutterPage();
            FoxpsdDesignActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FlutterBoost.instance().sendEventToFlutter("designSuccess", new HashMap<>());
                }
            });
        }

        @JavascriptInterface
        public void toMyDesign(String toast) {
            FoxpsdDesignActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .arguments(new HashMap<>())
                            .pageName("flutterroute://mall/me/design_center_page")
                            .build();
                    FlutterBoost.instance().open(options);
                }
            });
        }
    }

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void chooseFaceImageWrapper() {
        // Have permissions, do the thing!
        if (EasyPermissions.hasPermissions(this, permissions)) {
            chooseFaceImage();
        } else {
            // Ask for the storage and camera permissions
            new BQJDialog(mContext).setYes("允许").setNo("拒绝").setTitle("温馨提示").setMessage("您在使用联系客服的功能之前，请先允许访问您的相机、相册权限").setOnClickBottomListener(new BQJDialog.OnClickBottomListener() {
                @Override
                public void onYesClick() {
                    EasyPermissions.requestPermissions(
                            FoxpsdDesignActivity.this,
                            "联系客服发送图片、视频需要以下权限:\n\n1.访问手机设备上的相册照片\n\n2.拍照",
                            PRC_PHOTO_PICKER,
                            permissions);
                }

                @Override
                public void onNoClick() {
                    cancelFileChooser();
                }
            }).show();
        }
    }

    // Answers the page's file input with nothing picked, as the picker's onCancel does.
    private void cancelFileChooser() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadMessageArray != null) {
            // The array callback gets an empty array, while the single-Uri callback above gets
            // null.
            mUploadMessageArray.onReceiveValue(new Uri[0]);
            mUploadMessageArray = null;
        }
    }

    private void chooseFaceImage() {
        PictureSelector.create(FoxpsdDesignActivity.this)
                .openGallery("image/*".equals(pickAcceptType) ? SelectMimeType.ofImage() : SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> data) {
                        if (!data.isEmpty()) {
                            if (mUploadMessage == null && mUploadMessageArray == null) {
                                return;
                            }
                            if (mUploadMessage != null && mUploadMessageArray == null) {
                                Uri uri = Uri.fromFile(new File(data.get(0).getRealPath()));
                                mUploadMessage.onReceiveValue(uri);
                                mUploadMessage = null;
                            }
                            if (mUploadMessage == null && mUploadMessageArray != null) {
                                Uri uri = Uri.fromFile(new File(data.get(0).getRealPath()));
                                if (uri != null) {
                                    mUploadMessageArray.onReceiveValue(new Uri[]{uri});
                                }
                                mUploadMessageArray = null;
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel is answered in the same way as cancelFileChooser, so the page's
                        // file input is released with no selection.
                        if (mUploadMessage != null && mUploadMessageArray == null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                        if (mUploadMessage == null && mUploadMessageArray != null) {
                            mUploadMessageArray.onReceiveValue(new Uri[0]);
                            mUploadMessageArray = null;
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_foxpsd_webview;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's own history first and closes the screen only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method once every permission
        // is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //如果是拒绝权限弹出自定义弹框引导用户前往授权
        if (PRC_PHOTO_PICKER == requestCode) {
            // Releases the pending file request before showing the popup, so the page is not left
            // waiting after a denial; touching outside or pressing back cannot close the popup.
            cancelFileChooser();
            //单独拒绝了某个权限
            PremissionPopupWindow popupWindow = new PremissionPopupWindow(this,
                    BQJPremissionEnum.CAMERA.getTitle(), BQJPremissionEnum.CAMERA.getContent());
            new XPopup.Builder(popupWindow.getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(popupWindow)
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Destroying the WebView frees its renderer, and the field is nulled so the null check
            // keeps this block from running twice.
            webView.destroy();
            webView = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
