/*
 * Picks up text the user has copied and hands it to a caller, and shows a dialog for a product
 * search result. getSearch waits 500 ms, reads the first clipboard item's text, empties the
 * clipboard and passes any non-empty text to the callback. getTextFromClipDialog fills a centered
 * dialog from an AiSearchBean. Its confirm button opens the product detail screen when a token is
 * stored, or the login screen otherwise. Cancel, and a confirm that opens the detail screen, clear
 * the clipboard through ClipboardManagerHelper. One instance is shared through getInstance.
 */
package com.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.R;

import com.login.activity.LoginActivity;
import com.taoshop.activity.TaoShopCommodityDetailActivity;
import com.view.CustomDialog;
import com.viewmodel.bean.AiSearchBean;

import java.util.Objects;

public class SearchHelper {
    private static SearchHelper searchHelper;

    /**
     * Holds the text from the latest delayed read, and becomes "" when the clipboard had no text.
     */
    private String clipContent = "";
    private CustomDialog mDialog;


    public static SearchHelper getInstance() {
        if (searchHelper==null) {
            searchHelper = new SearchHelper();
        }
        return searchHelper;
    }

    public void getSearch(final Context context, SearchCallBackHelper helper) {
        if (context == null) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // that has one, such as the main thread; the read then runs there 500 ms later.
        new Handler().postDelayed(() -> {
            clipContent = getClipContent(context);
            ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard is emptied after every read, text or not, so the same copied text is
            // not offered again on the next call.
            mClipboardManager.setText("");
            // With no text the callback is never invoked, so callers get nothing rather than an
            // empty string.
            if (!TextUtils.isEmpty(clipContent)) {
                LogHelper.INSTANCE.i("data===", "===getTextFromClip===" + clipContent);
                if (helper != null) {
                    helper.back(clipContent);
                }
            }
        }, 500);
    }

    //获取剪切板文本
    private String getClipContent(Context context) {
        if (context == null) {
            return "";
        }
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // requireNonNull throws NullPointerException if getPrimaryClip returns null even though
        // hasPrimaryClip was true.
        if (mClipboardManager != null && mClipboardManager.hasPrimaryClip() && Objects.requireNonNull(mClipboardManager.getPrimaryClip()).getItemCount() > 0) {
            // An item without text (a URI or an intent) gives "", which the check below rejects.
            String addedTextString = Objects.toString(mClipboardManager.getPrimaryClip().getItemAt(0).getText(), "");
            if (!TextUtils.isEmpty(addedTextString)) {
                return addedTextString;
            }
        }
        return "";
    }

    public void getTextFromClipDialog(Context context, AiSearchBean mSearchBean) {
        // Each call replaces mDialog, and the click listeners below dismiss through this field, so
        // they close whichever dialog the field holds when the button is clicked.
        mDialog = new CustomDialog(context, R.layout.dialog_get_text_from_clip);
        mDialog.setGravity(android.view.Gravity.CENTER);
        mDialog.show();
        ImageView commodityImageView = mDialog.getView(com.rm2020.yunmaotong.R.id.commodityImageView);
        TextView commodityTitleText = mDialog.getView(com.rm2020.yunmaotong.R.id.commodityTitleText);
        TextView nowPriceText = mDialog.getView(com.rm2020.yunmaotong.R.id.nowPriceText);
        TextView oldPriceText = mDialog.getView(com.rm2020.yunmaotong.R.id.oldPriceText);
        TextView couponPriceText = mDialog.getView(com.rm2020.yunmaotong.R.id.couponPriceText);
        TextView commodityReturnTextView = mDialog.getView(R.id.returnPriceText);

        GlideHelper.INSTANCE.loadImage(context, commodityImageView, mSearchBean.master_image);
        commodityTitleText.setText(CommodityImageHelper.INSTANCE.setCommodityLeftImage(context, mSearchBean.item_type, mSearchBean.title));
        nowPriceText.setText("¥" + mSearchBean.end_price);
        // setFlags replaces every paint flag with strike-through plus anti-aliasing, so an
        // old_price of 59.9 shows as a crossed-out "¥59.9".
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        oldPriceText.setText("¥" + mSearchBean.old_price);
        // The label text comes from StringHelper for key "4", followed by the raw coupon_price.
        couponPriceText.setText(StringHelper.INSTANCE.getBalanceName(context, "4") + mSearchBean.coupon_price);
        // Only a share_show of exactly 1 shows share_string. Any other value uses GONE, which also
        // removes the view's space from the layout.
        if (1 == mSearchBean.share_show) {
            commodityReturnTextView.setVisibility(View.VISIBLE);
            commodityReturnTextView.setText(mSearchBean.share_string);
        } else {
            commodityReturnTextView.setVisibility(View.GONE);
        }

        mDialog.setOnItemClickListener(R.id.cancelTextView, v -> {
            mDialog.dismiss();
            ClipboardManagerHelper.INSTANCE.clear(context);
        });
        mDialog.setOnItemClickListener(R.id.confirmTextView, v -> {
            mDialog.dismiss();
            // A non-empty stored token counts as logged in, and the detail screen gets the product
            // id in the "item_id" extra.
            String mToken = PreferenceHelper.getInstance(context).getToken();
            if (!TextUtils.isEmpty(mToken)) {
                Intent intent = new Intent(context, TaoShopCommodityDetailActivity.class);
                intent.putExtra("item_id", mSearchBean.item_id);
                context.startActivity(intent);
                ClipboardManagerHelper.INSTANCE.clear(context);
            } else {
                // This path leaves the clipboard as it is, unlike the cancel and detail paths.
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }
}
