// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) loaded ad: a plain ad made from the request
// (title and description from the slot, a placeholder image), delivered to the load listener on the main
// thread; its show, click and close fire the registered listeners.
package com.coohua.adsdkgroup.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coohua.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

import adlistener.AdDownloadListener;
import adlistener.AdEventListener;
import adlistener.AdLoadListener;
import adlistener.DislikeListener;

public class CAdData<T> {
    public static final String PLACEHOLDER_IMAGE = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAEklEQVR4nGM4QyJgGNUwKDQAAJYxWFCvUiKGAAAAAElFTkSuQmCC";

    public static final class InteractionType {
        public static final int BROWSER = 2;
        public static final int DOWNLOAD = 4;
    }

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final BaseAdRequestConfig config;
    protected T adEntity;
    private final int renderType;
    protected AdEventListener adEventListener;
    protected AdDownloadListener downloadListener;
    protected DislikeListener dislikeListener;
    private Dialog screen;
    private View adView;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CAdData(BaseAdRequestConfig config, int renderType, AdLoadListener callback) {
        this.config = config;
        this.renderType = renderType;
        if (callback != null) {
            handler.post(() -> callback.onAdLoad(this));
        }
    }

    public BaseAdRequestConfig getConfig() {
        return config;
    }

    public T getAdEntity() {
        return adEntity;
    }

    public int getAdType() {
        return config.getAdType();
    }

    public int getRenderType() {
        return renderType;
    }

    public String getTitle() {
        return "Ad " + config.getPosId();
    }

    public String getDesc() {
        return "adType " + config.getAdType() + (config.getAdPage() == null ? "" : " " + config.getAdPage());
    }

    public String getImageUrl() {
        return PLACEHOLDER_IMAGE;
    }

    public int getMaterialType() {
        return 1;
    }

    public int getInteractionType() {
        return InteractionType.BROWSER;
    }

    public int getEcpm() {
        return 0;
    }

    public void setAdEventListener(AdEventListener listener) {
        adEventListener = listener;
    }

    public void setDownLoadListener(AdDownloadListener listener) {
        downloadListener = listener;
    }

    public void setDislikeListener(DislikeListener listener) {
        dislikeListener = listener;
    }

    public void registerClickView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
        for (List<View> views : new List[]{clickViews, creativeViews}) {
            if (views == null) continue;
            for (View v : views) {
                if (v != null) v.setOnClickListener(this::click);
            }
        }
        handler.post(this::shown);
    }

    /** A full-screen insert over the activity. */
    public void renderScreen(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        screen = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        screen.setContentView(plainView(activity, true));
        screen.setOnCancelListener(d -> close());
        screen.show();
        handler.post(this::shown);
    }

    public void renderDraw(ViewGroup container) {
        attach(container, plainView(container.getContext(), false));
    }

    public void renderTemplate(ViewGroup container) {
        attach(container, plainView(container.getContext(), true));
    }

    public void resume() {
        // an image ad has no playback to resume
    }

    public void destroy() {
        if (screen != null) screen.dismiss();
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        handler.removeCallbacksAndMessages(null);
    }

    protected void attach(ViewGroup container, View view) {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = view;
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        handler.post(this::shown);
    }

    protected LinearLayout plainView(Context context, boolean closable) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(context);
        image.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        image.setOnClickListener(this::click);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (160 * context.getResources().getDisplayMetrics().density)));
        TextView title = new TextView(context);
        title.setText(getTitle());
        root.addView(title);
        TextView desc = new TextView(context);
        desc.setText(getDesc());
        root.addView(desc);
        if (closable) {
            TextView close = new TextView(context);
            close.setText("Close");
            close.setOnClickListener(v -> {
                if (dislikeListener != null && screen == null) dislikeListener.onSelected(0, "close");
                close();
            });
            root.addView(close);
        }
        return root;
    }

    protected void shown() {
        if (adEventListener != null) adEventListener.onAdShow();
    }

    protected void click(View v) {
        if (adEventListener != null) adEventListener.onAdClick(v);
    }

    protected void close() {
        destroy();
        if (adEventListener != null) adEventListener.onAdClose();
    }
}
